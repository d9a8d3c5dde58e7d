/*
 * Calls CreadorSelectFeatureInfo.getJSONSQLSelect with a raw map of three string pairs, two
 * holding non-ASCII letters, and "||", then prints the result.
 */
package org.syvovio.util;

import java.util.HashMap;
import java.util.Map;

public class testeador {
    

    public static void main(String[] args) {
        Map mapa = new HashMap();
        mapa.put("nombre","p\u00fablico");
        mapa.put("cosa","\u00f1a\u00f1e\u00f1i");
        mapa.put("nada","eso");
        String rdo = CreadorSelectFeatureInfo.getJSONSQLSelect(mapa,"||");
        // print adds no trailing newline.
        System.out.print(rdo);
    }
}
