/*
 * Looks up streets (vias) by running a command built from the request parameters; when exactly one
 * street matches, it pulls in that street's house numbers before formatting the result.
 * processRequest holds the whole flow. doGet runs it only when the context flag allows GET, and
 * doPost always runs it. Each branch of processRequest sets the status and message attributes on
 * the request, then hands off to the output formatter path: by forward on the normal branches and
 * by include in the exception handlers. The command factory is created on first use and kept in a
 * field that every request shares.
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
import org.syvovio.commands.FactoriaCommandsVias;
import org.syvovio.commands.ICommand;
import org.syvovio.commands.IFactoriaCommands;
import org.syvovio.formatosalida.FactoriaFormatoSalida;
import org.syvovio.formatosalida.FormatoSalida;
import org.syvovio.formatosalida.json.NumeroPoliciaJSON;
import org.syvovio.to.INumeroPoliciaTO;
import org.syvovio.to.IViaTO;

/**
 * <p>
 * Se buscan vias.</p>
 * <p>
 * La petición GET solo se atiende si está habilitada en el contexto.
 * </p>
 */
public class BusquedaVia extends HttpServlet implements IBusquedaVias, IFormatoSalida, IFrontController {

    /**
     * Reassigned at the start of every processRequest call, so it always holds the logger named by
     * CONFIG_NOMBRE_LOG.
     */
    private Logger log;
    /**
     * Factoria de objetos Command para hacer las consultas a la Base de Datos.
     * @see IFactoriaCommands
     */
    private IFactoriaCommands factoriaVias = null;
    /**
     * Built once from the three parameter names this servlet accepts, separated by spaces, and
     * sent back when no command can be built.
     */
    private static final String ESTADO_MENSAJE_ERROR_EN_EL_PASO_DE_PARAMETROS_VIAS = "NO SE HAN PASADO LOS ARGUMENTOS ADECUADOS Los parametros validos son:"+PARAM_ID_MUNICIPIO+" "+PARAM_FORMATO_SALIDA+" "+PARAM_NOMBRE_VIA;

