/*
 * Holds a message string and a state string through paired setters and getters.
 */
package org.syvovio.to;

public interface IInformadorEstadoTO {

    public void setMensaje(String mensaje);
    public String getMensaje();
    public void setEstado(String estado);
    public String getEstado();

}
