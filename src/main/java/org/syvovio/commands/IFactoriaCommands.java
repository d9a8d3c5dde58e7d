/*
 * Contract for choosing an ICommand from an untyped parameter map, given a logger.
 */
package org.syvovio.commands;

import java.util.Map;
import java.util.logging.Logger;

public interface IFactoriaCommands {
    public ICommand getCommand(Map parametros,Logger log) throws Exception;
}
