/*
 * Handles searches for numeros de policia through a command chosen from the request parameters.
 * processRequest copies the parameters, lets a request attribute idVia override the parameter,
 * asks the command factory for a command and runs it against the DAO factory stored in the servlet
 * context. The raw list is then either formatted here and forwarded to /busqueda/formateadorSalida
 * with attributes estado, mensaje, resultadoBusqueda and factoriaFormatoSalida, or left as a raw
 * request attribute when nombreVia is set. Every failure path sets estado "1" plus a fixed mensaje
 * and dispatches to the same formatter, which wraps the state and result into the response body.
 */
package org.syvovio.frontera;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.syvovio.bd.FactoriaDAO;
import org.syvovio.commands.FactoriaCommandNumerosPolicia;
import org.syvovio.commands.ICommand;
import org.syvovio.commands.IFactoriaCommands;
import org.syvovio.formatosalida.FactoriaFormatoSalida;
import org.syvovio.formatosalida.FormatoSalida;

/**
 * LLega la peticion para buscar numeros de policia, obtiene los datos de la
 * la peticion y los envia a una factoria de comandos que intenta obtener un
 * comando que ejecuta la logica del negocio dependiendo de los parametros. Si
 * obtiene un comando adecuado, es ejecutado y pasa los resultados a
 * {@link BusquedaFormateadorSalida}. Si por el contrario no se obtiene ningun
 * comando se devuelve un error indicando los parametros validos.
 */
