package org.syvovio.frontera;

/**
 * Interface en la que se definen dos parametros. El parametro en el que se
 * indica el formato de salida y el nombre con el que se guarda la clase factoria
 * de los diferentes formatos. También se indican los nombres posibles que puede
 * tener el parametro del formato de salida.
 * <p>
 * Cualquier servlet que devuelve en un <code>ArrayList</code> que implemente esta 
 * interface, bajo la clave 'resultadoBusqueda' ha de colocar una instancia de 
 * <code>FactoriaFormatoSalida</code>,bajo el nombre de variable 
 * FactoriaFormatoSalida, convenientemente configurada con el fin de que el servlet
 * 'FormateadorSalida' devuelva la cadena de resultados formateados.
 * </p>
 * @see FactoriaFormatoSalida
 */
public interface IFormatoSalida {
    /**
     * El tipo de formato de salida que genera json.
     */
    public static final String FORMATO_SALIDA_JSON = "json";
    /**
     * El tipo de formato de salida que genera xml.
     */
    public static final String FORMATO_SALIDA_XML = "xml";
    /**
     * El nombre del parametro en el que se coloca el formato de salida.
     */
    public static final String PARAM_FORMATO_SALIDA = "formato";
    /**
     * El nombre de variable que contendre la instancia de la clase factoria
     * que se encarga de generar la salida en el formato deseado.
     */
    public static final String CONFIG_FACTORIA_FORMATO_SALIDA = "factoriaFormatoSalida";
}
