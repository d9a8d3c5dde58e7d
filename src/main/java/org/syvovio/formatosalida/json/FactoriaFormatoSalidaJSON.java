package org.syvovio.formatosalida.json;

import java.util.ArrayList;

import org.syvovio.formatosalida.FactoriaFormatoSalida;
import org.syvovio.formatosalida.FormatoSalida;
import org.syvovio.to.IInformadorEstadoTO;

public class FactoriaFormatoSalidaJSON extends FactoriaFormatoSalida {
	
	public FormatoSalida getViasFormatoSalida(ArrayList resultados) {
		ViasJSON vias = new ViasJSON(resultados);
		return vias;
	}
	
	public FormatoSalida getNumerosPoliciaFormatoSalida(ArrayList resultados) {
		NumerosPoliciaJSON numerosPolicia = new NumerosPoliciaJSON(resultados);
		return numerosPolicia;
	}
	
	public FormatoSalida getPoisFormatoSalida(ArrayList resultados) {
		PoissJSON pois = new PoissJSON(resultados);
		return pois;
	}
	
	public FormatoSalida getObjetoInformadorEstado(IInformadorEstadoTO informador) {
		ResultadoInformadorEstadoJSON informadorEstadoJSON = new ResultadoInformadorEstadoJSON(informador);
		return informadorEstadoJSON;
	}
	
	public FormatoSalida getEscritorResultadoConInformadorEstado(String informador, String resultado) {
		EscritorResultadoConInformadorEstadoJSON escritor = new EscritorResultadoConInformadorEstadoJSON(informador, resultado);
		return escritor;
	}
	
}
