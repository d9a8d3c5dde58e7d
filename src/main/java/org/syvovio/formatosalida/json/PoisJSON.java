/*
 * Serializes one point of interest as a JSON object with its name, its id and its coordinates
 * split into integer and fractional parts, using NumeroPoliciaJSON's coordinate keys.
 */
package org.syvovio.formatosalida.json;

import org.syvovio.to.IPoisTO;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONString;

public class PoisJSON implements JSONString {

	private IPoisTO pois;

	public PoisJSON(IPoisTO pois) {
		this.pois = pois;
	}

	public String toJSONString() {
		JSONObject poisJSON = new JSONObject();
		// Truncation is toward zero: a y of 7.5 becomes yMinEntero 7 and yMinDecimal 0.5.
		int xMinEntero = (int) pois.getX();
		float xMinDecimal = pois.getX() - xMinEntero;
		int yMinEntero = (int) pois.getY();
		float yMinDecimal = pois.getY() - yMinEntero;
		String nombre = pois.getNombre();
		int idPois = pois.getIdPois();
		try {
			poisJSON.put("xMinEntero", xMinEntero);
			poisJSON.put("xMinDecimal", xMinDecimal);
			poisJSON.put("yMinEntero", yMinEntero);
			poisJSON.put("yMinDecimal", yMinDecimal);
			poisJSON.put("nombre", nombre);
			poisJSON.put("idPois", idPois);
		} catch (JSONException ex) {
		}
		return poisJSON.toString();
	}

}
