/*
 * Serializes one via as a JSON object holding its id, its name and a bounding box whose four
 * coordinates are each split into integer and fractional parts, plus its numeros de policia when
 * it has any.
 */
package org.syvovio.formatosalida.json;

import org.syvovio.to.INumeroPoliciaTO;
import org.syvovio.to.IViaTO;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONString;

public class ViaJSON implements JSONString {
	
	private IViaTO via;

	public ViaJSON(IViaTO via) {
		this.via = via;
	}

	@Override
	public String toJSONString() {
		JSONObject viaJSON = new JSONObject();
		//Cada coordenada se separa en parte entera y parte decimal
		int xMinEntero = (int)via.getXMin();
		// Each corner is handled the same way; for example, an xMax of 105.25 gives xMaxEntero 105
		// and xMaxDecimal 0.25.
		float xMinDecimal = via.getXMin() - xMinEntero;
		int yMinEntero = (int)via.getYMin();
		float yMinDecimal = via.getYMin() - yMinEntero;
		int xMaxEntero = (int)via.getXMax();
		float xMaxDecimal = via.getXMax() - xMaxEntero;
		int yMaxEntero = (int)via.getYMax();
		float yMaxDecimal = via.getYMax() - yMaxEntero;
		//En esta parte formateamos el objeto
		try {
			viaJSON.put("idVia", via.getIdVia());
			viaJSON.put("nombre", via.getNombre());
			viaJSON.put("xMinEntero", xMinEntero);
			viaJSON.put("xMinDecimal", xMinDecimal);
			viaJSON.put("yMinEntero", yMinEntero);
			viaJSON.put("yMinDecimal", yMinDecimal);
			viaJSON.put("xMaxEntero", xMaxEntero);
			viaJSON.put("xMaxDecimal", xMaxDecimal);
			viaJSON.put("yMaxEntero", yMaxEntero);
			viaJSON.put("yMaxDecimal", yMaxDecimal);
			//NumeroPolicias, comprobamos si existe dentro de este objeto via
			int size=via.getSizeNumerosPolicia();
			// The numerosPolicia key is left out entirely when the count is zero, so a reader must
			// treat a missing key as an empty list.
			if (size>0) {				
				JSONArray numerosPolicia=new JSONArray();
				// The index loop assumes that getNumeroPoliciaAtIndex accepts every index from 0
				// to size minus 1.
				for (int i=0; i<size; i++) {
					INumeroPoliciaTO numPoliciaTO=via.getNumeroPoliciaAtIndex(i);
					NumeroPoliciaJSON numPoliciaJSON=new NumeroPoliciaJSON(numPoliciaTO);
					numerosPolicia.put(numPoliciaJSON);
				}
				// Because the array goes in through toString(), numerosPolicia is a string holding
				// encoded JSON, not a nested array, and a reader must parse it a second time.
				viaJSON.put("numerosPolicia", numerosPolicia.toString());
			}
		} catch (JSONException ex) {}
		//Devolvemos el String con la via en JSON
		return viaJSON.toString();
	}

}
