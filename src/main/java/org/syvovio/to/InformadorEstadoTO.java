/*
 * Mutable holder of a query's status and message. The constructor sets both, and setters can
 * replace either. No value is checked, so either may be null.
 */
package org.syvovio.to;

/**
 * Clase para definir el estado y el mensaje de una consulta
 */

public class InformadorEstadoTO implements IInformadorEstadoTO{
    private String estado;
    private String mensaje;

    public InformadorEstadoTO(String estado, String mensaje) {
        this.estado = estado;
        this.mensaje = mensaje;
    }

    public void setMensaje(String mensaje){
        this.mensaje = mensaje;
    }

    public String getMensaje(){
        return mensaje;
    }

    public void setEstado(String estado){
        this.estado = estado;
    }

    public String getEstado(){
        return estado;
    }
}
