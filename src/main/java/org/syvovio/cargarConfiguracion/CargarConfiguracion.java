/*
 * Reads a Java properties file from the given path and copies a fixed list of logging, database,
 * POI-search and servlet keys into a Hashtable, which it returns. Keys in the file that are not on
 * the list are ignored. If opening or reading the file throws IOException, the method returns null
 * rather than a partly filled table. The stream is closed in the finally block whether or not
 * loading succeeded.
 */
package org.syvovio.cargarConfiguracion;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Holds no state, so one instance can serve repeated calls; each call opens its own stream.
 */
public class CargarConfiguracion {

    public CargarConfiguracion() {
    }

    /**
     * Returns a table keyed by the full property names, or null on an I/O error; callers must
     * check for null before reading keys.
     */
    public Hashtable cargaConfiguracion(String rutaFichero) {
        // Las claves que faltan en el fichero no se guardan: el llamante las lee como null
        Hashtable propiedadesDelFichero = new Hashtable() {
            // Hashtable.put throws NullPointerException on a null value, so without this check a
            // single absent key would abort the whole load.
            public synchronized Object put(Object clave, Object valor) {
                return valor == null ? null : super.put(clave, valor);
            }
        };
        Properties defaultProps = new Properties();
        FileInputStream in = null;
        String valorPropiedad = "";
        try {
            System.out.println("Vamos a cargar las propiedades las propiedades");
            in = new FileInputStream(rutaFichero);
            defaultProps.load(in);
            System.out.println("Se ha cargado las propiedades");
            // getProperty returns null for a key that is not in the file, and the overridden put
            // then drops it.
            propiedadesDelFichero.put("org.syvovio.log.logFile",
                           defaultProps.getProperty("org.syvovio.log.logFile"));

            propiedadesDelFichero.put("org.syvovio.log.logLevel",
                           defaultProps.getProperty("org.syvovio.log.logLevel"));
            
            propiedadesDelFichero.put("org.syvovio.log.logFileSizeBytes",
                          defaultProps.getProperty("org.syvovio.log.logFileSizeBytes"));

            propiedadesDelFichero.put("org.syvovio.log.logFileNumberFiles",
                          defaultProps.getProperty("org.syvovio.log.logFileNumberFiles"));
            //Propiedades de conexión a la base de datos.
            
            propiedadesDelFichero.put("org.syvovio.db.type",
                          defaultProps.getProperty("org.syvovio.db.type"));

             propiedadesDelFichero.put("org.syvovio.db.dataSourceName",
                          defaultProps.getProperty("org.syvovio.db.dataSourceName"));
            
            propiedadesDelFichero.put("org.syvovio.db.serverName",
                          defaultProps.getProperty("org.syvovio.db.serverName"));
            
            propiedadesDelFichero.put("org.syvovio.db.dbName",
                          defaultProps.getProperty("org.syvovio.db.dbName"));

             propiedadesDelFichero.put("org.syvovio.db.portNumber",
                          defaultProps.getProperty("org.syvovio.db.portNumber"));
            
            propiedadesDelFichero.put("org.syvovio.db.user",
                          defaultProps.getProperty("org.syvovio.db.user"));

            propiedadesDelFichero.put("org.syvovio.db.password",
                          defaultProps.getProperty("org.syvovio.db.password"));
            
            propiedadesDelFichero.put("org.syvovio.db.startConnections",
                          defaultProps.getProperty("org.syvovio.db.startConnections"));
             
            propiedadesDelFichero.put("org.syvovio.db.maxConnections",
                          defaultProps.getProperty("org.syvovio.db.maxConnections"));
            
            propiedadesDelFichero.put("org.syvovio.db.maxResults",
                          defaultProps.getProperty("org.syvovio.db.maxResults"));

            propiedadesDelFichero.put("org.syvovio.pois.busqueda",
                          defaultProps.getProperty("org.syvovio.pois.busqueda"));

            propiedadesDelFichero.put("org.syvovio.servlets.getEnable",
                          defaultProps.getProperty("org.syvovio.servlets.getEnable"));
        }
        catch (IOException ex) {
            ex.printStackTrace();
            // Discards any entries already copied, so the caller sees either the table or null,
            // never a partial table.
            propiedadesDelFichero = null;
        }
        finally {
            try {
                // in stays null when the FileInputStream constructor itself threw, such as for a
                // path that does not exist.
                if (in != null) in.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return propiedadesDelFichero;
    }
}
