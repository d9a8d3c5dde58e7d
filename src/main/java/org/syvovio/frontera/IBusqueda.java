package org.syvovio.frontera;

/**
 * Interface que ha de ser implementado por cada servlet que se encarga 
 * de realizar búsquedas. Cada servlet que implemente esta interfaz debera crear 
 * un comando y ejecutarlo, obtendra el resultado el cual lo añadira a un atributo 
 * del request junto con el tipo de clase factoria dedicada a la salida 
 * formateada de los resultados buscados. Para una adecuada comunicación,
 * los parametros que gestiones a la entrada, datos que devuelven y errores 
 * seran proporcionados por los campos respectivos de esta interface.
 */
public interface IBusqueda extends IConfiguracionLog{

    //parámetros de configuración leídos del contexto del servlet
    /**
     * La clave bajo la cual se guarda la factoría DAO en el contexto del servlet.
     */
    public static final String CONFIG_FACTORIA_DAO = "factoriaDAO"; 
    /**
     * La clave que se utiliza para saber si el método GET esta habilitado.
     */
    public static final String CONFIG_METODO_GET_HABILITADO = "metodoGetHabilitado"; 
    //parámetros de entrada de los diferentes servlets
    
    /**
     * El tamaño máximo del nombre a buscar de las vías y pois.
     */
    public static final int BUSQUEDA_MAXIMA_LONGITUD_DEL_NOMBRE_A_BUSCAR_POIS_Y_VIAS = 80;

    //parametros de salida
    /**
     * Corresponde a la clave bajo la cual están los datos de salida.
     */
    public static final String RESULTADO_BUSQUEDA = "resultadoBusqueda";

    // estados y mensajes de salida
    /**
     * Corresponde a la clave bajo la cual se devuelve el estado de la consulta.
     */
    public static final String ESTADO_PETICION = "estado"; 
    /**
     * Sirve para indicar que se ha producido un error en la consulta.
     */
    public static final String ESTADO_CONSULTA_ERROR = "1";
    /**
     * Sirve para indicar que la consulta se ha realizado correctamente.
     */
    public static final String ESTADO_CONSULTA_OK = "0";
    /**
     * Corresponde a la clave bajo la cual se devuelve el mensaje de la consulta.
     */
    public static final String ESTADO_MENSAJE = "mensaje";
    /**
     * Indica que ha ocurrido un error al solicitar una ruta.
     */
    public static final String ESTADO_MENSAJE_ERROR_RUTA_INVALIDA = "RUTA SOLICITADA NO ES VALIDA";
    /**
     * Indica que ha ocurrido un error a la hora de ejecutar una sentencia SQL.
     */
    public static final String ESTADO_MENSAJE_ERROR_SQL = "ERROR EN LA CONEXION O EN LA EJECUCION DEL SQL";
    /**
     * Indica que ha ocurrido un error en el formato de salida solicitado.
     */
    public static final String ESTADO_MENSAJE_ERROR_FORMATO_SALIDA = "EL FORMATO DE SALIDA SOLICITADO NO ESTA SOPORTADO";
    /**
     * Indica que ha ocurrido un error inesperado.
     */
    public static final String ESTADO_MENSAJE_ERROR_DESCONOCIDO = "HA SURGIDO UN ERROR INESPERADO";
    /**
     * Indica que los caracteres de la codificación de los parametros no es correcta.
     */
    public static final String ESTADO_MENSAJE_ERROR_CODIFICACION_CARACTERES_INVALIDA = "LA CODIFICACION DE CARACTERES NO ES VALIDA";
    /**
     * Indica que se esperaba un argumento numérico.
     */
    public static final String ESTADO_MENSAJE_ERROR_SE_ESPERABA_ARGUMENTO_NUMERICO = "UN ARGUMENTO PASADO DEBERIA SER NUMERICO";
    /**
     * Indica que no se ha pasado correctamente un parametro.
     */
    public static final String ESTADO_MENSAJE_ERROR_EN_EL_PASO_DE_PARAMETROS = "NO SE HAN PASADO LOS ARGUMENTOS ADECUADOS";
    /**
     * Se produce cuando no se puede obtener resultados a través del comando ejecutado.
     */
    public static final String ESTADO_MENSAJE_ERROR_NO_HAY_COLECCION_CON_RESULTADOS = "NO HAY COLECCION CON RESULTADOS";
    /**
     * Indica que se ha devuelto UN RESULTADO.
     */
    public static final String ESTADO_MENSAJE_OK_UN_RESULTADO = "UN RESULTADO";
    /**
     * Indica que no se ha devuelto NINGUN RESULTADO.
     */
    public static final String ESTADO_MENSAJE_OK_CERO_RESULTADO = "NINGUN RESULTADO";
    /**
     * Indica que se ha devuelto MUCHOS RESULTADOS.
     */
    public static final String ESTADO_MENSAJE_OK_MUCHOS_RESULTADOS = "MUCHOS RESULTADOS";

    // otra información importante
    /**
     * Indica que se ha de acceder al servlet FormateadorSalida.
     */
    public static final String RUTA_BUSQUEDAS_FORMATEADOR_SALIDA = "/busqueda/formateadorSalida";

    /**
     * El nombre del parametro para el identificador de la vía.
     */
    public static final String PARAM_ID_VIA = "idVia";
    /**
     * El nombre del parametro para el nombre de la vía.
     */
    public static final String PARAM_NOMBRE_VIA = "nombreVia";
    /**
     * El nombre del parametro para el identificador del municipio.
     */
    public static final String PARAM_ID_MUNICIPIO = "idMunicipio";
    
}
