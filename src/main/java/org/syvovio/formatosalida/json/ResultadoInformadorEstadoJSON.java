/*
 * Exposes a status transfer object as a FormatoJSON whose output is InformadorEstadoJSON's object
 * with estado and mensaje.
 */
package org.syvovio.formatosalida.json;

import org.syvovio.to.IInformadorEstadoTO;

public class ResultadoInformadorEstadoJSON implements FormatoJSON {

	private InformadorEstadoJSON informadorEstado;

	/**
	 * Package-private, so only classes in this package can create it.
	 */
	ResultadoInformadorEstadoJSON(IInformadorEstadoTO informadorEstado) {
		this.informadorEstado = new InformadorEstadoJSON(informadorEstado);
	}

	public String getResultadoEnStringFormateado() {
		return this.informadorEstado.toJSONString();
	}

}
