/*
 * Read-only view of an integer-identified point carrying a label and float X/Y coordinates.
 */
package org.syvovio.to;

public interface INumeroPoliciaTO {

    public int getIdNumeroPolicia();
    public String getRotulo();
    public float getX();
    public float getY();


}
