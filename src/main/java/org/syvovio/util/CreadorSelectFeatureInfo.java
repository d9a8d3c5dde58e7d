package org.syvovio.util;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CreadorSelectFeatureInfo {

    /**
     * Este método crea una lista de campos para pasárselos a un La consulta SQL del selectFeatureInfo, la misma
     * respeta el formato de un array de String en Javascript.
     * 
     * @param campos un Mapa con los campos para recuperar sus valores. 
     * @param separador el operador de concatenación de la consulta.
     * @return un String con el formato '[campo1,campo2,...,campon]'.
     */
    public static String getJSONSQLSelect(Map campos, String separador){
        // Example: key "nombre" with separador "||" gives '[\'' || replace(nombre::text, '\'',
        // '\\\'') || '\']'. An empty map gives '[]'.
        StringBuffer concatenador = new StringBuffer();
        Set camposConsultar = campos.keySet();
        Iterator iterador = camposConsultar.iterator();
        concatenador.append("'[");
        while (iterador.hasNext()) {
            concatenador.append("\\'" + "' " + separador + " ");
            // las comillas de cada valor se escapan (\') para que no corten la lista
            concatenador.append("replace(" + iterador.next().toString() + "::text, '\\'', '\\\\\\'')");
            concatenador.append(" " + separador + " ");
            concatenador.append("'\\'");
            // The comma goes only between items, so there is none after the last.
            if (iterador.hasNext()){
                concatenador.append(",");
            }
        }
        concatenador.append("]'");
        return concatenador.toString();
    }
    
    /**
     * Este método crea una lista de campos para mostrarlos en el pop.
     * 
     * @param campos un Mapa con los campos para recuperar sus valores. 
     * @return un String con el formato ['valor1','valor2',...,'valorn'].
     */
    public static String getMetadatosJSON(Map campos){
        StringBuffer concatenador = new StringBuffer();
        Set camposConsultar = campos.entrySet();
        Iterator iterador = camposConsultar.iterator();
        concatenador.append("[");
        while (iterador.hasNext()) {
            // A null value becomes 'null' through String.valueOf. Quotes inside a value are
            // escaped so they cannot close the item.
            concatenador.append("'" + String.valueOf(((Map.Entry) iterador.next()).getValue()).replace("'", "\\'") + "'");
            if (iterador.hasNext()){
                concatenador.append(",");
            }
        }
        concatenador.append("]");
        return concatenador.toString();
    }
    
}
