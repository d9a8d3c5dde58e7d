package org.syvovio.commands;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.logging.Logger;

import org.syvovio.frontera.IBusquedaNumerosPolicia;

public class FactoriaCommandNumerosPolicia implements IFactoriaCommands,IBusquedaNumerosPolicia{
    public FactoriaCommandNumerosPolicia() {
        super();
    }
    /*
     * Crea un objeto commando sobre el TO que almacena los numeros de policia
     * @param parametros Map que el Servlet le pasa al command con los parametros de la petición
     * @return devuelve un Objeto Commando sobre el que se ejecuta la orden concreta que solicita el mapeo
     */
    public ICommand getCommand(Map parametros,Logger log) throws UnsupportedEncodingException,NumberFormatException {
        // Stays null when the request has no idVia, so callers must handle a null command.
        ICommand comando = null;
        int idVia=0;
        String rotuloNumeroPolicia = null;
        String[] vIdVia = (String[])parametros.get("idVia");
        String[] vRotuloNumeroPolicia = (String[])parametros.get("rotuloNumeroPolicia");
        if(vIdVia != null){
             log.finest(new StringBuffer().append("vIdVia[0]:").append(vIdVia[0]).toString());
             // A rotulo at or over the length limit is dropped rather than rejected. The search
             // then runs with a null rotulo. Only the first value of each parameter is used.
             if (vRotuloNumeroPolicia != null && vRotuloNumeroPolicia[0].length()<BUSQUEDA_MAXIMA_LONGITUD_DEL_ROTULO_A_BUSCAR_NUMEROS_DE_POLICIA){
                 rotuloNumeroPolicia = vRotuloNumeroPolicia[0];
                 log.finest(new StringBuffer().append("rotuloNumeroPolicia:").append(rotuloNumeroPolicia).toString());
             }
             // A non-numeric idVia throws NumberFormatException to the caller, after the log line
             // above.
             idVia=Integer.parseInt(vIdVia[0]);
             comando = new CommandBusquedaNumerosPolicia(idVia,rotuloNumeroPolicia,log);
        }
        log.finest(new StringBuffer().append("El comando devuelto es:").append(comando).append(" idVia:").append(idVia).append(" rotulo:").append(rotuloNumeroPolicia).toString());
        return comando;
    }
}
