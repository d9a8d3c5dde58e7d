/*
 * Implements INumeroPoliciaTO as a value holder whose id, coordinates and label are fixed by the
 * constructor, since no setters exist.
 */
package org.syvovio.to;

/**
 * Clase para definir un numero de policia
 */

public class NumeroPoliciaTO implements INumeroPoliciaTO{
    private int idNumeroPolicia;
    private float x;
    private float y;
    private String rotulo;

    /**
     * Argument order is id, x, y, label, unlike PoisTO, which takes the name before the
     * coordinates.
     */
    public NumeroPoliciaTO(int idNumeroPolicia, float x, float y, String rotulo) {
        this.idNumeroPolicia = idNumeroPolicia;
        this.x = x;
        this.y = y;
        this.rotulo = rotulo;
    }

    public int getIdNumeroPolicia() {
        return idNumeroPolicia;
    }

    public float getX(){
        return x;
    }

    public float getY(){
        return y;
    }


    public String getRotulo(){
        return rotulo;
    }
}
