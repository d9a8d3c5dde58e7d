package org.syvovio.bd;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Logger;

import org.syvovio.to.IGetFeatureInfoTO;

/**
 * Recupera los elementos de una capa que hay bajo el punto pulsado en el mapa
 * a traves de postgres con postgis
 */
public class GetFeatureInfoDAOPostgreSQL implements GetFeatureInfoDAO {
	private Connection conexion;
	private Logger log;
	private IGetFeatureInfoTO getFeatureInfoTO;
	private ConfiguracionGetFeatureInfoDAOPostgreSQL configuracion;
	private int idMunicipio;
	private double x;
	private double y;
	private String srs;

	public GetFeatureInfoDAOPostgreSQL(ConfiguracionGetFeatureInfoDAOPostgreSQL configuracion, Logger log, int idMunicipio, double x, double y, String srs) {
		this.configuracion = configuracion;
		this.log = log;
		this.idMunicipio = idMunicipio;
		this.x = x;
		this.y = y;
		this.srs = srs;
	}

	/**
	 * Devuelve un arrayList con el TO cargado: primero las etiquetas de los campos
	 * y despues una fila de valores por cada elemento encontrado
	 */
	public ArrayList getDatos() throws SQLException {
		ArrayList resultado = new ArrayList();
		log.finest("la consulta a realizar es:" + configuracion.consulta + " x:" + x + " y:" + y + " srs:" + srs);
		PreparedStatement ps = null;
		try {
			ps = conexion.prepareStatement(configuracion.consulta);
			ps.setInt(1, idMunicipio);
			ps.setDouble(2, x);
			ps.setDouble(3, y);
			ps.setInt(4, Integer.parseInt(srs.substring(srs.indexOf(':') + 1)));
			ps.setDouble(5, configuracion.sensibilidadRaton);
			ResultSet rs = ps.executeQuery();
			getFeatureInfoTO.addNuevaFeatureInfo(configuracion.metadatos);
			while (rs.next()) {
				getFeatureInfoTO.add(rs.getString(1));
			}
			resultado.add(getFeatureInfoTO);
		} finally {
			if (ps != null) ps.close();
			conexion.close();
		}
		return resultado;
	}

	public void setConexion(Connection con) {
		this.conexion = con;
	}

	public void setTransferObject(IGetFeatureInfoTO getFeatureInfoTO) {
		this.getFeatureInfoTO = getFeatureInfoTO;
	}

}
