/*
 * Looks up house-number points in the numeros_policia table, by street, by id or by street plus
 * label, and turns each row's PostGIS point (x, y), id and rotulo into NumeroPoliciaTO objects. A
 * connection is handed in with setConexion and each lookup closes it in its finally block, so a
 * fresh connection must be set before every call. Lookups log on entry, so the object needs a
 * logger from the Logger constructor. SQL errors are logged, never thrown.
 */
package org.syvovio.bd;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Logger;

import org.syvovio.to.INumeroPoliciaTO;
import org.syvovio.to.NumeroPoliciaTO;

/**
 * clase que contendras las consultas
 * para realizar operaciones accediendo a postgres con postgis
 *
 */
public class NumeroPoliciaDAOPostgreSQL implements NumeroPoliciaDAO {
	/**
	 * Used by one lookup only, since every lookup closes it whether it succeeds or fails.
	 */
	private Connection conexion;
	private Logger log;	
	/**
	 * x() and y() take the coordinates of the quoted GEOMETRY column; all three queries alias the
	 * same four columns that the row mapping reads by name.
	 */
	private String seleccionarNumeroPoliciaPorId=	"select x(\"GEOMETRY\") as x, y(\"GEOMETRY\") as y, id as id, rotulo as rotulo from numeros_policia where id=?";
	private String seleccionarNumerosPoliciaPorIdVia=	"select x(\"GEOMETRY\") as x, y(\"GEOMETRY\") as y, id as id, rotulo as rotulo from numeros_policia where id_via=?";	
	private String seleccionarNumerosPoliciaPorIdViaYCadenaNumeroPolicia= "select x(\"GEOMETRY\") as x, y(\"GEOMETRY\") as y, id as id, rotulo as rotulo from numeros_policia where id_via=? and rotulo=?";
	/**
	 * a traves de esta clase puede recuperar las consultas pertinentes
	 */
	public NumeroPoliciaDAOPostgreSQL() {
	}

	
	public NumeroPoliciaDAOPostgreSQL(Logger log){
		this.log = log;
	}
	
	/**
	 * Recupera un arrayList de numeros de policia con los datos pasados en
	 * parametro
	 * @param idVia
	 * @return ArrayList
	 * 
	 */
	public  ArrayList getNumerosPolicia(int idVia){
		log.finest("idVia:"+idVia);
		PreparedStatement	ps=null;		
		ArrayList	resultado=null;
		ResultSet rs = null;
		
		if(conexion!=null){
			try{
				ps = conexion.prepareStatement(seleccionarNumerosPoliciaPorIdVia);
				ps.setInt(1,idVia);	
				rs = ps.executeQuery();
				// An error while preparing or executing leaves resultado null, so null means
				// failure or no connection. An empty list means the street has no numbers.
				resultado=meteNumerosPoliciaEnArraylist(rs);
			}catch(SQLException ex){
				log.warning("excepcion a la hora de recuperar numeros de policia:" + ex.getMessage());
			} finally {	
				try {
					if (rs != null) rs.close();
				} catch (SQLException e) {
					log.warning("excepcion a la hora de cerrar el resulset"+e.getMessage());
				}
				try {
					if (ps != null) ps.close();			
				} catch (SQLException e) {
					log.warning("excepcion a la hora de cerrar el prepared Statement"+e.getMessage());
				}
				try {
					// Runs even after a failure, so this object cannot reuse the connection.
					conexion.close();
				} catch (SQLException e) {
					log.warning("excepcion a la hora de cerrar la conexion"+e.getMessage());
				}
			}		
			
		}else{
			log.warning("Falta la conexion");
		}		
		return resultado;

	}
		