    /**
     * Procesa una petición y devuelve los datos de los números de policia
     * de la vía en un formato dado.
     * @param request servlet request
     * @param response servlet response
     * @throws ServletException si ocurre un error especifico del servlet
     * @throws IOException si ocurre un error de I/O 
     * @see FactoriaCommandsVias
     */
    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        log = Logger.getLogger(CONFIG_NOMBRE_LOG);
        ServletContext context = getServletContext();
        // The raw parameter map goes to the command factory, which decides whether the parameters
        // form a valid search; a null command is answered further down.
        Map parametros = request.getParameterMap();
        // Created on the first request and reused by all later ones.
        if (factoriaVias == null) {
            factoriaVias = new FactoriaCommandsVias();
        }
        ICommand comando = null;
        try {
            // Exceptions thrown while the command is built or executed end up in the catch blocks
            // below, and each type maps to its own error message.
            comando = factoriaVias.getCommand(parametros, log);
            ArrayList resultado = null;
            if (comando != null) {

                // The DAO factory must already be stored in the servlet context under
                // CONFIG_FACTORIA_DAO, because it is only read here, never created.
                resultado = comando.execute((FactoriaDAO) context.getAttribute(CONFIG_FACTORIA_DAO));
                if (resultado != null) {//TODO hay que redirigir/cambiar a mostrar como muchos resultados si se devuelve justamente el mismo identificador
                    // Only an exact single match is enriched with house numbers; two or more
                    // streets go straight to formatting.
                    if (resultado.size() == 1) {
                        IViaTO viaTO = (IViaTO) resultado.get(0);
                        // The id is stored as a one-element String array, the same shape as a
                        // value from getParameterMap.
                        String vIdVia[] = {Integer.toString(viaTO.getIdVia())};
                        request.setAttribute(PARAM_ID_VIA, vIdVia);
                        request.setAttribute(PARAM_NOMBRE_VIA, viaTO.getNombre());
                        //TODO inyección de dependencias
                        log.finest("antes de obtener el dispatcher");
                        RequestDispatcher dispatcher = context.getRequestDispatcher(RUTA_BUSQUEDAS_NUMEROS_POLICIA);
                        log.finest("despuÃ©s de obtener el dispatcher");
                        // Include rather than forward, so control returns here once the
                        // house-number servlet has run; its list is then read back from
                        // RESULTADO_BUSQUEDA.
                        dispatcher.include(request, response);
                        ArrayList numerosDePolicia = (ArrayList) request.getAttribute(RESULTADO_BUSQUEDA);
                        // Attached even when null, in which case status and message are left unset
                        // by this block.
                        viaTO.setNumerosPolicia(numerosDePolicia);
                        log.finest("se han aï¿½adido los numeros de policia a la via");
                        if(numerosDePolicia != null){
                            request.setAttribute(ESTADO_PETICION, ESTADO_CONSULTA_OK);
                            // Only writes each number as JSON to the finest log level; the result
                            // is not changed.
                            for(int i=0;i<numerosDePolicia.size();i++){
                                NumeroPoliciaJSON numPoli = new NumeroPoliciaJSON((INumeroPoliciaTO)numerosDePolicia.get(i));
                                log.finest(numPoli.toJSONString());
                            }
                            // With zero house numbers the status is OK but no message is set here.
                            if (numerosDePolicia.size() == 1) {
                                request.setAttribute(ESTADO_MENSAJE, ESTADO_MENSAJE_OK_UN_RESULTADO);
                            }else if(numerosDePolicia.size() > 1){
                                request.setAttribute(ESTADO_MENSAJE, ESTADO_MENSAJE_OK_MUCHOS_RESULTADOS);
                            }
                        }
                        // The list is refilled with the same street object, now carrying its
                        // numbers, so its size stays 1 for the check below.
                        resultado.clear();
                        resultado.add(viaTO);
                    }
                    // One or more streets are formatted; an empty list is treated as a successful
                    // search with no results.
                    if (resultado.size() >= 1) {
                        String formatoSalida = request.getParameter(PARAM_FORMATO_SALIDA);
                        // The factory is chosen by the formato parameter; null means that format
                        // is not supported.
                        FactoriaFormatoSalida factoriaFormatoSalida = FactoriaFormatoSalida.getFactoria(formatoSalida);
                        if (factoriaFormatoSalida != null) {
                            log.finest("factoriaFormatoSalida no es nulo");
                            FormatoSalida vias = factoriaFormatoSalida.getViasFormatoSalida(resultado);
                            String cadenaVias = vias.getResultadoEnStringFormateado();
                            log.finest("resultado vias formateadas:" + cadenaVias);
                            // Overwrites RESULTADO_BUSQUEDA, which may still hold the house-number
                            // list, with the formatted string the formatter servlet sends out.
                            request.setAttribute(RESULTADO_BUSQUEDA, cadenaVias);
                            request.setAttribute(CONFIG_FACTORIA_FORMATO_SALIDA, factoriaFormatoSalida);
                            request.setAttribute(ESTADO_PETICION, ESTADO_CONSULTA_OK);
                            // Example: 3 streets give MUCHOS RESULTADOS here; 1 street with 2
                            // numbers already got MUCHOS RESULTADOS from the house-number block.
                            if(resultado.size() > 1){
                                request.setAttribute(ESTADO_MENSAJE, ESTADO_MENSAJE_OK_MUCHOS_RESULTADOS);
                            }
                            RequestDispatcher dispatcher = context.getRequestDispatcher(RUTA_BUSQUEDAS_FORMATEADOR_SALIDA);
                            dispatcher.forward(request, response);
                        } else {
                            log.warning("no se ha obtenido la factoria:" + factoriaFormatoSalida + " formato salida:" + formatoSalida);
                            request.setAttribute(ESTADO_PETICION, ESTADO_CONSULTA_ERROR);
                            request.setAttribute(ESTADO_MENSAJE, ESTADO_MENSAJE_ERROR_FORMATO_SALIDA);
                            RequestDispatcher dispatcher = context.getRequestDispatcher(RUTA_BUSQUEDAS_FORMATEADOR_SALIDA);
                            dispatcher.forward(request, response);
                        }
                    } else {
                            // An empty result list counts as success, with the message NINGUN
                            // RESULTADO.
                            request.setAttribute(ESTADO_PETICION, ESTADO_CONSULTA_OK);
                            request.setAttribute(ESTADO_MENSAJE, ESTADO_MENSAJE_OK_CERO_RESULTADO);
                            RequestDispatcher dispatcher = context.getRequestDispatcher(RUTA_BUSQUEDAS_FORMATEADOR_SALIDA);
                            dispatcher.forward(request, response);
                    }
                } else {
                    // A null list from the command is reported as an error, not as zero results.
                    log.info("resultado es null:" + resultado);
                    request.setAttribute(ESTADO_PETICION, ESTADO_CONSULTA_ERROR);
                    request.setAttribute(ESTADO_MENSAJE,ESTADO_MENSAJE_ERROR_NO_HAY_COLECCION_CON_RESULTADOS);
                    RequestDispatcher dispatcher = context.getRequestDispatcher(RUTA_BUSQUEDAS_FORMATEADOR_SALIDA);
                    dispatcher.forward(request, response);
                }
            } else {
                // Reached when the factory returns no command, that is, when the parameters do not
                // fit any street search.
                request.setAttribute(ESTADO_PETICION, ESTADO_CONSULTA_ERROR);
                request.setAttribute(ESTADO_MENSAJE,ESTADO_MENSAJE_ERROR_EN_EL_PASO_DE_PARAMETROS_VIAS);
                RequestDispatcher dispatcher = context.getRequestDispatcher(RUTA_BUSQUEDAS_FORMATEADOR_SALIDA);
                dispatcher.forward(request, response);
            }
        } catch (UnsupportedEncodingException ex) {
            // The exception handlers include the formatter instead of forwarding, so control comes
            // back here after it has written its output.
            request.setAttribute(ESTADO_PETICION, ESTADO_CONSULTA_ERROR);
            request.setAttribute(ESTADO_MENSAJE, ESTADO_MENSAJE_ERROR_CODIFICACION_CARACTERES_INVALIDA);
            RequestDispatcher dispatcher = context.getRequestDispatcher(RUTA_BUSQUEDAS_FORMATEADOR_SALIDA);
            dispatcher.include(request, response);
        } catch (NumberFormatException ex) {
            request.setAttribute(ESTADO_PETICION, ESTADO_CONSULTA_ERROR);
            request.setAttribute(ESTADO_MENSAJE, ESTADO_MENSAJE_ERROR_SE_ESPERABA_ARGUMENTO_NUMERICO);
            RequestDispatcher dispatcher = context.getRequestDispatcher(RUTA_BUSQUEDAS_FORMATEADOR_SALIDA);
            dispatcher.include(request, response);
        } catch (SQLException ex) {
            // The SQL failure is logged only at warning level; the client receives the generic SQL
            // message.
            log.warning("Excepcion SQL:" + ex.getMessage() + " origen:" + ex.getLocalizedMessage());
            request.setAttribute(ESTADO_PETICION, ESTADO_CONSULTA_ERROR);
            request.setAttribute(ESTADO_MENSAJE, ESTADO_MENSAJE_ERROR_SQL);
            RequestDispatcher dispatcher = context.getRequestDispatcher(RUTA_BUSQUEDAS_FORMATEADOR_SALIDA);
            dispatcher.include(request, response);
        } catch (Exception ex) {
            // The catch-all also receives ServletException and IOException thrown by the forwards
            // inside the try, as well as cast errors on request attributes.
            log.warning("Excepcion genérica:" + ex.getMessage() + " origen:" + ex.getLocalizedMessage());
            request.setAttribute(ESTADO_PETICION, ESTADO_CONSULTA_ERROR);
            request.setAttribute(ESTADO_MENSAJE, ESTADO_MENSAJE_ERROR_DESCONOCIDO);
            RequestDispatcher dispatcher = context.getRequestDispatcher(RUTA_BUSQUEDAS_FORMATEADOR_SALIDA);
            dispatcher.include(request, response);
        }
    }

// <editor-fold defaultstate="collapsed" desc="HttpServlet methods. Click on the + sign on the left to edit the code.">
    /** 
     * Handles the HTTP <code>GET</code> method.
     * @param request servlet request
     * @param response servlet response
     * @throws ServletException if a servlet-specific error occurs
     * @throws IOException if an I/O error occurs
     */
    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // The context must hold this Boolean flag; when it is false the GET request gets no
        // content from this servlet.
        Boolean metodoGetActivo = (Boolean) getServletContext().getAttribute(IBusqueda.CONFIG_METODO_GET_HABILITADO);
        if (metodoGetActivo) {
            processRequest(request, response);
        }
    }

    /** 
     * Handles the HTTP <code>POST</code> method.
     * @param request servlet request
     * @param response servlet response
     * @throws ServletException if a servlet-specific error occurs
     * @throws IOException if an I/O error occurs
     */
    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // POST is always processed, whatever the GET flag says.
        processRequest(request, response);
    }

    /** 
     * Returns a short description of the servlet.
     * @return a String containing servlet description
     */
    @Override
    public String getServletInfo() {
        return "Short description";
    }// </editor-fold>
}
