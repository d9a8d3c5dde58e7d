/*
 * Searches points of interest by name words within one municipality. It takes a POI DAO from the
 * supplied factory, attaches the factory's connection to it, and returns whatever list getPois
 * produces.
 */
package org.syvovio.commands;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Logger;

import org.syvovio.bd.FactoriaDAO;
import org.syvovio.bd.PoisDAO;

public class CommandBusquedaPois implements ICommand {
    private String[] nombres;
    private int idMunicipio;
    private Logger log;
    CommandBusquedaPois(String[] nombres,int idMunicipio,Logger log){
        this.nombres=nombres;
        this.idMunicipio=idMunicipio;
        this.log=log;   
        
    }
    public ArrayList execute(FactoriaDAO factoria) throws SQLException {
        PoisDAO poisDao = factoria.getPoisDAO();
        poisDao.setConexion(factoria.getConexion());
        return poisDao.getPois(nombres,idMunicipio);
    }
    
}
