/*
 * Common contract for every output wrapper: render its held result as one formatted string.
 */
package org.syvovio.formatosalida;

public interface FormatoSalida {

	public String getResultadoEnStringFormateado();
	
}