public class BusquedaNumeroPolicia extends HttpServlet implements
        IBusquedaNumerosPolicia, IFormatoSalida {

   /**
    * Created on the first request and reused by this servlet instance for all later requests.
    */
   private IFactoriaCommands factoriaNumerosPolicia = null;
   private Logger log;
   /**
    * Sent as the mensaje when the factory returns no command, telling the client which parameters
    * are accepted.
    */
   private static final String ESTADO_MENSAJE_ERROR_EN_EL_PASO_DE_PARAMETROS_NUMEROS_POLICIA
           = "NO SE HAN PASADO LOS ARGUMENTOS ADECUADOS Los parametros validos son:idMunicipio formato  idVia rotuloNumeroPolicia opcionalmente el idNumeroPolicia";

   /**
    * Procesa las peticiones GET y POST.
    * @param request
    * @param response
    * @throws javax.servlet.ServletException
    * @throws java.io.IOException
    */
   protected void processRequest(HttpServletRequest request,
           HttpServletResponse response)
   throws ServletException, IOException {

      // Looked up again on every request; the same named logger is returned each time, so the
      // field always holds the same object.
      log = Logger.getLogger("org.syvovio.log");
      log.finest("estamos en busqueda numeros policia");
      ServletContext context = this.getServletContext();
      // Copied into a HashMap because the map from getParameterMap is unmodifiable under the
      // servlet API, and the next step may need to put idVia into it.
      Map parametros = new HashMap(request.getParameterMap());
      // When a request attribute idVia is present, it replaces any idVia query parameter; it is
      // read as a String array to match the shape of parameter map values.
      String[] sIdVia = (String[]) request.getAttribute("idVia");
      if (sIdVia != null) {
         parametros.put("idVia", sIdVia);
      }
      log.finest(new StringBuffer("parametros obtenidos:").append(parametros).toString());
      if (factoriaNumerosPolicia == null) {
         factoriaNumerosPolicia = new FactoriaCommandNumerosPolicia();
      }
      log.finest(new StringBuffer("factoria obtenida:").append(factoriaNumerosPolicia).toString());
      ICommand comando = null;
      try {
         // A null command means the parameters fit no known search and leads to the error branch
         // at the end of the try block.
         comando = factoriaNumerosPolicia.getCommand(parametros, log);
         ArrayList numerosPoliciaSinFormatear = null;
         if (comando != null) {
            // The DAO factory comes from the servlet context attribute factoriaDAO; SQL, number
            // and encoding failures raised while building or running the command reach the catch
            // blocks below.
            numerosPoliciaSinFormatear = comando.execute((FactoriaDAO) context.getAttribute("factoriaDAO"));
            // A null nombreVia attribute means this servlet formats and answers the request
            // itself; when it is set, the raw list is only stored and nothing is dispatched.
            if (request.getAttribute("nombreVia") == null) {
               String formatoSalida = request.getParameter("formato");
               // The formato parameter selects the output factory; a null factory is treated as an
               // unsupported format in the else branch below.
               FactoriaFormatoSalida factoriaFormatoSalida = FactoriaFormatoSalida.getFactoria(formatoSalida);
               if (numerosPoliciaSinFormatear != null) {
                  if (factoriaFormatoSalida != null) {
                     log.finest("factoriaFormatoSalida no es nulo");
                     FormatoSalida numerosPolicia = factoriaFormatoSalida.getNumerosPoliciaFormatoSalida(numerosPoliciaSinFormatear);
                     String cadenaNumerosPolicia = numerosPolicia.getResultadoEnStringFormateado();
                     log.finest(new StringBuffer("resultado numeros policia formateados:").append(cadenaNumerosPolicia).toString());
                     request.setAttribute("resultadoBusqueda", cadenaNumerosPolicia);
                     // Passed on so the formatter writes the status in the same format as the
                     // results; without it the formatter falls back to the json factory.
                     request.setAttribute("factoriaFormatoSalida", factoriaFormatoSalida);
                     request.setAttribute("estado", "0");
                     // The message depends only on the list size, for example 0 gives NINGUN
                     // RESULTADO, 1 gives UN RESULTADO and 3 gives MUCHOS RESULTADOS, all with
                     // estado "0".
                     if (numerosPoliciaSinFormatear.size() == 0) {
                        request.setAttribute("mensaje", "NINGUN RESULTADO");
                     } else if (numerosPoliciaSinFormatear.size() == 1) {
                        request.setAttribute("mensaje", "UN RESULTADO");
                     } else {
                        request.setAttribute("mensaje", "MUCHOS RESULTADOS");
                     }
                     RequestDispatcher dispatcher = context.getRequestDispatcher("/busqueda/formateadorSalida");
                     dispatcher.forward(request, response);
                  } else {
                     log.warning(new StringBuffer("no se ha obtenido la factoria:").append(factoriaFormatoSalida).append(" formato salida:").append(
                              "formato").toString());
                     request.setAttribute("estado", "1");
                     request.setAttribute("mensaje", "EL FORMATO DE SALIDA SOLICITADO NO ESTA SOPORTADO");
                     RequestDispatcher dispatcher = context.getRequestDispatcher("/busqueda/formateadorSalida");
                     dispatcher.forward(request, response);
                  }
               } else {
                  // A command that returns null instead of an empty list is reported as an error,
                  // not as zero results.
                  log.info(new StringBuffer("numerosPoliciaSinFormatear es null:").append(numerosPoliciaSinFormatear).toString());
                  request.setAttribute("estado", "1");
                  request.setAttribute("mensaje", "NO HAY COLECCION CON RESULTADOS");
                  RequestDispatcher dispatcher = context.getRequestDispatcher("/busqueda/formateadorSalida");
                  dispatcher.forward(request, response);
               }
            } else {
               // El llamante formatea los resultados
               request.setAttribute("resultadoBusqueda", numerosPoliciaSinFormatear);
            }
         } else {
            // No resultadoBusqueda is set here, so the formatter sends an empty result together
            // with this status.
            request.setAttribute("estado", "1");
            request.setAttribute("mensaje", ESTADO_MENSAJE_ERROR_EN_EL_PASO_DE_PARAMETROS_NUMEROS_POLICIA);
            RequestDispatcher dispatcher = context.getRequestDispatcher("/busqueda/formateadorSalida");
            dispatcher.forward(request, response);
         }
      } catch (UnsupportedEncodingException ex) {
         // Si la codificacion de caracteres de los parametros no es valida
         request.setAttribute("estado", "1");
         // The catch clauses go from the specific exceptions to Exception because Java rejects a
         // subclass catch placed after its superclass. The error paths call include rather than
         // forward, so the formatter output is added to the current response without it being
         // reset first.
         request.setAttribute("mensaje", "LA CODIFICACION DE CARACTERES NO ES VALIDA");
         RequestDispatcher dispatcher = context.getRequestDispatcher("/busqueda/formateadorSalida");
         dispatcher.include(request, response);
      } catch (NumberFormatException ex) {
         // Si se da de parametro numerico una cadena no valida
         request.setAttribute("estado", "1");
         request.setAttribute("mensaje", "UN ARGUMENTO PASADO DEBERIA SER NUMERICO");
         RequestDispatcher dispatcher = context.getRequestDispatcher("/busqueda/formateadorSalida");
         dispatcher.include(request, response);
      } catch (SQLException ex) {
         // En caso de que alguna operacion sql nos falle
         log.warning(new StringBuffer("Excepcion SQL:").append(ex.getMessage()).append(" origen:").append(ex.getLocalizedMessage()).toString());
         request.setAttribute("estado", "1");
         request.setAttribute("mensaje", "ERROR EN LA CONEXION O EN LA EJECUCION DEL SQL");
         RequestDispatcher dispatcher = context.getRequestDispatcher("/busqueda/formateadorSalida");
         dispatcher.include(request, response);
      } catch (Exception ex) {
         // En el caso raro de que salte alguna otra excepcion
         log.warning(new StringBuffer("Excepcion gen\u00c3\u00a9rica:").append(ex.getMessage()).append(" origen:").append(ex.getLocalizedMessage()).toString());
         request.setAttribute("estado", "1");
         request.setAttribute("mensaje", "HA SURGIDO UN ERROR INESPERADO");
         RequestDispatcher dispatcher = context.getRequestDispatcher("/busqueda/formateadorSalida");
         dispatcher.include(request, response);
      }
   }

   /**
    * @see HttpServlet#doGet(javax.servlet.http.HttpServletRequest,
    *      javax.servlet.http.HttpServletResponse)
    * @param request
    * @param response
    * @throws javax.servlet.ServletException
    * @throws java.io.IOException
    */
   @Override
   protected void doGet(HttpServletRequest request, HttpServletResponse response)
   throws ServletException, IOException {
      // GET is served only when the context attribute metodoGetHabilitado is true; when it is
      // false, nothing is written to the response.
      Boolean metodoGetActivo = (Boolean) getServletContext().getAttribute("metodoGetHabilitado");
      if (metodoGetActivo) {
         processRequest(request, response);
      }
   }

   /**
    * @see HttpServlet#doPost(javax.servlet.http.HttpServletRequest,
    *      javax.servlet.http.HttpServletResponse)
    * @param request
    * @param response
    * @throws javax.servlet.ServletException
    * @throws java.io.IOException
    */
   @Override
   protected void doPost(HttpServletRequest request, HttpServletResponse response)
   throws ServletException, IOException {
      // POST skips the metodoGetHabilitado check and is always processed.
      processRequest(request, response);
   }

   @Override
   public String getServletInfo() {
      return "Short description";
   }
}
