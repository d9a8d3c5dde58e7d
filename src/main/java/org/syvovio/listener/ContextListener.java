package org.syvovio.listener;

import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.syvovio.bd.ConfiguracionGetFeatureInfoDAO;
import org.syvovio.bd.ConfiguracionGetFeatureInfoDAOPostgreSQL;
import org.syvovio.bd.FactoriaDAO;
import org.syvovio.cargarConfiguracion.CargarConfiguracion;

/**
 * <p>* Esta clase es la que inicializa la factoria DAO,
 * y la agrega al contexto de los servlets<br>
 * La clase se ejecutara cuando el contendor de servlets arranque y pare
 * @see org.syvovio.bd.FactoriaDAO
 */
public class ContextListener implements ServletContextListener {

    // Referencia al contexto:
    private ServletContext context = null;
    // Factoria de acceso a datos
    private FactoriaDAO factoriaDAO = null;
    // El fichero de log
    private static FileHandler fh = null;
    // El cargador de las propiedades
    private static CargarConfiguracion cc = null;
    // Almacen de propiedades
    private static Hashtable propiedades = null;
    // Log
    private static Logger log = null;

    // ----------------------------------------------------------------------
    /**
     * Este metodo se ejecuta al principio, es decir al arrancar el servidor
     * @param sce 
     */
    public void contextInitialized(ServletContextEvent sce) {

        // The context is kept in a field because contextDestroyed needs it to remove the
        // attribute.
        context = sce.getServletContext();

        // Obtenemos el apuntador hacia el fichero de propiedades
        String ficheroConfiguracion = context.getInitParameter("ficheroConfiguracion");

        // Obtenemos la ruta absoluta de la ubicación de la aplicación (WebContent)
        String realPath = context.getRealPath("/");

        // obtenemos el caracter separador de directorios
        String fileSep = System.getProperty("file.separator");

        // Una capa de protección de null para que no pete por si acaso no coge la ruta de la aplicación.
        // Además nos aseguramos que la ruta acaba con un / o \
        if (realPath!=null && !realPath.endsWith(fileSep)){
            // The separator is added so that realPath plus a relative name forms a path, both for
            // the configuration file and for the log file.
            realPath += fileSep;
        }

        System.out.println("El archivo de configuracion se va a buscar en:"+realPath+ficheroConfiguracion);

        // Vamos a cargar las propiedades de configuración accediendo al archivo de propiedades
        // que esta definido en el .xml y que esta en la ubicación realPath
        cc = new CargarConfiguracion();
        // A null result skips straight to the final else. No factory is created, and
        // contextDestroyed then finds factoriaDAO null.
        propiedades = cc.cargaConfiguracion(realPath + ficheroConfiguracion);

        // Si se ha cargado con exito el fichero de configuración
        if (propiedades != null) {

            // Ahora debemos crear el log.
            System.out.println("propiedad log:" + propiedades.get("org.syvovio.log.logFile"));

            // Every startup step shares this try. A failure is only printed, so the container
            // keeps starting without the "factoriaDAO" attribute.
            try {
                // Declaramos el manejador del archivo de log

                // Realizamos una capa de protección para que no rompa si se cargan mal las propiedades del log
                if (propiedades.get("org.syvovio.log.logFileSizeBytes")!= null && propiedades.get("org.syvovio.log.logFileNumberFiles") != null){
                    // Si se ha cargado todos los datos correctos
                    fh = new FileHandler(realPath +  propiedades.get("org.syvovio.log.logFile"),
                                           Integer.parseInt((String) propiedades.get("org.syvovio.log.logFileSizeBytes")),
                                           Integer.parseInt((String) propiedades.get("org.syvovio.log.logFileNumberFiles")) );
                }
                else{
                    // Si no se ha cargado las propiedades solo pasamos la ruta del archivo de log
                    fh = new FileHandler( realPath +  propiedades.get("org.syvovio.log.logFile"));
                }

                // Enlazamos el log con el nombre del paquete de la aplicación
                log = Logger.getLogger("org.syvovio.log");

                // agregamos el manejador al log
                log.addHandler(fh);
                
                // Ahora vamos a definir el nivel de notificaciones del archivo de log
                String nivelLog = (String) propiedades.get("org.syvovio.log.logLevel");
                // logLevel must be present. Matching ignores case, and any other value falls back
                // to INFO.
                if (nivelLog.equalsIgnoreCase("finest")){
                    log.setLevel(Level.FINEST);
                }
                else if (nivelLog.equalsIgnoreCase("warning")){
                    log.setLevel(Level.WARNING);
                }
                else if (nivelLog.equalsIgnoreCase("info")){
                    log.setLevel(Level.INFO);
                }
                else{
                    log.setLevel(Level.INFO);
                    // This is logged after the level is set to INFO, so the message passes the
                    // level filter.
                    log.info("el nivel de log seleccionado era: "+nivelLog+" y se ha cargado por defecto nivel info");
                }

                
                // Cargamos a partir de la configuración qué tablas y campo debemos buscar
                String cadenaTablasABuscar = (String) propiedades.get("org.syvovio.pois.busqueda");
                // Splitting on one space makes two consecutive spaces yield an empty entry. For
                // example, "public.pois public.otros" gives two tables.
                String[] tablasABuscar;

                // Analizando el valor que tenga lo agregamos a un array
                if (cadenaTablasABuscar!=null)  tablasABuscar = cadenaTablasABuscar.split(" ");
                else{
                    // Especificamos asi una tabla pois por defecto
                    tablasABuscar = new String[1];
                    tablasABuscar[0]="public.pois";
                    log.warning("No se encontraron las tablas a buscar, por defecto sera public.pois");
                }
                
                // Cargamos el numero maximo de resultados devueltos por el driver
                int maxResults = Integer.parseInt((String) propiedades.get("org.syvovio.db.maxResults"));
                // Zero means no limit and becomes Integer.MAX_VALUE. The key must be present and
                // numeric, or parseInt throws.
                if (maxResults == 0)
                    maxResults = Integer.MAX_VALUE;
                

                // Crear un pool de conexiones
                factoriaDAO = FactoriaDAO.getFactoriaDAO(
                        (String) propiedades.get("org.syvovio.db.type"),
                        (String) propiedades.get("org.syvovio.db.dataSourceName"),
                        (String) propiedades.get("org.syvovio.db.serverName"),
                        (String) propiedades.get("org.syvovio.db.dbName"),
                        Integer.parseInt((String) propiedades.get("org.syvovio.db.portNumber")),
                        (String) propiedades.get("org.syvovio.db.user"),
                        (String) propiedades.get("org.syvovio.db.password"),
                        Integer.parseInt((String) propiedades.get("org.syvovio.db.startConnections")),
                        Integer.parseInt((String) propiedades.get("org.syvovio.db.maxConnections")),
                        log,tablasABuscar, maxResults
                );

                // Mientras, agregamos al atributo en el contexto
                context.setAttribute("factoriaDAO", factoriaDAO);

                //***************************
                // Guardamos en el log el nombre del campo de cada tabla a buscar
                StringBuffer cadena = new StringBuffer();
                // Each name is followed by a space. The trailing space also separates the list
                // from the next text in the log message.
                for (int i=0; i<tablasABuscar.length; i++){
                    cadena.append(tablasABuscar[i]+ " ");
                }

                //************************
                Boolean metodoGetHabilitado = Boolean.valueOf((String) propiedades.get("org.syvovio.servlets.getEnable"));
                // Any value other than "true", ignoring case, gives false, and so does a missing
                // key. The GetFeatureInfo setup below dereferences factoriaDAO, so it must stay
                // after the factory is built.
                context.setAttribute("metodoGetHabilitado", metodoGetHabilitado);

                // Y avisamos a la consola de ello
                log.info("Se ha inicializado y agregado al contexto con exito la factoria DAO:"+
                         factoriaDAO + " las tablas a buscar para pois:"+
                         cadena.toString()+"metodo get habilitado:"+metodoGetHabilitado);

                // *********************************************************
                // Temporalmente ponemos aquí el agregar el configurador al DAO

                temporalAgregaConfiguradorGetFeatureInfo(log);

                // *********************************************************
            }

            catch (IOException ex) {
                System.err.println("No se pudo obtener el fichero de propiedades.");
                ex.printStackTrace();
            }

            catch (Exception ex) {
                // This also catches NumberFormatException from any missing or non-numeric numeric
                // key.
                ex.printStackTrace();
            }

        } else {
            // No logger exists yet at this point, so only stderr is available.
            System.err.println("No se pudo arrancar el pool de conexiones ya que " +
                               "no se encontrado el archivo de propiedades en la " +
                               "ruta:" + realPath + ficheroConfiguracion);
        }
    }

