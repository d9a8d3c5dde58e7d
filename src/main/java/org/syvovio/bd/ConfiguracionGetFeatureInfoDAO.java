/*
 * Describes a layer queryable by GetFeatureInfo: the scale range it answers in, and the query
 * object it builds for each clicked point.
 */
package org.syvovio.bd;

import java.util.logging.Logger;

/**
 * Configuracion de una capa consultable por GetFeatureInfo
 */
public interface ConfiguracionGetFeatureInfoDAO {

	public String getNombreQueryLayerId();
	
	public int getEscalaMinima();
	
	public int getEscalaMaxima();
	
	public GetFeatureInfoDAO getFeatureInfoDAO(Logger log, int idMunicipio, String formatoSalida, double x, double y, String srs);

}
