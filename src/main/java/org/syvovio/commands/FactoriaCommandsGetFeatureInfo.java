/*
 * Builds a GetFeatureInfo command from WMS-style request parameters (QUERY_LAYERS, BBOX, X, Y,
 * WIDTH, HEIGHT, SRS). It reads the layer name and municipality id from the first query layer and
 * validates the box and pixel values. It then converts the clicked pixel into map coordinates,
 * gets a scale from CalculadorEscala, and packs these with a JSON transfer object into a
 * CommandBusquedaGetFeatureInfo. Invalid input raises an Exception.
 */
package org.syvovio.commands;

import java.util.Map;
import java.util.logging.Logger;

import org.syvovio.frontera.IBusquedaGetFeatureInfo;
import org.syvovio.frontera.IFormatoSalida;
import org.syvovio.to.GetFeatureInfoTOJSON;
import org.syvovio.to.IGetFeatureInfoTO;
import org.syvovio.util.CalculadorEscala;

public class FactoriaCommandsGetFeatureInfo implements IFactoriaCommands,IBusquedaGetFeatureInfo,IFormatoSalida{
    public FactoriaCommandsGetFeatureInfo() {
        super();
    }
    /*
     * Crea un objeto commando sobre el TO que almacena toda la información
     * relacionada con el GetFeatureInfo.
     * @param parametros: Map que el Servlet le pasa al command con los
     * parametros de la petición
     * @return devuelve un Objeto Commando sobre el que se ejecuta la orden
     * concreta que solicita el mapeo
     */
    public ICommand getCommand(Map parametros,Logger log) throws NumberFormatException,Exception {
        ICommand comando=null;
        String layerAConsultar=null;
        String[] vQueryLayers=null;
        int idMunicipio=0;
        // Parameter values are String arrays and only the first element is used; a missing
        // QUERY_LAYERS leads to the exception at the end.
        String tmpQueryLayers=parametros.get("QUERY_LAYERS")!=null ? ((String[])parametros.get("QUERY_LAYERS"))[0] : null;
        if (tmpQueryLayers!=null) {
            vQueryLayers=tmpQueryLayers.split(",");
            if (vQueryLayers.length>0) {
                // Only the first comma-separated layer counts, and it must look like layer.id. For
                // example, "calles.25,pois.25" gives layer "calles" and municipality 25. A first
                // layer with no dot leaves both unset, so the method returns null.
                if (vQueryLayers[0].indexOf(".")!=-1) {
                    idMunicipio=Integer.parseInt(vQueryLayers[0].split("\\.")[1]);
                    layerAConsultar=vQueryLayers[0].split("\\.")[0];
                }
            }
            
            // Once QUERY_LAYERS is present, BBOX is required, and a missing BBOX throws
            // NullPointerException.
            String bbox=((String[])parametros.get("BBOX"))[0];
            String[] bboxEnCoordenadas=bbox.split(",");
            if (bboxEnCoordenadas.length==4) {
                double xmin=Double.parseDouble(bboxEnCoordenadas[0]);
                double ymin=Double.parseDouble(bboxEnCoordenadas[1]);
                double xmax=Double.parseDouble(bboxEnCoordenadas[2]);
                double ymax=Double.parseDouble(bboxEnCoordenadas[3]);
                // Requiring min strictly below max also keeps the box widths used as divisors
                // below from being zero.
                if ((xmin>=xmax) || (ymin>=ymax) || (xmin<0) || (ymin<0) || (xmax<0) || (ymax<0)) {
                    throw new  Exception("Error: distancia incorrecta: xmin >= xmax o ymin >= ymax o alguna componente menor que 0");
                }
                int x=Integer.parseInt((((String[])parametros.get("X"))[0]));
                int y=Integer.parseInt((((String[])parametros.get("Y"))[0]));
                if ((x<0) || (y<0)) {
                    throw new Exception("Error: x y/o y menor que 0");
                }
                int height=Integer.parseInt((((String[])parametros.get("HEIGHT"))[0]));
                int width=Integer.parseInt((((String[])parametros.get("WIDTH"))[0]));
                // Width and height are divisors in the coordinate conversion, so they must be
                // positive.
                if ((height<=0) || (width<=0)) {
                    throw new Exception("Error: width y/o height menor que 0");
                }
                double escala=CalculadorEscala.getEscala(width,(xmax-xmin));
                // Pixel to map coordinate, where Y counts down from the top edge. Example: BBOX
                // 0,0,1000,500 with WIDTH 200, HEIGHT 100, X 50 and Y 20 gives 200/1000=0.2 pixels
                // per unit, so x=0+50/0.2=250 and y=500-20/0.2=400.
                double coordXSeleccionado=xmin+(x/(width/(xmax-xmin)));
                double coordYSeleccionado=ymax-(y/(height/(ymax-ymin)));
                log.finest(new StringBuffer().append("coordXSeleccionado:").append(coordXSeleccionado).append(" coordYSeleccionado:").append(coordYSeleccionado).toString());
                String srs=((String[])parametros.get("SRS"))[0];
                //TODO:De momento se pide solo en JSON
                String formatoSalida="json";
                IGetFeatureInfoTO getFeatureInfoTO=getFeatureInfoTO(formatoSalida);
                
                log.finest(new StringBuffer().append("x: ").append(x).append(" y: ").append(y).append(" width: ").append(width).append(" height: ").append(height).append(" coordXSeleccionado ").append(coordXSeleccionado).append(" coordYSeleccionado ").append(coordYSeleccionado).append(" idMunicipio:").append(idMunicipio).toString());
                // A municipality id of 0 or a missing layer name makes the method return null even
                // though all checks passed.
                if (idMunicipio!=0 && layerAConsultar!=null) {
                    comando=new CommandBusquedaGetFeatureInfo(log,coordXSeleccionado,coordYSeleccionado,escala,idMunicipio,layerAConsultar,formatoSalida,srs,getFeatureInfoTO);
                }
            } else {
                throw new Exception("Error: El bbox no esta formado por 4 coordenadas");
            }
        }else {
            throw new  Exception("No se han solicitado capas en el queryLayers");
        }
        return comando;
    }
    
    /**
     * Returns a GetFeatureInfoTOJSON for every format value, whether or not it is json.
     */
    private IGetFeatureInfoTO getFeatureInfoTO(String formatoSalida) {
        if (formatoSalida.equalsIgnoreCase("json")) {
            return new GetFeatureInfoTOJSON();
        }
        return new GetFeatureInfoTOJSON();
    }
}
