package org.syvovio.frontera;

/**
 * Interface en la que se definen el nombre del parametro para indicar el tipo de búsqueda
 * (vias,numerosPolicia o pois) y las rutas a las que se han de enviar las
 * peticiones.
 */
public interface IFrontController {

    /**
     * El nombre del parametro donde se guarda el tipo de búsqueda.
     */
    public static final String PARAM_TIPO_BUSQUEDA = "tipo";
    /**
     * Corresponde al servlet de los números de policía.
     */
    public static final String RUTA_BUSQUEDAS_NUMEROS_POLICIA = "/busqueda/numerosPolicia";
    /**
     * Corresponde al servlet de los pois.
     */
    public static final String RUTA_BUSQUEDAS_POIS = "/busqueda/pois";
    /**
     * Corresponde al servlet de las vias.
     */
    public static final String RUTA_BUSQUEDAS_VIAS = "/busqueda/vias";
    /**
     * Corresponde al servlet que implementa el protocolo GetFeatureInfo.
     */
    public static final String RUTA_BUSQUEDAS_GET_FEATURE_INFO = "/Busqueda/GetFeatureInfo";


    /**
     * El identificador de búsqueda correspondiente al servlet de búsqueda de números de policía.
     */
    public static final String SERVLET_BUSQUEDAS_NUMEROS_POLICIA = "numerosPolicia";
    /**
     * El identificador de búsqueda correspondiente al servlet de búsqueda de pois.
     */
    public static final String SERVLET_BUSQUEDAS_POIS = "pois";
    /**
     * El identificador de búsqueda correspondiente al servlet de búsqueda de vías.
     */
    public static final String SERVLET_BUSQUEDAS_VIAS = "vias";
}
