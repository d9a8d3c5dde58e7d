/*
 * Contract for fetching numeros policia of a via by its id, either all of them or those matching a
 * string.
 */
package org.syvovio.bd;

import java.sql.Connection;
import java.util.ArrayList;

public interface NumeroPoliciaDAO {
	public void setConexion(Connection con);
	
	public ArrayList getNumerosPolicia(int idVia);
	
	public ArrayList getNumeroPolicia(String cadNumeroPolicia, int idVia);

}
