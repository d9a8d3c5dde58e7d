package org.syvovio.bd;

import java.util.HashMap;
import java.util.logging.Logger;

import org.syvovio.util.CreadorSelectFeatureInfo;

/**
 * Configuracion de una capa consultable por GetFeatureInfo en postgres con postgis
 */
public class ConfiguracionGetFeatureInfoDAOPostgreSQL implements ConfiguracionGetFeatureInfoDAO {
	private int escalaMinima;
	private int escalaMaxima;
	double sensibilidadRaton;
	private String nombreQueryLayerId;
	// consulta de los elementos de la capa bajo un punto, y las etiquetas de sus campos
	String consulta;
	String metadatos;

	public ConfiguracionGetFeatureInfoDAOPostgreSQL(int escalaMinima, int escalaMaxima, double sensibilidadRaton,
			String nombreQueryLayerId, String nombreQueryLayerPublico, HashMap propiedades,
			String sqlFrom, String sqlWhere, String columnaIdMunicipio,
			String tipoGeometrico, String columnaGeometrica, Logger log) {
		this.escalaMinima = escalaMinima;
		this.escalaMaxima = escalaMaxima;
		this.sensibilidadRaton = sensibilidadRaton;
		this.nombreQueryLayerId = nombreQueryLayerId;
		// la ultima parte del nombre de la columna geometrica va entre comillas, como "GEOMETRY"
		int punto = columnaGeometrica.lastIndexOf('.') + 1;
		String columna = columnaGeometrica.substring(0, punto) + "\"" + columnaGeometrica.substring(punto) + "\"";
		this.consulta = "select " + CreadorSelectFeatureInfo.getJSONSQLSelect(propiedades, "||")
				+ sqlFrom + sqlWhere + columnaIdMunicipio
				+ "= ? and ST_DWithin(" + columna + ", ST_SetSRID(ST_MakePoint(?, ?), ?), ?)";
		this.metadatos = CreadorSelectFeatureInfo.getMetadatosJSON(propiedades);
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
