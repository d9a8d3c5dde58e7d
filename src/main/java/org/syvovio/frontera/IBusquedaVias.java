package org.syvovio.frontera;

/**
 * Interface en la que se definen los campos donde se han de colocar
 * los parametros, datos de salida y errores para poder realizar la búsqueda
 * de vías. Esta interface hereda de los campos de la interface 'IBusqueda'.
 * @see IBusqueda
 */
public interface IBusquedaVias extends IBusqueda{
    /**
     * Indica que no se han pasado bien los parametros.
     */
    public static final String ESTADO_MENSAJE_ERROR_FALTA_NOMBRE_E_ID_VIA = "FALTA NOMBRE Y EL IDENTIFICADOR DE LA VÃ?A";
    /**
     * Indica que no se ha pasado bien el parametro que contiene el identificador del portal al que pertenece el nombre.
     */
    public static final String ESTADO_MENSAJE_ERROR_FALTA_ID_PORTAL = "FALTA EL IDENTIFICADOR DEL PORTAL";
}
