package org.syvovio.bd;

import java.util.HashMap;
import java.util.logging.Logger;

/**
 * Configuracion de una capa consultable por GetFeatureInfo en postgres con postgis
 */
public class ConfiguracionGetFeatureInfoDAOPostgreSQL implements ConfiguracionGetFeatureInfoDAO {
	private int escalaMinima;
	private int escalaMaxima;
	double sensibilidadRaton;
	private String nombreQueryLayerId;
	// campo consultado -> etiqueta que se muestra
	HashMap propiedades;
	String sqlFrom;
	String sqlWhere;
	String columnaIdMunicipio;
	String columnaGeometrica;

	public ConfiguracionGetFeatureInfoDAOPostgreSQL(int escalaMinima, int escalaMaxima, double sensibilidadRaton,
			String nombreQueryLayerId, String nombreQueryLayerPublico, HashMap propiedades,
			String sqlFrom, String sqlWhere, String columnaIdMunicipio,
			String tipoGeometrico, String columnaGeometrica, Logger log) {
		this.escalaMinima = escalaMinima;
		this.escalaMaxima = escalaMaxima;
		this.sensibilidadRaton = sensibilidadRaton;
		this.nombreQueryLayerId = nombreQueryLayerId;
		this.propiedades = propiedades;
		this.sqlFrom = sqlFrom;
		this.sqlWhere = sqlWhere;
		this.columnaIdMunicipio = columnaIdMunicipio;
		this.columnaGeometrica = columnaGeometrica;
		log.finest("configurada la capa:" + nombreQueryLayerId + " (" + nombreQueryLayerPublico + ") de tipo:" + tipoGeometrico);
	}

	public String getNombreQueryLayerId() {
		return nombreQueryLayerId;
	}

	public int getEscalaMinima() {
		return escalaMinima;
	}

	public int getEscalaMaxima() {
		return escalaMaxima;
	}

	public GetFeatureInfoDAO getFeatureInfoDAO(Logger log, int idMunicipio, String formatoSalida, double x, double y, String srs) {
		return new GetFeatureInfoDAOPostgreSQL(this, log, idMunicipio, x, y, srs);
	}

}