	/**
	 * Recupera al arrayList de numeroPolicia unicamente el identificado por idNumeroPolicia 
	 * @param idNumeroPolicia
	 * @return ArrayList
	 */
	public ArrayList getNumeroPolicia(int idNumeroPolicia){
		log.finest("idNumeroPolicia:"+idNumeroPolicia);
		ArrayList resultado=null;
		INumeroPoliciaTO numeroPolicia = null;
		PreparedStatement ps = null;
		ResultSet rs=null;
		if(conexion!=null){
		try{
			
			ps = conexion.prepareStatement(seleccionarNumeroPoliciaPorId);
			log.finest("consulta:"+seleccionarNumeroPoliciaPorId+" objeto ps:"+ps+" id numPolicia:"+idNumeroPolicia);
			ps.setInt(1,idNumeroPolicia);			
			rs = ps.executeQuery();
			// If several rows share the id, only the last one read is kept.
			while(rs.next()){					
				 numeroPolicia = new NumeroPoliciaTO(rs.getInt("id"),
						rs.getFloat("x"),
						rs.getFloat("y"),
						rs.getString("rotulo"));
			}
		}catch (SQLException ex){
			log.warning(ex.getMessage());
		}finally {	
			try {
				if (rs != null) rs.close();
			} catch (SQLException ex) {
				log.warning(ex.getMessage());
			}
			try {
				if (ps != null) ps.close();			
			} catch (SQLException ex) {
				log.warning(ex.getMessage());
			}
			try {
				conexion.close();
			} catch (SQLException e) {
				log.warning(e.getMessage());
			}
		}		
			
		}else{
			log.warning("Falta la conexion");
		}
		// Always returns a list, with zero or one element, so an error or a missing connection
		// looks the same as an id that was not found.
		resultado = new ArrayList();
		if (numeroPolicia != null) resultado.add(numeroPolicia);
		return resultado;	
	}


	/**
	 * Devuelve es el numero de policia que recibe como parametro
	 * @param cadNumeroPolicia
	 * @param idVia
	 * @return ArrayList
	 */
	public  ArrayList getNumeroPolicia(String cadNumeroPolicia, int idVia){
		// Starting with an empty list means no matching rows, or a missing connection, give an
		// empty list; only an SQLException turns it into null.
		ArrayList	resultado = new ArrayList();
		INumeroPoliciaTO numeroPolicia=null;
		PreparedStatement ps = null;	
		ResultSet rs = null;
		log.finest("cadNumeroPolicia:"+cadNumeroPolicia+" idVia:"+idVia);
		if(conexion!=null){
		
		try{
			
			ps = conexion.prepareStatement(seleccionarNumerosPoliciaPorIdViaYCadenaNumeroPolicia);
			ps.setInt(1,idVia);
			// The label is matched exactly, so "12" with idVia 5 returns every row on street 5
			// whose rotulo is exactly "12", possibly more than one.
			ps.setString(2,cadNumeroPolicia);
			rs = ps.executeQuery();								
			while(rs.next()){					
				numeroPolicia = new NumeroPoliciaTO(rs.getInt("id"),
						rs.getFloat("x"),
						rs.getFloat("y"),
						rs.getString("rotulo"));							
				resultado.add(numeroPolicia);
			}
		
		}catch (SQLException ex){
			log.warning(ex.getMessage());
			// como en getNumerosPolicia, sin coleccion: el llamante lo da por error
			resultado = null;
		}finally {	
			try {
				if (rs != null) rs.close();
			} catch (SQLException ex) {
				log.warning(ex.getMessage());
			}
			try {
				if (ps != null) ps.close();			
			} catch (SQLException ex) {
				log.warning(ex.getMessage());
			}
			try {
				conexion.close();
			} catch (SQLException ex) {
				log.warning(ex.getMessage());
			}
		}		
		
		}else{
			log.warning("Falta la conexion");
		}		
		return resultado;
	}
	
	/**
	 * Must be called again before each lookup, because each lookup closes this connection.
	 */
	public void setConexion(Connection con) {
		this.conexion = con;		
	}
	
	/**
	 * Rows are added in result-set order. On an SQLException the rows read so far are returned
	 * rather than null. The caller still closes rs.
	 */
	private ArrayList meteNumerosPoliciaEnArraylist(ResultSet rs){
		ArrayList	numerosPoliciaArrayList = new ArrayList();
		try {
			while(rs.next()){	
				INumeroPoliciaTO numeroPolicia = new NumeroPoliciaTO(rs.getInt("id"),
						rs.getFloat("x"),
						rs.getFloat("y"),
						rs.getString("rotulo"));			
				
				numerosPoliciaArrayList.add(numeroPolicia);
			}
		} catch (SQLException ex) {
			log.warning("error al meter los numeros de policia en el arrayList:"+ex.getMessage());
		}		
	    return	numerosPoliciaArrayList;	
	}

}
