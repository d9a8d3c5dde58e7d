/*
 * Contract for fetching streets by an array of names within a municipality id.
 */
package org.syvovio.bd;

import java.sql.Connection;
import java.util.ArrayList;

public interface ViaDAO {
	public void setConexion(Connection con);
	
	public ArrayList getVias(String[] nbCalles,int idMunicipio);

}
