/*
 * Contract for commands that run against a DAO factory and return an untyped list.
 */
package org.syvovio.commands;

import java.sql.SQLException;
import java.util.ArrayList;

import org.syvovio.bd.FactoriaDAO;

public interface ICommand {
    
    public ArrayList execute(FactoriaDAO factoria) throws SQLException;
    
}
