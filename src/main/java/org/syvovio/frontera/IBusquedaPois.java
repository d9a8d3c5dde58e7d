package org.syvovio.frontera;

/**
 * Interface en la que se definen los campos donde se han de colocar
 * los parametros, datos de salida y errores para poder realizar la búsqueda
 * de pois. Esta interface hereda de los campos de la interface 'IBusqueda'.
 * @see IBusqueda
 */
public interface IBusquedaPois extends IBusqueda{
    /**
     * Corresponde al nombre del parametro que contiene el nombre del punto de interés.
     */
    public static final String PARAM_NOMBRE_POIS = "nombrePois";
}
