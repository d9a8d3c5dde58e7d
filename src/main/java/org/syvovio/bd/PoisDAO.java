/*
 * Contract for fetching entries by an array of names within a municipality id.
 */
package org.syvovio.bd;

import java.sql.Connection;
import java.util.ArrayList;

public interface PoisDAO {

	public void setConexion(Connection con);
	
	public ArrayList getPois(String[] nbpois, int idMunicipio);
	
}
