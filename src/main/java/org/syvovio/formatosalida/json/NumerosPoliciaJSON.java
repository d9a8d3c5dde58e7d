/*
 * Renders a raw list of numero de policia transfer objects as a JSON array, wrapping each one so
 * the array emits nested objects rather than strings.
 */
package org.syvovio.formatosalida.json;

import java.util.ArrayList;

import org.syvovio.to.INumeroPoliciaTO;
import org.json.JSONArray;

public class NumerosPoliciaJSON implements FormatoJSON {

	private ArrayList numerosPolicia;
	
	public NumerosPoliciaJSON(ArrayList numerosPolicia) {
		this.numerosPolicia = numerosPolicia;
	}
	
	public String getResultadoEnStringFormateado() {
		JSONArray array = new JSONArray();
		for (int i = 0; i < this.numerosPolicia.size(); i++) {
			// Every element must implement INumeroPoliciaTO or the cast throws ClassCastException;
			// an empty list yields [].
			NumeroPoliciaJSON numeroPoliciaJSON = new NumeroPoliciaJSON((INumeroPoliciaTO)this.numerosPolicia.get(i));
			array.put(numeroPoliciaJSON);
		}
		return array.toString();
	}
	
}
