package org.syvovio.commands;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Logger;

import org.syvovio.bd.FactoriaDAO;
import org.syvovio.bd.NumeroPoliciaDAO;

public class CommandBusquedaNumerosPolicia implements ICommand{
    private int idVia;
    private String rotuloNumeroPolicia;
    private Logger log;
    /**
     * Crea un commando para la busqueda de Numeros de Policia asociados en la via seleccionada anteriormente
     * @param int idVia. Identificador de la via de la cual se quieren consultar los numeros de policia
     * @param String rotuloNumeroPolicia. Nombre del numero de policia por si se hace una consulta concreta
     */
    CommandBusquedaNumerosPolicia(int idVia,String rotuloNumeroPolicia,Logger log){
        super();
        this.idVia=idVia;
        this.rotuloNumeroPolicia=rotuloNumeroPolicia;
        this.log=log;
    }
    /*
     * Ejecuta el commando que busca en la base de datos los números de policia asociados a la vía
     * @param factoria. Instancia concreta de la factoria
     * @return devuelve un array con la información obtenida de la busqueda
     */    
    public ArrayList execute(FactoriaDAO factoria) throws SQLException {
        ArrayList resultado = null;  
        NumeroPoliciaDAO numeroPoliciaDAO = factoria.getNumeroPoliciaDAO();
        Connection conexion = factoria.getConexion();
        numeroPoliciaDAO.setConexion(conexion);
        log.finest(new StringBuffer().append("Antes de ejecutar la busqueda: idVia:").append(idVia).append(" rotuloNumeroPolicia:").append(rotuloNumeroPolicia).toString());
        if(rotuloNumeroPolicia != null){
            resultado = numeroPoliciaDAO.getNumeroPolicia(rotuloNumeroPolicia,idVia);
        }else{
            resultado = numeroPoliciaDAO.getNumerosPolicia(idVia);
        }
        return resultado;
    }
    

}
