/*
 * Read-only view of an integer-identified point carrying a name and float X/Y coordinates.
 */
package org.syvovio.to;

public interface IPoisTO {

    public int getIdPois();
    public String getNombre();
    public float getX();
    public float getY();


}
