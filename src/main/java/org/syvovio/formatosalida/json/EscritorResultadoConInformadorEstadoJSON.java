/*
 * Combines an already-serialized status string and result string into one JSON object under the
 * keys estadoConsulta and consulta.
 */
package org.syvovio.formatosalida.json;

import org.json.JSONException;
import org.json.JSONObject;

public class EscritorResultadoConInformadorEstadoJSON implements FormatoJSON {

	private String informadorEstado;
	private String resultado;
	
	public EscritorResultadoConInformadorEstadoJSON(String informadorEstado, String resultado) {
		this.informadorEstado = informadorEstado;
		this.resultado = resultado;
	}
	
	public String getResultadoEnStringFormateado() {
		JSONObject objetoJSON = new JSONObject();

		try {
			// Values are stored as plain strings, so JSON text passed in comes out quoted and
			// escaped rather than nested.
			objetoJSON.put("estadoConsulta", this.informadorEstado);
			objetoJSON.put("consulta", this.resultado);
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
		return objetoJSON.toString();

	}
	
}
