/*
 * Draws a polar sun-path chart for one day of year and one latitude into a 600-pixel square image
 * and saves it as a BMP. The sun position is sampled every half hour. Each visible position is
 * plotted at a distance from the center that grows with its zenith, and whole hours are labelled.
 */
package radiation;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class sunTrace {
	
	public static void main(String[] args) {
		int DOY = 320;
		int latit = -8;		// print graphic of sun azimut trace of the given day
		
		float latitude  = (float) Math.toRadians(latit);
		int nbPixels = 600;
		int border = 30;
		float center = nbPixels/2;
		// center is 300 and radius is 270, which leaves a 30-pixel border around the sky disc.
		float radius = center - border;
		BufferedImage bimg = new BufferedImage(nbPixels, nbPixels, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = bimg.createGraphics();

		g.setColor(new Color(80,30,0));
		g.fillRect(0,0,nbPixels,nbPixels);	// background
		g.setColor(new Color(150, 220, 255));
		g.fillOval((int)(center - radius),(int)(center - radius),(int)(2* radius),(int)(2* radius));
		g.setColor(new Color(220, 240, 255));
		// draw circles
		float rad = radius/6;
		for( int i=1; i<=6; i++)
			g.drawOval((int)(center-rad*i),(int)(center-rad*i),(int)(2*rad*i),(int)(2*rad*i)); 
		for( int i=1; i<=6; i++) {
			// Six lines through the center at 30-degree steps give twelve spokes.
			double azimuth = i * Math.PI/6;
			double x = radius* Math.sin(azimuth), y = radius*  Math.cos(azimuth);
			g.drawLine((int)(center-x),(int)(center-y),(int)(center+x),(int)(center+y)); 
		}
		g.drawString("N",(int)(center),border/2); 	// $$$ bad positionning
		g.drawString("S",(int)(center),nbPixels - border/2); 	// $$$ bad positionning
		g.drawString("E",nbPixels- border/2,(int)(center)); 	// $$$ bad positionning
		g.drawString("W",border/2,(int)(center)); 	// $$$ bad positionning

		Sun sun = new Sun();
		int sunRadius = nbPixels/100;
        for( float h=0; h<24; h+=0.5) {
			boolean vis = sun.position( latitude, DOY, h);	
			System.out.println((Math.toDegrees(sun.azimuth))+"\t");
			// Zenith maps linearly to distance, so 45 degrees lands at 135 pixels. x uses a
			// negated sine, so an azimuth of +90 degrees falls left of center, on the W side.
			double z = radius*sun.zenith/(Math.PI/2);
			double x = -Math.sin(sun.azimuth) * z, y=Math.cos(sun.azimuth) * z;
			x += center; y += center;
			if( vis) {
				g.setColor(new Color(255,225,100));
				// y is flipped with nbPixels-y-1 because image rows grow downward.
				g.fillOval((int)(x-sunRadius),(int)(nbPixels-(y+sunRadius)-1),2*sunRadius,2*sunRadius);
				// h steps by 0.5, which float holds exactly, so h%1 is 0 only on whole hours.
				if( h%1 == 0) {
					g.setColor(new Color(0,0,0));
					g.drawString(String.valueOf((int) h)+"h",(int)(x-sunRadius),(int)(nbPixels-(y-sunRadius)-1));
				}
			}
		}
		
		try {
			String imageName;
			imageName = "D:/Mes Donnees/Simuls/Images/sun"+latit+"_"+DOY+".bmp";
			File f_img = new File(imageName);
			ImageIO.write(bimg,"bmp",f_img);	// images color
			System.out.println("\n"+imageName+" created");
			
		} catch (Exception e) {
			// A failed write only prints the exception message.
			System.out.println(e.getMessage());
		}

		
	}
}
