/*
 * Stores a via's id, municipality id, name and min/max X/Y bounds, plus a list of INumeroPoliciaTO
 * entries. The list is created lazily by addNumeroPolicia or replaced wholesale by
 * setNumerosPolicia. Readers treat a null list as empty: the index lookup returns null and the
 * size is 0.
 */
package org.syvovio.to;

import java.util.ArrayList;

/**
 * Clase para definir las vias
 */

public class ViaTO implements IViaTO{
    private String nombre;
    private int idVia;
    private int idMunicipio;
    private float xMin;
    private float yMin;
    private float xMax;
    private float yMax;
    /**
     * Raw list, null until the first add or set; every reader checks for null first.
     */
    private ArrayList numerosPolicia = null;

    /**
     * This short form leaves idMunicipio at 0 and all four bounds at 0.0f.
     */
    public ViaTO(int idVia, String nombre) {
        this.idVia = idVia;
        this.nombre = nombre;
    }
        
    public ViaTO(int idVia, int idMunicipio, String nombre, float xMin, float yMin, float xMax, float yMax) {
        this.idVia = idVia;
        this.idMunicipio = idMunicipio;
        this.nombre = nombre;
        this.xMin = xMin;
        this.yMin = yMin;
        this.xMax = xMax;
        this.yMax = yMax;

    }

    public void addNumeroPolicia(INumeroPoliciaTO numeroPolicia){
        // The instanceof test is false only for null, so a null argument is silently ignored.
        if (numeroPolicia instanceof INumeroPoliciaTO){
            if (numerosPolicia == null){
                numerosPolicia = new ArrayList();
            }
            numerosPolicia.add(numeroPolicia);
        }
    }

    public INumeroPoliciaTO getNumeroPoliciaAtIndex(int index){
        
        // A missing list or an out-of-range index yields null instead of throwing; e.g. with two
        // entries, index 2 returns null. An element that is not an INumeroPoliciaTO throws
        // ClassCastException here.
        if (numerosPolicia!=null && index>=0 && index<numerosPolicia.size())
            return (INumeroPoliciaTO)numerosPolicia.get(index);
        else
            return null;
    }

    public int getSizeNumerosPolicia(){
        if (numerosPolicia!=null){
            return numerosPolicia.size();
        }else{
            return 0;
        }
    }

    public String getNombre(){
        return nombre;
    }

    public int getIdVia() {
        return idVia;
    }

    public int getIdMunicipio() {
        return idMunicipio;
    }

    public float getXMin() {
        return xMin;
    }

    public float getYMin() {
        return yMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getYMax() {
        return yMax;
    }

    /**
     * Devuelve nombre, idVia, idMunicipio, xMin, yMin, xMax, yMax
     * @return nombre, idVia, idMunicipio, xMin, yMin, xMax, yMax
     */
    public String toString(){

        // The list of numbers is left out of this text.
        return "nombre:" + this.nombre +
                        " idVia:" + this.idVia +
                        " idMunicipio:" + this.idMunicipio +
                        " xMin:" + this.xMin +
                        " yMin:" + this.yMin +
                        " xMax:" + this.xMax +
                        " yMax:" + this.yMax;
    }

    /**
     * Stores the caller's list reference itself, so later adds go into that list; passing null
     * returns the object to its empty state.
     */
    public void setNumerosPolicia(ArrayList numerosPolicia) {
        this.numerosPolicia = numerosPolicia;
    }
}
