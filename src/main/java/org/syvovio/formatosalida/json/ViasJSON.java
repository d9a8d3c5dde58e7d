/*
 * Renders a raw list of via transfer objects as a JSON array, serializing each element through
 * ViaJSON.
 */
package org.syvovio.formatosalida.json;

import java.util.ArrayList;

import org.syvovio.to.IViaTO;
import org.json.JSONArray;

public class ViasJSON implements FormatoJSON {

	private ArrayList vias;
	
	public ViasJSON(ArrayList vias) {
		this.vias = vias;
	}
	
	public String getResultadoEnStringFormateado() {
		JSONArray array = new JSONArray();
		for (int i = 0; i < this.vias.size(); i++) {
			// Elements must implement IViaTO or the cast throws ClassCastException; an empty list
			// yields [].
			ViaJSON viaJSON = new ViaJSON((IViaTO)this.vias.get(i));
			array.put(viaJSON);
		}
		return array.toString();
	}

}
