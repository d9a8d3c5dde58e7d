/*
 * Adapts a status transfer object to org.json's JSONString, so it serializes as an object with
 * keys estado and mensaje when placed in a JSON container.
 */
package org.syvovio.formatosalida.json;

import org.syvovio.to.IInformadorEstadoTO;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONString;

public class InformadorEstadoJSON implements JSONString {

	private IInformadorEstadoTO informadorEstado;

	public InformadorEstadoJSON(IInformadorEstadoTO informadorEstado) {
		this.informadorEstado = informadorEstado;
	}

	public String toJSONString() {
		JSONObject objetoJSON = new JSONObject();
		// The getters are read at serialization time, not at construction, so changes made to the
		// transfer object in between appear in the output.
		String estado = this.informadorEstado.getEstado();
		String mensaje = this.informadorEstado.getMensaje();
		try {
			objetoJSON.put("estado", estado);
			objetoJSON.put("mensaje", mensaje);
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		return objetoJSON.toString();

	}
	
	
}
