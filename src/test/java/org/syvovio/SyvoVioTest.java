/*
 * Starts an embedded Jetty server with the web application from src/main/webapp under /SyvoVio,
 * then drives its servlets over real HTTP and checks the JSON they return. The server, the web
 * context and the base URL are static and are set once before any test runs, so every test shares
 * one running application and one connection pool. Requests go through pide, which returns the raw
 * body, or through consulta, which unpacks the status object. Tests that change context
 * attributes, or stop the context, put it back so that later tests still see GET enabled and a
 * live factory.
 */
package org.syvovio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.util.Collections;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.syvovio.bd.FactoriaDAO;
import org.syvovio.bd.NumeroPoliciaDAOPostgreSQL;
import org.syvovio.to.GetFeatureInfoTOJSON;
import org.syvovio.util.CreadorSelectFeatureInfo;
import org.syvovio.util.testeador;

/**
 * Pruebas de la aplicacion web tal como la monta el contenedor (web.xml, ContextListener y servlets),
 * contra la base de datos con los datos de src/test/resources/datos.sql
 */
public class SyvoVioTest {

    /**
     * Shared by all tests and stopped once in parar.
     */
    private static Server servidor;
    private static WebAppContext aplicacion;
    /**
     * Base URL ends in a slash, so routes are passed without a leading one.
     */
    private static String raiz;

    @BeforeClass
    public static void arrancar() throws Exception {
        // Port 0 lets the operating system choose a free port; the real port is read from the
        // connector after start.
        servidor = new Server(0);
        aplicacion = new WebAppContext("src/main/webapp", "/SyvoVio");
        // Loads classes from the test class path first, so the FactoriaDAO and
        // NumeroPoliciaDAOPostgreSQL the webapp creates are the same classes the tests cast to.
        aplicacion.setParentLoaderPriority(true);
        servidor.setHandler(aplicacion);
        servidor.start();
        // Server(int) creates a single connector, so index 0 is the one listening.
        raiz = "http://localhost:" + ((ServerConnector) servidor.getConnectors()[0]).getLocalPort() + "/SyvoVio/";
    }

    @AfterClass
    public static void parar() throws Exception {
        // el pool registra su nombre una vez por JVM: se libera al parar
        servidor.stop();
    }

