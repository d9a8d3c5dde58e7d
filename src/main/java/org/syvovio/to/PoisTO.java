/*
 * Implements IPoisTO as a value holder whose id, name and coordinates are set once in the
 * constructor.
 */
package org.syvovio.to;

/**
 * Clase para definir un punto de interes
 */

public class PoisTO implements IPoisTO{
    private int idPois;
    private float x;
    private float y;
    private String nombre;

    /**
     * The name comes before the coordinates, the reverse of NumeroPoliciaTO, so swapping the two
     * call styles misplaces arguments.
     */
    public PoisTO(int idPois, String nombre, float x, float y) {
        this.idPois = idPois;
        this.nombre = nombre;
        this.x = x;
        this.y = y;
    }

    public int getIdPois() {
        return idPois;
    }

    public String getNombre(){
        return nombre;
    }

    public float getX(){
        return x;
    }

    public float getY(){
        return y;
    }

}
