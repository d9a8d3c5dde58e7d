/*
 * Handles searches for points of interest using a command chosen from the request parameters.
 * processRequest gets the command from a factory created once per servlet instance and runs it
 * against the DAO factory kept in the servlet context. A non-empty result list is formatted in the
 * requested formato and forwarded to /busqueda/formateadorSalida with attributes estado, mensaje,
 * resultadoBusqueda and factoriaFormatoSalida. Empty results, a null list, a missing command, an
 * unsupported format and each caught exception instead set only estado and mensaje before
 * dispatching to the same formatter.
 */
package org.syvovio.frontera;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Map;
import java.util.logging.Logger;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.syvovio.bd.FactoriaDAO;
import org.syvovio.commands.FactoriaCommandsPois;
import org.syvovio.commands.ICommand;
import org.syvovio.commands.IFactoriaCommands;
import org.syvovio.formatosalida.FactoriaFormatoSalida;
import org.syvovio.formatosalida.FormatoSalida;

/**
 * LLega la peticion para buscar Pois, obtiene los datos de la la peticion y los
 * envia a una factoria de comandos que intenta obtener un comando que ejecuta
 * la logica del negocio dependiendo de los parametros. Si obtiene un comando
 * adecuado, es ejecutado y pasa los resultados a
 * {@link BusquedaFormateadorSalida}. Si por el contrario no se obtiene ningun
 * comando se devuelve un error indicando los parametros validos.
 */
public class BusquedaPois extends HttpServlet implements
        IBusquedaPois, IFormatoSalida {

   /**
    * Created on the first request only and kept for this servlet instance after that.
    */
   private Logger log = null;
   /**
    * Built on the first request, then shared by all later requests to this instance.
    */
   private IFactoriaCommands factoriaPois = null;
   /**
    * Returned as the mensaje when no command matches, listing the accepted parameters.
    */
   private static final String ESTADO_MENSAJE_ERROR_EN_EL_PASO_DE_PARAMETROS_POIS
           = "NO SE HAN PASADO LOS ARGUMENTOS ADECUADOS Los parametros validos son:idMunicipio formato nombrePois";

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
      if (log == null) {
         log = Logger.getLogger("org.syvovio.log");
      }
      ServletContext context = this.getServletContext();
      // Used as it is, with no copy, because nothing is added to it before the factory reads it.
      Map parametros = request.getParameterMap();
      if (factoriaPois == null) {
         factoriaPois = new FactoriaCommandsPois();
      }
      ICommand comando = null;
      try {
         // A null command means the parameters match no search and leads to the final error
         // branch.
         comando = factoriaPois.getCommand(parametros, log);
         ArrayList resultado = null;
         if (comando != null) {
            // The DAO factory is read from the servlet context attribute factoriaDAO on each
            // request; failures thrown here are mapped to messages by the catch blocks.
            resultado = comando.execute((FactoriaDAO) context.getAttribute("factoriaDAO"));
            if (resultado != null) {
               // Only a non-empty list is formatted; an empty list goes to the success branch with
               // NINGUN RESULTADO and no result text.
               if (resultado.size() > 0) {
                  String formatoSalida = request.getParameter("formato");
                  // The factory is chosen from the formato parameter, and a null factory is
                  // reported as an unsupported format.
                  FactoriaFormatoSalida factoriaFormatoSalida = FactoriaFormatoSalida.getFactoria(formatoSalida);
                  if (factoriaFormatoSalida != null) {
                     log.finest("factoriaFormatoSalida no es nulo");
                     FormatoSalida poisSalida = factoriaFormatoSalida.getPoisFormatoSalida(resultado);
                     String cadenaPois = poisSalida.getResultadoEnStringFormateado();
                     log.finest(new StringBuffer("resultado pois formateadas:").append(cadenaPois).toString());
                     request.setAttribute("resultadoBusqueda", cadenaPois);
                     // Lets the formatter write the status in the same format as the points of
                     // interest; without it the formatter uses json.
                     request.setAttribute("factoriaFormatoSalida", factoriaFormatoSalida);
                     request.setAttribute("estado", "0");
                     // Size is at least 1 here, so 1 gives UN RESULTADO and 2 or more give MUCHOS
                     // RESULTADOS.
                     if (resultado.size() > 1) {
                        request.setAttribute("mensaje", "MUCHOS RESULTADOS");
                     } else {
                        request.setAttribute("mensaje", "UN RESULTADO");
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
                  // Zero matches count as success; with no resultadoBusqueda and no
                  // factoriaFormatoSalida set, the formatter prints an empty result in json
                  // whatever formato was asked for.
                  request.setAttribute("estado", "0");
                  request.setAttribute("mensaje", "NINGUN RESULTADO");
                  RequestDispatcher dispatcher = context.getRequestDispatcher("/busqueda/formateadorSalida");
                  dispatcher.forward(request, response);
               }
            } else {
               // A null list from the command is treated as an error, unlike an empty list.
               log.info(new StringBuffer("resultado es null:").append(resultado).toString());
               request.setAttribute("estado", "1");
               request.setAttribute("mensaje", "NO HAY COLECCION CON RESULTADOS");
               RequestDispatcher dispatcher = context.getRequestDispatcher("/busqueda/formateadorSalida");
               dispatcher.forward(request, response);
            }
         } else {
            // No result or format factory is set on this path, so the formatter answers in json
            // with this message.
            request.setAttribute("estado", "1");
            request.setAttribute("mensaje", ESTADO_MENSAJE_ERROR_EN_EL_PASO_DE_PARAMETROS_POIS);
            RequestDispatcher dispatcher = context.getRequestDispatcher("/busqueda/formateadorSalida");
            dispatcher.forward(request, response);
         }
      } catch (UnsupportedEncodingException ex) {
         // Si la codificacion de caracteres de los parametros no es valida
         request.setAttribute("estado", "1");
         // Each error path uses include, which writes the formatter output into the current
         // response without resetting it, unlike the forward calls above.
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
      // GET is processed only when the context attribute metodoGetHabilitado is true; when it is
      // false, the response is left empty.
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
      // POST requests are always processed, with no check of metodoGetHabilitado.
      processRequest(request, response);
   }

   @Override
   public String getServletInfo() {
      return "Short description";
   }
}
