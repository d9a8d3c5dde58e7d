/*
 * Renders a raw list of POI transfer objects as a JSON array of objects, one PoisJSON per element;
 * an empty list gives [].
 */
package org.syvovio.formatosalida.json;

import java.util.ArrayList;

import org.syvovio.to.IPoisTO;
import org.json.JSONArray;

public class PoissJSON implements FormatoJSON {

	private ArrayList pois;
	
	public PoissJSON(ArrayList pois) {
		this.pois = pois;
	}
	
	public String getResultadoEnStringFormateado() {
		JSONArray array = new JSONArray();
		for (int i = 0; i < this.pois.size(); i++) {
			// Elements must implement IPoisTO, or the cast throws ClassCastException.
			PoisJSON poisJSON = new PoisJSON((IPoisTO)this.pois.get(i));
			array.put(poisJSON);
		}
		return array.toString();
	}	
	
}
