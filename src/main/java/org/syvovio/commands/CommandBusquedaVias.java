package org.syvovio.commands;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Logger;

import org.syvovio.bd.FactoriaDAO;
import org.syvovio.bd.ViaDAO;

public class CommandBusquedaVias implements ICommand{
    /**
     * The -1 default is always overwritten by the constructor.
     */
    private int idMunicipio = -1;
    private String[] nombreVia;
    private Logger log;
    /**
     * Comando para la busqueda del tramo de via
     * @param int idMunicipio. Identificador del municipio donde se realizará la búsqueda
     * @param String[] nombreVia. Cadena de texto con el nombre la vía
     */
    CommandBusquedaVias(int idMunicipio,String[] nombreVia, Logger log){
        super();
        this.idMunicipio = idMunicipio;
        this.nombreVia = nombreVia;
        this.log = log;
    }
    /**
     * El commando lanzará el ViaDAO para que busque la información en la base de datos
     * @param factoria. Factoria DAO que proporciona la conexión a la base de datos
     */
    public ArrayList execute(FactoriaDAO factoria) throws SQLException {
        ViaDAO viaDAO = factoria.getViaDAO();
        // The connection is set on the DAO before getVias queries it.
        viaDAO.setConexion(factoria.getConexion());
        return viaDAO.getVias(nombreVia,idMunicipio);
    }
}
