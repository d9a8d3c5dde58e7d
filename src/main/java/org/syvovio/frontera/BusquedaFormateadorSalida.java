package org.syvovio.frontera;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.syvovio.formatosalida.FactoriaFormatoSalida;
import org.syvovio.formatosalida.FormatoSalida;
import org.syvovio.to.IInformadorEstadoTO;
import org.syvovio.to.InformadorEstadoTO;

/**
 * Formatea el resultado o error legible por los humanos
 *
 */
public class BusquedaFormateadorSalida extends HttpServlet implements
        IBusqueda, IFormatoSalida {

    private Logger log;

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
        try {
            PrintWriter out = response.getWriter();
            log = Logger.getLogger("org.syvovio.log");
            String estadoPeticion = (String) request.getAttribute("estado");
            String mensajeEstado = (String) request.getAttribute("mensaje");
            log.finest(new StringBuffer("el estado resultante de la peticion es:").append(estadoPeticion).append(" mensaje:").append(mensajeEstado).toString());
            IInformadorEstadoTO informadorEstado = new InformadorEstadoTO(estadoPeticion,
                    mensajeEstado);
            String resultado = (String) request.getAttribute("resultadoBusqueda");
            if (resultado == null) {
                resultado = "";
            }
            log.finest(new StringBuffer("el resultado de la consulta de la peticion es:").append(resultado).toString());
            FactoriaFormatoSalida factoria = (FactoriaFormatoSalida) request.getAttribute("factoriaFormatoSalida");
            if (factoria == null) {
                factoria = FactoriaFormatoSalida.getFactoria("json");
            }
            FormatoSalida informadorEstadoFormateado = factoria.getObjetoInformadorEstado(informadorEstado);
            FormatoSalida escritorResultadoConInformadorEstado = factoria.getEscritorResultadoConInformadorEstado(informadorEstadoFormateado.getResultadoEnStringFormateado(),
                    resultado);
            out.print(escritorResultadoConInformadorEstado.getResultadoEnStringFormateado());
            out.close();
        } catch (Exception e) {
            log.warning(new StringBuffer("excepcion: ").append(e.getMessage()).append(" localizacion:").append(e.getLocalizedMessage()).toString());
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
        return "Introduce el informador de estado al resultado";
    }
}
