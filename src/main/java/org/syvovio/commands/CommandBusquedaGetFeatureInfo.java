package org.syvovio.commands;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Logger;

import org.syvovio.bd.ConfiguracionGetFeatureInfoDAO;
import org.syvovio.bd.FactoriaDAO;
import org.syvovio.bd.GetFeatureInfoDAO;
import org.syvovio.to.IGetFeatureInfoTO;

/**
 * Holds a map point, a scale, a municipality and a layer. The DAO that serves the query is only
 * resolved when the command executes.
 */
public class CommandBusquedaGetFeatureInfo implements ICommand {
    private double x;
    private double y;
    private double escala;
    private int idMunicipio;
    private String queryLayer;
    private String formatoSalida;
    private String srs;
    private Logger log;
    private IGetFeatureInfoTO getFeatureInfoTO;

    /**
     * Crea un command con los parametros necesarios para realizar la
     * consulta.
     * @param log Logger.
     * @param x Coordenada x.
     * @param y Coordenada y.
     * @param escala Escala.
     * @param idMunicipio Identificador del municipio del que se quiere
     * recuperar la información.
     * @param queryLayer Identificador de la capa sobre la que se quiere
     * realizar la consulta.
     * @param formatoSalida Formato de salida.
     * @param srs Proyección.
     * @param getFeatureInfoTO TO donde se realiza la carga de la información.
     */
    public CommandBusquedaGetFeatureInfo(Logger log, double x, double y, double escala, int idMunicipio, String queryLayer, String formatoSalida, String srs, IGetFeatureInfoTO getFeatureInfoTO) {
        this.x = x;
        this.y = y;
        this.escala = escala;
        this.idMunicipio = idMunicipio;
        this.queryLayer = queryLayer;
        this.formatoSalida = formatoSalida;
        this.log = log;
        this.srs = srs;
        this.getFeatureInfoTO = getFeatureInfoTO;
    }
    
    /**
     * Ejecuta la consulta definida en el TO que realmente se ha
     * configurado.
     * @param factoria La factoría DAO adecuada a la conexión que se quiere
     * realizar.
     * @return Un array de elementos con la información oportuna.
     * @throws SQLException Excepción lanzada por el DAO o la conexión a dicho DAO.
     */
    public ArrayList execute(FactoriaDAO factoria) throws SQLException {
       log.finest("antes de recuperar el configuracion getFeatureInfoDAO");
       // The configuration is looked up by both layer and scale. The same layer name can therefore
       // resolve to a different DAO when the scale changes.
       ConfiguracionGetFeatureInfoDAO configuracion = factoria.getConfiguracionGetFeatureInfoDAO(queryLayer,escala);
       // The configuration is dereferenced here, so the factory must return a non-null one for
       // this layer and scale.
       log.finest(configuracion.toString());
       GetFeatureInfoDAO getFeatureInfoDAO = configuracion.getFeatureInfoDAO(log,idMunicipio,formatoSalida,x,y,srs);
       log.finest(new StringBuffer().append("getFeatureInfoDAO:").append(getFeatureInfoDAO).toString());
       // The connection and the TO are both set before getDatos is called, so the query has its
       // connection and the object that receives its output.
       getFeatureInfoDAO.setConexion(factoria.getConexion());
       getFeatureInfoDAO.setTransferObject(getFeatureInfoTO);
       return getFeatureInfoDAO.getDatos();
    }

}
