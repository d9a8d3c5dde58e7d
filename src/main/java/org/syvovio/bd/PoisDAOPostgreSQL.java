package org.syvovio.bd;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

import org.syvovio.to.IPoisTO;
import org.syvovio.to.PoisTO;

/**
 * Esta clase se encarga de recuperar pois a traves de postgres con postgis
 *
 */
public class PoisDAOPostgreSQL implements PoisDAO{
	private Connection conexion;
	private Logger log;	
	private String tablasBusquedaPois[];
	private int maxResultados;
	private final String selectPoisPorNombre = "select nombre as nombre, x(\"GEOMETRY\") as x, y(\"GEOMETRY\") as y, id as id from ";
	private final String wherePoisPorNombre="" +
			" where id_municipio = ?" +
			" and nombre ilike ?";
	
	
	public PoisDAOPostgreSQL (Logger log, String[] tablasBusquedaPois, int maxResultados){
		this.log=log;
		this.tablasBusquedaPois = tablasBusquedaPois;
		this.maxResultados=maxResultados;
	}

	/**
	 * Recupera los pois referidos 
	 */
	public ArrayList getPois(String[] nombrePois, int idMunicipio) {
		ArrayList	resultado = null;
		
		HashMap mapaResultados = new HashMap();
		
		if (conexion != null){
			try{
				//si la busqueda est'a vacia
				if (this.tablasBusquedaPois != null && tablasBusquedaPois.length > 0){
						for (int j=0; j < tablasBusquedaPois.length; j++ ){
							String busqueda = this.selectPoisPorNombre + tablasBusquedaPois[j] + wherePoisPorNombre;
							PreparedStatement ps = conexion.prepareStatement(busqueda);	
							for(int i=0;i<nombrePois.length;i++){
									ps.setInt(1,idMunicipio);
									ps.setString(2, "%"+nombrePois[i]+"%");
									ResultSet rs = ps.executeQuery();
									log.finest("la consulta a realizar es:"+busqueda+" nbPois:"+nombrePois[i]+" idmunicipio:"+idMunicipio);		
									while(rs.next()){	
											IPoisTO pois = new PoisTO(rs.getInt("id"),
												rs.getString("nombre"),
												rs.getFloat("x"),
												rs.getFloat("y"));
										log.finest("el objeto que se quiere meter es:"+pois.toString());
										
										//se mete en el resultado aquel objeto que permita el tamaño de la aplicacion
										if(mapaResultados.size() < this.maxResultados){
											
											//se mete el objeto usando como clave su id
											if (mapaResultados.get(new Integer(pois.getIdPois())) == null ){
												mapaResultados.put(new Integer(pois.getIdPois()), pois);
												log.finest("si se metio");
											}else{
												log.finest("no se metio");
											}
										}else{
											break;
										}							
											
									}	
							}
						}
						//hehco esto lleno el array con los resultados que ya no tienen duplicados
						resultado = new ArrayList(mapaResultados.values());
						
						log.finest("ya se han metido todos los elementos de la consulta size:"+ resultado.size());
				}else{
					log.warning("No hay tablas definidas para buscar en pois. Modificar el valor de la variable de configuracion:org.syvovio.pois.busqueda");
				}
				
			}catch(SQLException ex){
				log.warning("Ha ocurrido una excepci\u00c3\u00b3n al devolver pois:"+ex.getMessage());
				
			}finally{
				
				try {
					conexion.close();
				} catch (SQLException ex) {
					log.warning("Ha ocurrido una excepci\u00c3\u00b3n al cerrar la conexi\u00c3\u00b3n:"+ex.getMessage());
				}
			}			
		}
		return resultado;
	}
	
	/**
	 * mete la conexion en el objeto
	 * @param con la conexion
	 */
	public void setConexion(Connection con) {
		this.conexion = con;		
	}
	
		
	

}
