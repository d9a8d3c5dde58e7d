package org.syvovio.util;

import java.util.ArrayList;

public class Filtrador {
    
    
    /**
     * Filtra un arreglo de palabras, quitando las de una sola letra, las repetidas y palabras como
     * la, el, de, etc.
     * 
     * @param palabrasAFiltrar arreglo de palabras
     * @return un arreglo filtrado
     */
    public static String[] filtra(String[] palabrasAFiltrar) {
    	ArrayList resultado = new ArrayList();
		for (int i = 0; i < palabrasAFiltrar.length; i++) {
			if (palabrasAFiltrar[i].length() > 1 && !palabrasAFiltrar[i].equalsIgnoreCase("la") 
					&& !palabrasAFiltrar[i].equalsIgnoreCase("el") && !palabrasAFiltrar[i].equalsIgnoreCase("los")
					&& !palabrasAFiltrar[i].equalsIgnoreCase("las") && !palabrasAFiltrar[i].equalsIgnoreCase("de")
					&& !palabrasAFiltrar[i].equalsIgnoreCase("del") && !resultado.contains(palabrasAFiltrar[i])) {
				resultado.add(palabrasAFiltrar[i]);
			}
		}
		return (String[])resultado.toArray(new String[resultado.size()]);
    }
    
}
