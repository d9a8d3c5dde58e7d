/*
 * Collects data and metadata strings through two add methods, then exposes a single result string.
 */
package org.syvovio.to;

public interface IGetFeatureInfoTO {
    public void add(String datos);
    public void addNuevaFeatureInfo(String metadatos);
    public String getResultadoPeticion();

}
