/*
 * Builds a POI search command from the nombrePois and idMunicipio parameters. The name is split on
 * spaces into words, filtered by Filtrador.filtra, and paired with the parsed municipality id. It
 * returns null if either parameter is missing or the name is not strictly shorter than the length
 * limit. A non-numeric id throws NumberFormatException.
 */
package org.syvovio.commands;

import java.util.Map;
import java.util.logging.Logger;

import org.syvovio.frontera.IBusquedaPois;
import org.syvovio.util.Filtrador;

public class FactoriaCommandsPois implements IFactoriaCommands,IBusquedaPois{
    public ICommand getCommand(Map parametros,Logger log)  throws NumberFormatException{
        ICommand comando = null;
        String[] vNombrePois = (String[])parametros.get("nombrePois");
        String[] vCadIdMunicipio = (String[])parametros.get("idMunicipio");
        log.finest(new StringBuffer().append("vNombrePois:").append(vNombrePois).append(" ").append(vCadIdMunicipio).toString());
        if(vNombrePois != null && vCadIdMunicipio != null && vNombrePois[0].length()<BUSQUEDA_MAXIMA_LONGITUD_DEL_NOMBRE_A_BUSCAR_POIS_Y_VIAS){
            // For example, "plaza mayor" becomes ["plaza","mayor"], and a double space yields an
            // empty word that is passed on to the filter.
            String[] nombrePoisEnVector = vNombrePois[0].split(" ");
            String[] nombrePoisFiltrado = Filtrador.filtra(nombrePoisEnVector);
            int idMunicipio =Integer.parseInt(vCadIdMunicipio[0]);
            comando = new CommandBusquedaPois(nombrePoisFiltrado,idMunicipio,log);
        }
        return comando;
    }
}
