package org.syvovio.frontera;

import java.io.IOException;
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
import org.syvovio.commands.FactoriaCommandsGetFeatureInfo;
import org.syvovio.commands.ICommand;
import org.syvovio.commands.IFactoriaCommands;
import org.syvovio.to.IGetFeatureInfoTO;

/**
 * Pide los resultados de la capa activa donde se ha hecho click
 * en el mapa
 *
 */
public class BusquedaGetFeatureInfo extends HttpServlet implements
        IBusquedaGetFeatureInfo {

    IFactoriaCommands factoria = null;
    Logger log = null;

    /**
     * Processes requests for both HTTP
     * <code>GET</code> and
     * <code>POST</code> methods.
     *
     * @param request servlet request
     * @param response servlet response
     * @throws ServletException if a servlet-specific error occurs
     * @throws IOException if an I/O error occurs
     */
    protected void processRequest(HttpServletRequest request,
            HttpServletResponse response)
            throws ServletException, IOException {
        ServletContext context = getServletContext();
        if (log == null) {
            log = Logger.getLogger("org.syvovio.log");
        }
        Map parametros = request.getParameterMap();
        ICommand comando = null;
        try {
            if (factoria == null) {
                factoria = new FactoriaCommandsGetFeatureInfo();
            }
            comando = factoria.getCommand(parametros, log);
            log.finest(new StringBuffer("comando:").append(comando).toString());
            FactoriaDAO factoriaDAO = (FactoriaDAO) context.getAttribute("factoriaDAO");
            log.finest(new StringBuffer("factoriaDAO: ").append(factoriaDAO).toString());
            ArrayList resultados = comando.execute(factoriaDAO);
            response.getWriter();
            request.setAttribute("estado", "0");
            request.setAttribute("mensaje", "MUCHOS RESULTADOS");
            request.setAttribute("resultadoBusqueda", ((IGetFeatureInfoTO) resultados.get(0)).getResultadoPeticion());
            RequestDispatcher dispacher = context.getRequestDispatcher("/busqueda/formateadorSalida");
            dispacher.forward(request, response);
        } catch (Exception e) {
            log.warning(new StringBuffer("e.toString():").append(e.toString()).append(" e.getCause() ").append(e.getCause()).toString());
            request.setAttribute("estado", "1");
            request.setAttribute("mensaje", e.getMessage());
            RequestDispatcher dis = context.getRequestDispatcher("/busqueda/formateadorSalida");
            dis.forward(request, response);
        }
    }

    /**
     * Handles the HTTP
     * <code>GET</code> method.
     *
     * @param request servlet request
     * @param response servlet response
     * @throws ServletException if a servlet-specific error occurs
     * @throws IOException if an I/O error occurs
     */
    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        processRequest(request, response);
    }

    /**
     * Handles the HTTP
     * <code>POST</code> method.
     *
     * @param request servlet request
     * @param response servlet response
     * @throws ServletException if a servlet-specific error occurs
     * @throws IOException if an I/O error occurs
     */
    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        processRequest(request, response);
    }

    /**
     * Returns a short description of the servlet.
     *
     * @return a String containing servlet description
     */
    @Override
    public String getServletInfo() {
        return "Short description";
    }
}
