package org.syvovio.frontera;

import java.io.IOException;
import java.util.logging.Logger;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * Se gestiona las peticiones y se balancea.</p>
 * Ejemplo de uso:
 * <p>
 * /SyvoVio/FrontController?tipo=vias&formato=json&nombreVia=rey&idMunicipio=1</p>
 */
public class FrontController extends HttpServlet implements IConfiguracionLog, IFrontController, IBusqueda {

    private Logger log = null;

    /**
     * Procesa una petición. Dependiendo del contenido de la variable 'tipo'
     * se envia la petición a un servlet que se encarga de buscar las vías,
     * los números de policia o los pois.
     * @param request servlet request
     * @param response servlet response
     * @throws ServletException si ocurre un error especifico del servlet
     * @throws IOException si ocurre un error de I/O 
     */
    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // The encodings are set before any parameter is read. A request encoding set after the
        // first getParameter call has no effect on parameters.
        response.setContentType("text/html;charset=UTF-8");
        request.setCharacterEncoding("UTF-8");
        response.setCharacterEncoding("UTF-8");
        response.getWriter();//TODO eliminar esta linea
        ServletContext context = getServletContext(); //TODO utilizarlo para leer parámetros de cualquier servlet
        // The logger is obtained on the first request and kept for later ones.
        if (log == null) {
            log = Logger.getLogger(CONFIG_NOMBRE_LOG);
        }
        String queryString = request.getQueryString();
        log.finest("queryString: " + queryString+"request.getRequestURI():"+request.getRequestURI());
        String tipo = request.getParameter(PARAM_TIPO_BUSQUEDA);
        RequestDispatcher dispatcher;
        // The formatter is the fallback route. It is kept when tipo is null or matches no known
        // search.
        String rutaAEnviar = RUTA_BUSQUEDAS_FORMATEADOR_SALIDA;
        // The comparison is exact and case-sensitive against the SERVLET_BUSQUEDAS constants.
        if (tipo != null) {//si el tipo es valido se delega la busqueda 
            if (tipo.equals(SERVLET_BUSQUEDAS_VIAS)) {
                rutaAEnviar = RUTA_BUSQUEDAS_VIAS;
            } else if (tipo.equals(SERVLET_BUSQUEDAS_NUMEROS_POLICIA)) {
                rutaAEnviar = RUTA_BUSQUEDAS_NUMEROS_POLICIA;
            } else if(tipo.equals(SERVLET_BUSQUEDAS_POIS)) {
                rutaAEnviar = RUTA_BUSQUEDAS_POIS;
            } else if(tipo.equals(RUTA_BUSQUEDAS_GET_FEATURE_INFO)) {
                rutaAEnviar = RUTA_BUSQUEDAS_GET_FEATURE_INFO;
            }
        }
        // The error state is set only when no search route was chosen, so the formatter reports an
        // invalid route.
        if (rutaAEnviar.equals(RUTA_BUSQUEDAS_FORMATEADOR_SALIDA)) {//tipo es null o desconocido,no es una ruta valida
            request.setAttribute(ESTADO_PETICION, ESTADO_CONSULTA_ERROR);
            request.setAttribute(ESTADO_MENSAJE,ESTADO_MENSAJE_ERROR_RUTA_INVALIDA);
        }
        // The path is relative to the context. Forward shares this request, so the UTF-8 encoding
        // set above also applies in the target servlet.
        dispatcher = context.getRequestDispatcher(rutaAEnviar);
        dispatcher.forward(request, response);
    }

// <editor-fold defaultstate="collapsed" desc="HttpServlet methods. Click on the + sign on the left to edit the code.">
    /** 
     * Handles the HTTP <code>GET</code> method.
     * @param request servlet request
     * @param response servlet response
     * @throws ServletException si ocurre un error especifico del servlet
     * @throws IOException si ocurre un error de I/O
     */
    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // Same GET switch as the search servlets. When it is false, no route is taken.
        Boolean metodoGetActivo = (Boolean) getServletContext().getAttribute(IBusqueda.CONFIG_METODO_GET_HABILITADO);
        if (metodoGetActivo) {
            processRequest(request, response);
        }
    }

    /** 
     * Handles the HTTP <code>POST</code> method.
     * @param request servlet request
     * @param response servlet response
     * @throws ServletException si ocurre un error especifico del servlet
     * @throws IOException si ocurre un error de I/O
     */
    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        processRequest(request, response);
    }

    /** 
     * Returns a short description of the servlet.
     * @return a String containing servlet description
     */
    @Override
    public String getServletInfo() {
        return "FrontController";
    }// </editor-fold>
}
