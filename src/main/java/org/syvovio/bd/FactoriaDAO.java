package org.syvovio.bd;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.logging.Logger;

/**
 * Factoria de los objetos de acceso a datos, segun el tipo de base de datos
 */
public abstract class FactoriaDAO {

	// identificador de capa -> ConfiguracionGetFeatureInfoDAO
	private HashMap configuracionGetFeatureInfo = new HashMap();

	public static FactoriaDAO getFactoriaDAO(String tipo, String dataSourceName, String serverName, String dbName,
			int portNumber, String user, String password, int startConnections, int maxConnections,
			Logger log, String[] tablasBusquedaPois, int maxResults) {
		FactoriaDAO factoria = null;
		if (tipo.equalsIgnoreCase("postgresql")) {
			factoria = new FactoriaDAOPostgreSQL(dataSourceName, serverName, dbName, portNumber, user, password,
					startConnections, maxConnections, log, tablasBusquedaPois, maxResults);
		} else {
			log.warning("tipo de base de datos no soportado:" + tipo);
		}
		return factoria;
	}

	public abstract Connection getConexion() throws SQLException;

	public abstract ViaDAO getViaDAO();

	public abstract PoisDAO getPoisDAO();

	public abstract NumeroPoliciaDAO getNumeroPoliciaDAO();

	public abstract void closePool();

	public void setConfiguracionGetFeatureInfo(HashMap configuracionGetFeatureInfo) {
		this.configuracionGetFeatureInfo = configuracionGetFeatureInfo;
	}

	/**
	 * Devuelve la configuracion de la capa si la escala esta dentro de su rango, si no null
	 */
	public ConfiguracionGetFeatureInfoDAO getConfiguracionGetFeatureInfoDAO(String queryLayer, double escala) {
		ConfiguracionGetFeatureInfoDAO configuracion = (ConfiguracionGetFeatureInfoDAO) configuracionGetFeatureInfo.get(queryLayer);
		if (configuracion != null && escala >= configuracion.getEscalaMinima() && escala <= configuracion.getEscalaMaxima()) {
			return configuracion;
		}
		return null;
	}

}
