/*
 * Serializes one numero de policia as a JSON object with its label, its id, and each coordinate
 * split into an integer part and a fractional part.
 */
package org.syvovio.formatosalida.json;

import org.syvovio.to.INumeroPoliciaTO;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONString;

public class NumeroPoliciaJSON implements JSONString {

	private INumeroPoliciaTO numeroPolicia;
	
	public NumeroPoliciaJSON (INumeroPoliciaTO numeroPolicia) {
		this.numeroPolicia = numeroPolicia;
	}
	
	public String toJSONString() {
		JSONObject numeroPoliciaJSON = new JSONObject();
		// The int cast truncates toward zero, so the fractional part keeps the coordinate's sign:
		// 12.75 gives 12 and 0.75, while -3.25 gives -3 and -0.25.
		int xMinEntero = (int)numeroPolicia.getX();
		float xMinDecimal = numeroPolicia.getX() - xMinEntero;
		int yMinEntero = (int)numeroPolicia.getY();
		float yMinDecimal = numeroPolicia.getY() - yMinEntero;
		String rotulo = numeroPolicia.getRotulo();
		int idNumeroPolicia = numeroPolicia.getIdNumeroPolicia();
		// If any put throws, the empty catch discards the exception and returns the object with
		// only the keys added before it.
		try {
			numeroPoliciaJSON.put("xMinEntero", xMinEntero);
			numeroPoliciaJSON.put("xMinDecimal", xMinDecimal);
			numeroPoliciaJSON.put("yMinEntero", yMinEntero);
			numeroPoliciaJSON.put("yMinDecimal", yMinDecimal);
			numeroPoliciaJSON.put("rotulo", rotulo);
			numeroPoliciaJSON.put("idNumeroPolicia", idNumeroPolicia);
		} catch (JSONException ex) {
		}
		return numeroPoliciaJSON.toString();			
	}

}
