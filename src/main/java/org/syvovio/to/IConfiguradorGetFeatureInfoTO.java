/*
 * Declares three string accessors returning the SELECT, FROM and WHERE parts of an SQL query.
 */
package org.syvovio.to;

public interface IConfiguradorGetFeatureInfoTO {

    public String getSQLSelect();
    public String getSQLFrom();
    public String getSQLWhere();

}
