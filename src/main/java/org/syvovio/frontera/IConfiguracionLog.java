package org.syvovio.frontera;

/**
 * Interface que mantiene la clave del nombre bajo la cual se configuran los datos del log web.
 */
public interface IConfiguracionLog {

    /**
     * La clave bajo la cual se guarda el nombre del log.
     */
    public static final String CONFIG_NOMBRE_LOG = "org.syvovio.log";
    
}
