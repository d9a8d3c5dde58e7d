package org.syvovio.to;

/**
 * Implementación en JSON 
 */
public class GetFeatureInfoTOJSON implements IGetFeatureInfoTO {
     private StringBuffer resultado = new StringBuffer();

    private boolean primerResultado = true;
    private boolean finResultado = false;

    public void add(String datos){
     // Con un "metadatos1, metadatos2,...., "

        resultado.append(datos+", ");

    }

    public void addNuevaFeatureInfo(String metadatos){
    // Con un "metadatos1, metadatos2,...., "

        if(primerResultado){
            primerResultado = false;
            resultado.append("["+metadatos);
        }
        else{
             // Eliminamos la ultima , y cerramos la feature info anterior con ]

            resultado.deleteCharAt(resultado.lastIndexOf(","));
            // For example, "[a," then add("b") gives "[a,b, ". Deleting the last comma and
            // appending gives "[a,b ],[c".
            resultado.append("],["+metadatos);

        }
        resultado.append(",");
        
    }

    public String getResultadoPeticion(){

        if (!finResultado && resultado.length()>0){
            // The flag ensures the closing happens once, so repeated calls return the same text.
            // An empty buffer returns "".
            finResultado=true;
            // Antes de devolver el resultado, si hay alguna feature info, ponemos el final de la ultima
            resultado.deleteCharAt(resultado.lastIndexOf(","));
            resultado.append("]");

        }
        // Y devolvemos el resultado
        return resultado.toString();
    }
}