    /**
     * A non-null body turns the request into a POST through setDoOutput; otherwise it is a plain
     * GET.
     */
    private static String pide(String ruta, String cuerpoPost) throws Exception {
        HttpURLConnection conexion = (HttpURLConnection) new URL(raiz + ruta).openConnection();
        if (cuerpoPost != null) {
            conexion.setDoOutput(true);
            conexion.getOutputStream().write(cuerpoPost.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for HTTP error statuses, so a failing route fails the test instead
        // of returning a body.
        try (InputStream entrada = conexion.getInputStream()) {
            return new String(entrada.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Devuelve {estado, mensaje, consulta} de la respuesta */
    private static JSONObject consulta(String ruta) throws Exception {
        // estadoConsulta arrives as a string that itself holds JSON, so it is parsed a second time
        // before consulta is added to it.
        JSONObject respuesta = new JSONObject(pide(ruta, null));
        JSONObject estado = new JSONObject(respuesta.getString("estadoConsulta"));
        return estado.put("consulta", respuesta.getString("consulta"));
    }

    private static void assertEstado(String estado, String mensaje, JSONObject respuesta) {
        // optString gives an empty string for a missing key, and the whole response is the failure
        // message, which shows what came back.
        assertEquals(respuesta.toString(), estado, respuesta.optString("estado"));
        assertEquals(mensaje, respuesta.optString("mensaje"));
    }

    @Test
    public void arranqueYParadaPublicanYLiberanLaFactoria() throws Exception {
        // The ContextListener must publish the factory and the GET flag in the servlet context at
        // startup.
        assertTrue(aplicacion.getServletContext().getAttribute("factoriaDAO") instanceof FactoriaDAO);
        assertEquals(Boolean.TRUE, aplicacion.getServletContext().getAttribute("metodoGetHabilitado"));
        // la parada cierra el pool, y un nuevo arranque puede volver a crearlo
        aplicacion.stop();
        // A query after the restart proves that the closed pool can be created again under the
        // same name.
        aplicacion.start();
        assertEstado("0", "UN RESULTADO", consulta("busqueda/numerosPolicia?idVia=1&rotuloNumeroPolicia=2&formato=json"));
    }

    @Test
    public void frontControllerEnrutaPorTipo() throws Exception {
        assertEstado("0", "MUCHOS RESULTADOS", consulta("FrontController?tipo=vias&formato=json&nombreVia=rey&idMunicipio=1"));
        assertEstado("0", "MUCHOS RESULTADOS", consulta("FrontController?tipo=pois&formato=json&nombrePois=juan&idMunicipio=1"));
        assertEstado("0", "UN RESULTADO", consulta("FrontController?tipo=numerosPolicia&formato=json&idVia=4&rotuloNumeroPolicia=3B"));
        // The GetFeatureInfo route is passed as the tipo value itself; only the presence of the
        // parcel value is checked here.
        assertTrue(consulta("FrontController?tipo=/Busqueda/GetFeatureInfo&QUERY_LAYERS=PARCELAS.1&BBOX=499900,4699900,500200,4700200"
                + "&WIDTH=300&HEIGHT=300&X=150&Y=150&SRS=EPSG:23030").getString("consulta").contains("'URBANA'"));
        // A request with no tipo gets status 1 and the invalid-route message.
        assertEstado("1", "RUTA SOLICITADA NO ES VALIDA", consulta("FrontController?formato=json"));
    }

    @Test
    public void getSoloSiEstaHabilitadoYPostSiempre() throws Exception {
        // With GET disabled the GET request gets an empty body while the same parameters sent by
        // POST still get results; the finally block restores GET for the other tests.
        aplicacion.getServletContext().setAttribute("metodoGetHabilitado", Boolean.FALSE);
        try {
            assertEquals("", pide("FrontController?tipo=vias&formato=json&nombreVia=rey&idMunicipio=1", null));
            JSONObject respuesta = new JSONObject(pide("FrontController", "tipo=vias&formato=json&nombreVia=rey&idMunicipio=1"));
            assertTrue(respuesta.getString("estadoConsulta").contains("MUCHOS RESULTADOS"));
        } finally {
            aplicacion.getServletContext().setAttribute("metodoGetHabilitado", Boolean.TRUE);
        }
    }

    @Test
    public void busquedaDeViasDelMunicipioSinPalabrasCortas() throws Exception {
        // "la" se descarta: si no, tambien casaria PLAZA, IGLESIA y CONSTITUCION
        JSONObject respuesta = consulta("busqueda/vias?nombreVia=la%20rey&idMunicipio=1&formato=json");
        assertEstado("0", "MUCHOS RESULTADOS", respuesta);
        JSONArray vias = new JSONArray(respuesta.getString("consulta"));
        // Only the two streets containing REY remain once the short word is dropped.
        assertEquals(2, vias.length());
        for (int i = 0; i < vias.length(); i++) {
            assertTrue(vias.getJSONObject(i).getString("nombre").contains("REY"));
        }
    }

    @Test
    public void busquedaDeUnaSolaViaLaDevuelveConSusNumerosPolicia() throws Exception {
        JSONObject respuesta = consulta("FrontController?tipo=vias&nombreVia=constitucion&idMunicipio=1&formato=json");
        assertEstado("0", "MUCHOS RESULTADOS", respuesta);
        JSONObject via = new JSONArray(respuesta.getString("consulta")).getJSONObject(0);
        assertEquals("AVENIDA DE LA CONSTITUCION", via.getString("nombre"));
        // numerosPolicia is nested as a JSON string inside each street, so it is parsed
        // separately.
        JSONArray numeros = new JSONArray(via.getString("numerosPolicia"));
        assertEquals(2, numeros.length());
        assertTrue(numeros.toString(), numeros.toString().contains("\"rotulo\":\"3B\""));
    }

    @Test
    public void busquedaDeNumerosPoliciaDeUnaViaYPorRotulo() throws Exception {
        JSONObject respuesta = consulta("busqueda/numerosPolicia?idVia=1&formato=json");
        assertEstado("0", "MUCHOS RESULTADOS", respuesta);
        JSONObject primero = new JSONArray(respuesta.getString("consulta")).getJSONObject(0);
        assertEquals(3, new JSONArray(respuesta.getString("consulta")).length());
        // Coordinates come split into integer and decimal parts: an xMinEntero of 500010 with an
        // xMinDecimal of 0.5 describes x = 500010.5.
        assertEquals(500010, primero.getInt("xMinEntero"));
        assertEquals(0.5, primero.getDouble("xMinDecimal"), 0.01);
        assertEquals(4700010, primero.getInt("yMinEntero"));

        respuesta = consulta("busqueda/numerosPolicia?idVia=4&rotuloNumeroPolicia=3B&formato=json");
        assertEstado("0", "UN RESULTADO", respuesta);
        assertEquals(5, new JSONArray(respuesta.getString("consulta")).getJSONObject(0).getInt("idNumeroPolicia"));

        // si la consulta falla (conexion cerrada) el DAO devuelve sin coleccion, sin excepcion al cerrar
        FactoriaDAO factoria = (FactoriaDAO) aplicacion.getServletContext().getAttribute("factoriaDAO");
        NumeroPoliciaDAOPostgreSQL dao = (NumeroPoliciaDAOPostgreSQL) factoria.getNumeroPoliciaDAO();
        // A connection taken from the pool and closed at once makes every query in the DAO fail.
        Connection conexion = factoria.getConexion();
        conexion.close();
        dao.setConexion(conexion);
        // On a failed query both lookups return null rather than throw.
        assertNull(dao.getNumerosPolicia(1));
        assertNull(dao.getNumeroPolicia("3B", 4));
        // Only checks that the lookup by id throws nothing when the statement and connection are
        // closed.
        dao.getNumeroPolicia(5);
    }

    @Test
    public void busquedaDePoisSinRepetidos() throws Exception {
        // las dos palabras casan con los mismos pois, y el del otro municipio no sale
        JSONObject respuesta = consulta("busqueda/pois?nombrePois=san%20juan&idMunicipio=1&formato=json");
        assertEstado("0", "MUCHOS RESULTADOS", respuesta);
        // The two matching pois are counted once each.
        assertEquals(2, new JSONArray(respuesta.getString("consulta")).length());
        assertEstado("0", "NINGUN RESULTADO", consulta("busqueda/pois?nombrePois=hospital&idMunicipio=1&formato=json"));
    }

    @Test
    public void getFeatureInfoDeLaParcelaPulsadaDentroDeSuEscala() throws Exception {
        // A 300-metre BBOX drawn on 300 pixels is one metre per pixel, and pixel 150,150 is the
        // centre, 500050,4700050.
        String parametros = "&WIDTH=300&HEIGHT=300&X=150&Y=150&SRS=EPSG:23030";
        JSONObject respuesta = consulta("Busqueda/GetFeatureInfo?QUERY_LAYERS=PARCELAS.1&BBOX=499900,4699900,500200,4700200" + parametros);
        assertEstado("0", "MUCHOS RESULTADOS", respuesta);
        String resultado = respuesta.getString("consulta");
        // The first inner list holds the field labels, because getDatos adds the metadata before
        // any value row, and the value rows follow.
        assertTrue(resultado, resultado.startsWith("[['") && resultado.contains("'Tipo de parcela'"));
        // Only the parcel under the point and within the mouse sensitivity is returned, filtered
        // to municipality 1.
        assertTrue(resultado, resultado.contains("'URBANA'") && resultado.contains("'Villa de Prueba'") && !resultado.contains("'RUSTICA'"));
        // las comillas de valores y etiquetas no cortan la lista
        resultado = consulta("Busqueda/GetFeatureInfo?QUERY_LAYERS=POIS.1&BBOX=500000,4700000,500300,4700300" + parametros).getString("consulta");
        // A quote inside a value comes back escaped, so the single-quoted list stays well formed.
        assertTrue(resultado, resultado.contains("'Bar d\\'Angelo'"));
        // Labels are escaped the same way when the metadata list is built.
        assertEquals("['Nombre d\\'origen']", CreadorSelectFeatureInfo.getMetadatosJSON(Collections.singletonMap("nombre", "Nombre d'origen")));
        // sin ninguna feature info el resultado queda vacio
        assertEquals("", new GetFeatureInfoTOJSON().getResultadoPeticion());
        // un mapa de 30 km en 300 pixeles queda fuera de la escala de la capa
        assertEquals("1", consulta("Busqueda/GetFeatureInfo?QUERY_LAYERS=PARCELAS.1&BBOX=490000,4690000,520000,4720000" + parametros).getString("estado"));
        // A BBOX with three numbers is rejected before any query, with status 1 and the message
        // shown.
        assertEstado("1", "Error: El bbox no esta formado por 4 coordenadas",
                consulta("Busqueda/GetFeatureInfo?QUERY_LAYERS=PARCELAS.1&BBOX=499900,4699900,500200" + parametros));
    }

    @Test
    public void erroresDeParametrosYFormato() throws Exception {
        // Each search route rejects any format other than json with the same message.
        assertEstado("1", "EL FORMATO DE SALIDA SOLICITADO NO ESTA SOPORTADO", consulta("busqueda/vias?nombreVia=rey&idMunicipio=1&formato=xml"));
        assertEstado("1", "EL FORMATO DE SALIDA SOLICITADO NO ESTA SOPORTADO", consulta("busqueda/pois?nombrePois=juan&idMunicipio=1&formato=xml"));
        assertEstado("1", "EL FORMATO DE SALIDA SOLICITADO NO ESTA SOPORTADO", consulta("busqueda/numerosPolicia?idVia=1&formato=xml"));
        assertEstado("1", "UN ARGUMENTO PASADO DEBERIA SER NUMERICO", consulta("busqueda/vias?nombreVia=rey&idMunicipio=uno&formato=json"));
        assertEstado("1", "UN ARGUMENTO PASADO DEBERIA SER NUMERICO", consulta("busqueda/numerosPolicia?idVia=uno&formato=json"));
        // Only the start of the message is fixed; the rest of the text is not compared.
        assertTrue(consulta("busqueda/vias?nombreVia=rey&formato=json").getString("mensaje").startsWith("NO SE HAN PASADO LOS ARGUMENTOS ADECUADOS"));
        assertTrue(consulta("busqueda/pois?idMunicipio=1&formato=json").getString("mensaje").startsWith("NO SE HAN PASADO LOS ARGUMENTOS ADECUADOS"));
        assertTrue(consulta("busqueda/numerosPolicia?formato=json").getString("mensaje").startsWith("NO SE HAN PASADO LOS ARGUMENTOS ADECUADOS"));
    }

    @Test
    public void testeadorImprimeElSelectDeLosCampos() throws Exception {
        // Output is captured in UTF-8 and System.out is restored in finally even if main throws.
        PrintStream salidaOriginal = System.out;
        ByteArrayOutputStream salida = new ByteArrayOutputStream();
        System.setOut(new PrintStream(salida, true, "UTF-8"));
        try {
            testeador.main(new String[0]);
        } finally {
            System.setOut(salidaOriginal);
        }
        // The SQL fragment for one field turns the value into text and escapes its single quotes,
        // and the expected output joins the fields with ||, the separator the configuration passes
        // to getJSONSQLSelect.
        String campo = "replace(%s::text, '\\'', '\\\\\\'')";
        assertEquals("'[\\'' || " + String.format(campo, "nada") + " || '\\',\\'' || " + String.format(campo, "cosa")
                + " || '\\',\\'' || " + String.format(campo, "nombre") + " || '\\']'", salida.toString("UTF-8"));
    }
}
