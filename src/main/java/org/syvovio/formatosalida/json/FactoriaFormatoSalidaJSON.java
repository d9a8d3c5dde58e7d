/*
 * Supplies the JSON variant of the output-format factory: each method wraps its argument in a new
 * JSON formatter, one object per call.
 */
package org.syvovio.formatosalida.json;

import java.util.ArrayList;

import org.syvovio.formatosalida.FactoriaFormatoSalida;
import org.syvovio.formatosalida.FormatoSalida;
import org.syvovio.to.IInformadorEstadoTO;

public class FactoriaFormatoSalidaJSON extends FactoriaFormatoSalida {
	
	/**
	 * The raw result list is handed over unchecked, so element types and null handling rest with
	 * ViasJSON.
	 */
	public FormatoSalida getViasFormatoSalida(ArrayList resultados) {
		return new ViasJSON(resultados);
	}
	
	public FormatoSalida getNumerosPoliciaFormatoSalida(ArrayList resultados) {
		return new NumerosPoliciaJSON(resultados);
	}
	
	public FormatoSalida getPoisFormatoSalida(ArrayList resultados) {
		return new PoissJSON(resultados);
	}
	
	public FormatoSalida getObjetoInformadorEstado(IInformadorEstadoTO informador) {
		return new ResultadoInformadorEstadoJSON(informador);
	}
	
	/**
	 * Unlike the other methods, both inputs arrive as strings and go to the writer in the same
	 * order.
	 */
	public FormatoSalida getEscritorResultadoConInformadorEstado(String informador, String resultado) {
		return new EscritorResultadoConInformadorEstadoJSON(informador, resultado);
	}
	
}
