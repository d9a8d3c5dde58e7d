package org.syvovio.to;

import java.util.ArrayList;

public interface IViaTO {

    // Métodos propietarios

    public void addNumeroPolicia(INumeroPoliciaTO seccion);

    // Métodos comunes
    public int getIdMunicipio();

    public int getIdVia();

    public String getNombre();

    public void setNumerosPolicia(ArrayList numerosPolicia);
    
    public INumeroPoliciaTO getNumeroPoliciaAtIndex(int index); // Reescritura del metodo get, ampliando su funcionalidad

    public int getSizeNumerosPolicia(); // Reescritura del metodo get, ampliando su funcionalidad

    public float getXMax();

    public float getXMin();
    
    public float getYMax();

    public float getYMin();

}
