/*
 * Plots a day-length chart for one latitude. For every fifth day of the year it asks
 * Sun.sunRiseSunSet for the sunrise and sunset hours, prints them and draws a vertical bar between
 * them on a grid of 20 pixels per hour. It then writes the picture as a BMP file.
 */
package radiation;

import geom.Point2D;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class Ephemeride {

    /**
     * main method, run example code
     */
    public static void main(String[] args) {
        float latitude = 45;
        // The file name uses the latitude in degrees, so it must be built before the conversion to
        // radians below; 45 gives ephemeride45.bmp.
        String imageName = "D:/Mes Donnees/Simuls/Images/ephemeride"+Math.round(latitude)+".bmp";
        int border = 20;
        // With border 20 the image is 790 pixels wide and 540 high, and halfHeight is 270; the 480
        // rows in the middle hold 24 hours at 20 pixels each.
        int nbPixelsH = 2* border+480 + border;
        int nbPixelsW = 2* border+730+ border;
        int halfHeight = nbPixelsH/2;

        BufferedImage bimg= new BufferedImage(nbPixelsW,nbPixelsH,BufferedImage.TYPE_INT_RGB);
        Graphics2D g= bimg.createGraphics();
        g.setColor(new Color(80,30,0));
        g.fillRect(0,0,nbPixelsW,nbPixelsH);

        g.setColor(new Color(255,225,10));
        g.drawLine(2*border,halfHeight,nbPixelsW -border,halfHeight);
        g.setColor(new Color(190,60,10));
        g.drawLine(2*border,halfHeight+240,nbPixelsW -border,halfHeight+240);
        g.drawLine(2*border,halfHeight-240,nbPixelsW-border,halfHeight-240);
        g.setColor(new Color(120,45,10));
        g.drawLine(2*border,halfHeight+120,nbPixelsW-border,halfHeight+120);
        g.drawLine(2*border,halfHeight-120,nbPixelsW-border,halfHeight-120);

        g.setColor(new Color(190,60,10));
        g.drawString("00h",5,halfHeight+240);
        g.drawString("24h",5,halfHeight-240);
        g.drawString("12h",5,halfHeight);
        g.drawString("06h",5,halfHeight+120);
        g.drawString("18h",5,halfHeight-120);
        g.setColor(new Color(255,225,10));
        latitude = (float) Math.toRadians(latitude);
        Point2D hours = new Point2D();
        for(int DOY=0; DOY<=366; DOY+=5) {

           hours = Sun.sunRiseSunSet(latitude,DOY);
           System.out.println("DOY("+DOY+"): "+hours.x+" to "+hours.y);
           // The bar sits at column 40 + 2*DOY, so the last day drawn, 365, lands on x=770, the
           // right end of the grid lines. Each hour is 20 pixels from halfHeight: hours of 6 and
           // 18 give rows 150 and 390.
           g.drawLine(2*border+DOY*2,(int)(halfHeight-(12-hours.x)*20),2*border+DOY*2,(int)(halfHeight-(12-hours.y)*20));
            if(DOY%30==0) g.drawString(String.valueOf(DOY),2*border+DOY*2,halfHeight);
       }
        // write the image on a file
       try {
           File f_img = new File(imageName);
           ImageIO.write(bimg, "bmp", f_img);
           System.out.println("\n" + imageName + " created");
       } catch (Exception e) {
           System.out.println(e.getMessage());
       }
    }

}
