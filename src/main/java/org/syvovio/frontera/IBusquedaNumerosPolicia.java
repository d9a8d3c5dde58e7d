package org.syvovio.frontera;

/**
 * Interface en la que se definen los campos donde se han de colocar
 * los parametros, datos de salida y errores para poder realizar la búsqueda
 * de números de policía.
 */
public interface IBusquedaNumerosPolicia extends IBusqueda{
    /**
     * El nombre del parametro que corresponde al identificador del número de policia.
     */
    public static final String PARAM_ID_NUMERO_POLICIA = "idNumeroPolicia";
    /**
     * El nombre del parametro que corresponde al texto del rotulo del número de policia.
     */
    public static final String PARAM_ROTULO_NUMERO_POLICIA = "rotuloNumeroPolicia";

    /**
     * El tamaño máximo del rotulo del número policia que se etrega a la clase que se encarga de busqueda en la BD.
     */
    public static final int BUSQUEDA_MAXIMA_LONGITUD_DEL_ROTULO_A_BUSCAR_NUMEROS_DE_POLICIA = 8;
}