    // ----------------------------------------------------------------------
    // Este metodo es el que se ejecuta al final es decir al parar el servidor
    public void contextDestroyed(ServletContextEvent sce) {
        // Cerramos el pool de conexiones
        if (factoriaDAO!=null) factoriaDAO.closePool();

        // Antes de borrarlo, lo sacamos del contexto
        context.removeAttribute("factoriaDAO");

        // y liberamos heap
        factoriaDAO = null;

        // Cerramos el archivo de log
        if (fh!=null) {
            // The handler is detached before closing because the named logger outlives this
            // context, and a later startup in the same JVM gets the same logger back.
            log.removeHandler(fh);
            fh.close();
        }
        
    }

    // ----------------------------------------------------------------------
        /**
     *
     * Esta temporalmente agregando una configuración de la instancia estática del DAO realizada en este metodo
     */
    private void
    temporalAgregaConfiguradorGetFeatureInfo(Logger log){

        // Primero creamos el contenedor
        HashMap configuracionGetFeatureInfo = new HashMap();

        // **************************************************
        // Creamos la configuración para las parcelas
        // necesitamos crear su contenedor de propiedades
        HashMap propiedadesParcelas = new HashMap();

        // Keys are columns, qualified by table where the FROM joins two tables, and values are
        // display labels.
        propiedadesParcelas.put("parcelas.id","Id");
        propiedadesParcelas.put("parcelas.tipo","Tipo de parcela");
        propiedadesParcelas.put("public.parcelas.length","Longitud ");
        propiedadesParcelas.put("parcelas.area","Area");
        propiedadesParcelas.put("parcelas.id_via","Identificador de la via");
        propiedadesParcelas.put("public.municipios.nombreoficial","Nombre municipio");

        int escalaMinima=100;
        int escalaMaxima=5000;
        double sensibilidadRaton=1;
        String nombreQueryLayerId="PARCELAS";
        String nombreQueryLayerPublico= "PARCELAS DE URBANA";
        // Leading and trailing spaces let this fragment be concatenated with other SQL text.
        String sqlFrom = " FROM public.parcelas inner join public.municipios on parcelas.id_municipio = municipios.id ";
        String sqlWhere= " WHERE ";
        String columnaIdMunicipio=" id_municipio ";
        String tipoGeometrico="POLYGON";
        // This is qualified by table because municipios is joined in.
        String columnaGeometrica="public.parcelas.GEOMETRY";

        // The layer id becomes the map key, so ids must be unique. A repeated id replaces the
        // earlier entry.
        ConfiguracionGetFeatureInfoDAO parcelas = new ConfiguracionGetFeatureInfoDAOPostgreSQL(

        escalaMinima,
        escalaMaxima,
        sensibilidadRaton,
        nombreQueryLayerId,
        nombreQueryLayerPublico,
        propiedadesParcelas,
        sqlFrom,
        sqlWhere,
        columnaIdMunicipio,
        tipoGeometrico,
        columnaGeometrica,
        log);
                        

        // Agregamos la consulta de las parcelas al contenedor
        configuracionGetFeatureInfo.put(parcelas.getNombreQueryLayerId(),parcelas);

        // ****************************************************
        // Creamos la configuración para los pois

        HashMap propiedadesPois = new HashMap();

        propiedadesPois.put("id","Id");
        propiedadesPois.put("nombre","Nombre del Punto de Interes");
        propiedadesPois.put("tipo","Tipo");
        

        int escalaMinimaPois=100;
        int escalaMaximaPois=5000;
        double sensibilidadRatonPois=1;
        String nombreQueryLayerIdPois="POIS";
        String nombreQueryLayerPublicoPois= "PUNTOS DE INTERES";
        String sqlFromPois = " FROM public.pois ";
        String sqlWherePois= " WHERE ";
        String columnaIdMunicipioPois=" id_municipio ";
        String tipoGeometricoPois="POINT";
        // This is unqualified because the FROM names only one table.
        String columnaGeometricaPois="GEOMETRY";

        ConfiguracionGetFeatureInfoDAO pois = new ConfiguracionGetFeatureInfoDAOPostgreSQL(

        escalaMinimaPois,
        escalaMaximaPois,
        sensibilidadRatonPois,
        nombreQueryLayerIdPois,
        nombreQueryLayerPublicoPois,
        propiedadesPois,
        sqlFromPois,
        sqlWherePois,
        columnaIdMunicipioPois,
        tipoGeometricoPois,
        columnaGeometricaPois,
        log);


        // Agregamos la consulta de los pois al contenedor
        configuracionGetFeatureInfo.put(pois.getNombreQueryLayerId(),pois);

        // Finalmente, damos la configuración a la instancia estática del DAO
        factoriaDAO.setConfiguracionGetFeatureInfo(configuracionGetFeatureInfo);

    }

}
