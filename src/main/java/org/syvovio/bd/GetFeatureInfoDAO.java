/*
 * Contract for fetching the features under a clicked point; the PostgreSQL implementation needs a
 * connection and a transfer object set before getDatos.
 */
package org.syvovio.bd;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

import org.syvovio.to.IGetFeatureInfoTO;

public interface GetFeatureInfoDAO {
	public void setConexion(Connection con);
	
	public void setTransferObject(IGetFeatureInfoTO getFeatureInfoTO);
	
	public ArrayList getDatos() throws SQLException;

}
