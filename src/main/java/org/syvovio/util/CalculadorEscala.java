package org.syvovio.util;

public class CalculadorEscala {

    /**
     * Cantidad de pixeles que ocupa un centímetro.
     */
    private static double PIXELES_POR_CENTIMETRO = 37.89473684210526;

    /**
     * Obtiene un valor de escala de acuerdo a la cantidad de pixeles que se quieran dibujar para representar
     * los metros dados.
     * 
     * @param widthPixeles el ancho en pixeles de la impresión. 
     * @param distanciaXMetros la distancia a ser dibujada dentro de los pixeles dados, en metros.
     * 
     * @return el valor de la escala. 
     */
    public static double getEscala(int widthPixeles, double distanciaXMetros) {

        double escala = 0.0;
        double centimetrosMapa = widthPixeles / PIXELES_POR_CENTIMETRO;
        escala = distanciaXMetros / (centimetrosMapa / 100);
        return escala;
    }

}
