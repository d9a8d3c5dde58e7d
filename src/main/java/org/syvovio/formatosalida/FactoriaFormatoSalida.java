/*
 * Abstract factory for output formats: getFactoria chooses a concrete factory from a format name,
 * and each abstract method wraps domain data in a FormatoSalida whose string form is the final
 * output.
 */
package org.syvovio.formatosalida;

import java.util.ArrayList;

import org.syvovio.formatosalida.json.FactoriaFormatoSalidaJSON;
import org.syvovio.frontera.IFormatoSalida;
import org.syvovio.to.IInformadorEstadoTO;

public abstract class FactoriaFormatoSalida implements IFormatoSalida {
	
	/**
	 * Matching ignores case, so "JSON" gives the JSON factory; "xml" and any other name return
	 * null, and a null formato throws NullPointerException.
	 */
	public static FactoriaFormatoSalida getFactoria(String formato) {
		FactoriaFormatoSalida factoria = null;
		if (formato.equalsIgnoreCase("json")) {
			factoria = new FactoriaFormatoSalidaJSON();
		} else if (formato.equalsIgnoreCase("xml")) {
			// Sin factoria XML: se devuelve null
		}
		return factoria;
	}
	
	public abstract FormatoSalida getViasFormatoSalida(ArrayList vias);
	
	public abstract FormatoSalida getNumerosPoliciaFormatoSalida(ArrayList numerosPolicia);
	
	public abstract FormatoSalida getPoisFormatoSalida(ArrayList pois);
	
	public abstract FormatoSalida getObjetoInformadorEstado(IInformadorEstadoTO informador);
	
	public abstract FormatoSalida getEscritorResultadoConInformadorEstado(String informador, String resultado);
	
}
