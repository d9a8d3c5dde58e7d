/*
 * Builds the PostgreSQL data access objects on top of one connection pool, which the constructor
 * configures and which getConexion draws from. Each getter returns a new DAO that shares the
 * logger; the via and POI DAOs also get maxResults. closePool shuts down that shared pool.
 */
package org.syvovio.bd;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.logging.Logger;

import org.postgresql.ds.PGPoolingDataSource;

/**
 * Factoria DAO para postgres con postgis, con un pool de conexiones
 */
public class FactoriaDAOPostgreSQL extends FactoriaDAO {
	private PGPoolingDataSource pool;
	private Logger log;
	private String[] tablasBusquedaPois;
	private int maxResults;

	public FactoriaDAOPostgreSQL(String dataSourceName, String serverName, String dbName, int portNumber,
			String user, String password, int startConnections, int maxConnections,
			Logger log, String[] tablasBusquedaPois, int maxResults) {
		this.log = log;
		this.tablasBusquedaPois = tablasBusquedaPois;
		this.maxResults = maxResults;
		pool = new PGPoolingDataSource();
		pool.setDataSourceName(dataSourceName);
		// The pool is given exactly one server and one port, each wrapped in a one-element array.
		pool.setServerNames(new String[] {serverName});
		pool.setDatabaseName(dbName);
		pool.setPortNumbers(new int[] {portNumber});
		pool.setUser(user);
		pool.setPassword(password);
		pool.setInitialConnections(startConnections);
		pool.setMaxConnections(maxConnections);
	}

	public Connection getConexion() throws SQLException {
		return pool.getConnection();
	}

	public ViaDAO getViaDAO() {
		// Each call creates a fresh DAO, and none is cached, so callers hold no shared DAO state.
		return new ViaDAOPostgreSQL(log, maxResults);
	}

	public PoisDAO getPoisDAO() {
		return new PoisDAOPostgreSQL(log, tablasBusquedaPois, maxResults);
	}

	public NumeroPoliciaDAO getNumeroPoliciaDAO() {
		return new NumeroPoliciaDAOPostgreSQL(log);
	}

	public void closePool() {
		pool.close();
	}

}
