/*
 * Looks up rows of public.vias in one municipality whose nombrecatastro contains any of the given
 * names, matched case-insensitively with ilike. setConexion must be called before getVias, which
 * uses that connection and then closes it in its finally block, so each connection serves a single
 * call. Matches are kept in a map keyed by id, so duplicates are dropped and the returned order is
 * not the query order. At most maxResultados distinct streets are kept.
 */
package org.syvovio.bd;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Logger;

import org.syvovio.to.ViaTO;

public class ViaDAOPostgreSQL implements ViaDAO {

	private Connection conexion;
	private Logger log;
	private int maxResultados;
	private final String seleccionarCalles=	
		"select nombrecatastro as nombrecatastro, id as id from public.vias "+
		"where id_municipio = ? "+
		"and nombrecatastro ilike ? ";
	
	/**
	 * Leaves log null and maxResultados at zero, so the size check would admit no rows.
	 */
	public ViaDAOPostgreSQL(){
		
	}

	public ViaDAOPostgreSQL(Logger log, int maxResultados){
		this.log = log;
		this.maxResultados = maxResultados;
	}
	/**
	 * Recupera un arrayList de vias con el nombre pasado en parametros
	 * @param nombreCalles
	 * @param idMunicipio
	 * @return ArrayList
	 */
	public ArrayList getVias(String[] nombreCalles,int idMunicipio) {
		ArrayList	resultado = null;
		HashMap mapaResultados = new HashMap();
		
		
		if(conexion!=null){
			try{
				PreparedStatement ps = conexion.prepareStatement(seleccionarCalles);
				for(int i=0;i<nombreCalles.length;i++){
					ps.setInt(1,idMunicipio);
					// Each name becomes a contains-pattern, e.g. "mayor" gives "%MAYOR%".
					ps.setString(2,"%"+nombreCalles[i].toUpperCase()+"%");
					ResultSet rs = ps.executeQuery();
					
					log.finest("la consulta a realizar es:"+seleccionarCalles+" nbCalle pasado:"+nombreCalles[i]+" en mayuscula busca: "+nombreCalles[i].toUpperCase()+" idmunicipio:"+idMunicipio);							
					
					
					while(rs.next()){					
						ViaTO via = new ViaTO(rs.getInt("id"),
							rs.getString("nombrecatastro"));
						
						log.finest("el objeto que se quiere meter es:"+via.toString());
						
						//se mete en el resultado aquel objeto que permita el tamaño de la aplicacion
						if(mapaResultados.size() < this.maxResultados){
							
							//se mete el objeto usando como clave su id
							if (mapaResultados.get(new Integer(via.getIdVia())) == null ){
								mapaResultados.put(new Integer(via.getIdVia()), via);
								log.finest("si se metio");
							}else{
								log.finest("no se metio");
							}
						}else{
							// Only leaves the loop over this name's rows. Each later name still
							// runs its query, then stops at its first row.
							break;
						}							
							
					}
				}		
				//aqui se mete el arrayliist con los resultados procesados
				resultado = new ArrayList(mapaResultados.values());
				log.finest("ya se han metido todos los elementos de la consulta:"+ resultado.size());
				
			}catch(SQLException ex){
				if (log!=null){
					log.warning("Ha ocurrido una excepci\u00c3\u00b3n al devolver v\u00c3\u00adas:"+ex.getMessage());
				}else{

					ex.printStackTrace();
				}
				
			}finally{
				
				try {
					// Runs on success and on failure, so this instance's connection is closed
					// after any call, and a new one must be set before the next call.
					conexion.close();
				} catch (SQLException ex) {
					if (log!=null){
						log.warning("Ha ocurrido una excepci\u00c3\u00b3n al cerrar la conexi\u00c3\u00b3n:"+ex.getMessage());
					}else{

						ex.printStackTrace();
					}
					
				}
			}			
		}
		// Null when no connection was set, or when a SQLException occurred before the list was
		// built; otherwise a list, possibly empty.
		return resultado;
		
	}
	
	public void setConexion(Connection con) {
		this.conexion = con;		
	}	

}
