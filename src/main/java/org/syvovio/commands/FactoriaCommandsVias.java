/*
 * Builds a street search command from the nombreVia and idMunicipio parameters, splitting the name
 * on spaces and filtering the words through Filtrador.filtra. It returns null when a parameter is
 * missing or the name reaches the length limit, and a non-numeric id throws NumberFormatException.
 */
package org.syvovio.commands;

import java.util.Map;
import java.util.logging.Logger;

import org.syvovio.frontera.IBusquedaVias;
import org.syvovio.util.Filtrador;

public class FactoriaCommandsVias implements IFactoriaCommands,IBusquedaVias{
    public ICommand getCommand(Map parametros,Logger log) throws NumberFormatException{
        ICommand comando = null;
        //TODO: Controlar cadena, sobre todo la propiedad getEnable 
        String[] vNombreVia = (String[])parametros.get("nombreVia");
        String[] vCadIdMunicipio = (String[])parametros.get("idMunicipio");
        // A name exactly as long as the limit is rejected along with longer ones, since the
        // comparison is strict.
        if(vNombreVia != null && vCadIdMunicipio != null && vNombreVia[0].length()<BUSQUEDA_MAXIMA_LONGITUD_DEL_NOMBRE_A_BUSCAR_POIS_Y_VIAS){
            String[] nombreViaEnVector = vNombreVia[0].split(" ");
            String[] nombreViaFiltrado = Filtrador.filtra(nombreViaEnVector);
            int idMunicipio =Integer.parseInt(vCadIdMunicipio[0]);
            comando = new CommandBusquedaVias(idMunicipio,nombreViaFiltrado,log);
        }
        return comando;
    }
}
