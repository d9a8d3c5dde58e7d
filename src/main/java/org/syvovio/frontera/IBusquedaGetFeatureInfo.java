package org.syvovio.frontera;

/**
 * Interface en la que se definen los diferentes parametros del protocolo GetFeatureInfo
 * aplicados a la búsqueda de información geográfica.
 * @see IBusqueda
 */
public interface IBusquedaGetFeatureInfo extends IBusqueda{

    /**
     * Parametro que indica la caja de coordenadas de la leyenda.
     */
    public static final String PARAM_BBOX = "BBOX";
    /**
     * Parametro en el que se indica el ancho de la leyenda.
     */
    public static final String PARAM_WIDTH = "WIDTH";
    /**
     * Parametro en el que se indica el alto de la leyenda.
     */
    public static final String PARAM_HEIGHT = "HEIGHT";
    /**
     * Parametro en el que se indica la coordenada del eje x del punto seleccionado sobre el mapa.
     */
    public static final String PARAM_X = "X";
    /**
     * Parametro en el que se indica la coordenada del eje y del punto seleccionado sobre el mapa.
     */
    public static final String PARAM_Y = "Y";
    /**
     * Parametro donde se indican las capas sobre las que se va ha hacer el GetFeatureInfo.
     */
    public static final String PARAM_QUERY_LAYERS = "QUERY_LAYERS";
    /**
     * Parametro donde se indica el formato de salida del resultado del GetFeatureInfo. 
     * Ejemplo: application/vnd.ogc.gml
     */
    public static final String PARAM_INFO_FORMAT = "INFO_FORMAT";
    /**
     * Parametro en el que se indica el sistema de referencia del punto seleccionado. 
     */
    public static final String PARAM_SRS = "SRS";
}
