/*
 * Marker subtype of FormatoSalida that groups the JSON output wrappers and adds no methods.
 */
package org.syvovio.formatosalida.json;

import org.syvovio.formatosalida.FormatoSalida;

public interface FormatoJSON extends FormatoSalida {

}
