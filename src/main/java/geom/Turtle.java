/*
 * Builds 46 fixed sky directions as unit vectors from elevation and azimuth tables and draws
 * upper-hemisphere maps of them. mapSectors colours each pixel by the clamped flux of the nearest
 * direction. mapSolidAngles colours it by the sum of the indexes of the directions within 10
 * degrees. Both scan a square image, turn each pixel into a direction with an orthographic
 * projection, keep only pixels with positive z, overlay a polar dial with cardinal letters and
 * write a BMP file.
 */
package geom;

import qualaRio.RainBow;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

public class Turtle {

	/**
	 * Filled by the constructor in table order, so index n matches elev[n] and azimut[n].
	 */
	public ArrayList<Vecteur3D> directions;

	/**
	 * Holds degrees until init converts them to radians in place: one zenith entry, then groups of
	 * five or ten at the same elevation.
	 */
	public float[] elev = { 90, 26.57f, 26.57f, 26.57f, 26.57f, 26.57f,
			52.62f, 52.62f, 52.62f, 52.62f, 52.62f, 10.81f, 10.81f, 10.81f,
			10.81f, 10.81f, 69.16f, 69.16f, 69.16f, 69.16f, 69.16f, 47.41f,
			47.41f, 47.41f, 47.41f, 47.41f, 31.08f, 31.08f, 31.08f, 31.08f,
			31.08f, 31.08f, 31.08f, 31.08f, 31.08f, 31.08f, 9.23f, 9.23f,
			9.23f, 9.23f, 9.23f, 9.23f, 9.23f, 9.23f, 9.23f, 9.23f };

	public float[] azimut = { 0f, 180f, 252f, 324f, 36f, 108f, 216f, 288f, 0f,
			72f, 144f, 216f, 288f, 0f, 72f, 144f, 180f, 252f, 324f, 36f, 108f,
			180f, 252f, 324f, 36f, 108f, 203f, 229f, 275f, 301f, 347f, 13f,
			59f, 85f, 131f, 157f, 192f, 240f, 264f, 312f, 336f, 24f, 48f, 96f,
			120f, 168f };

	public Turtle() {
		directions = new ArrayList<Vecteur3D>(46);
		init();
	}

	/**
	 * Convert elevation and azimuth into 3D vector
	 */
	private void init() {
		for (int n=0; n<46; n++) {
			// Converts this instance's own tables, so after construction elev and azimut hold
			// radians, not degrees.
			elev[n] = (float)Math.toRadians( elev[n]);
			azimut[n] = (float)Math.toRadians( azimut[n]);
			
			float y, x;
			// Azimuth is measured from +y toward +x; entry 1 (26.57°, 180°) gives about (0,
			// -0.894, 0.447), a unit vector since cos² + sin² = 1.
			x = y = (float)Math.cos(elev[n]); 
			
			x *= Math.sin( azimut[n]);
			y *= Math.cos( azimut[n]);
			float z = (float)Math.sin(elev[n]);
			directions.add( new Vecteur3D( x, y, z));
		}			
	}

	static public void mapSectors(Float[] fluxTurtle) {
		
		// Image
		int nbPixels = 600;
		int border = 30;
		Point3D direction = new Point3D();
		Point2D center = new Point2D( nbPixels/2, nbPixels/2);
		float radius = center.x-border;

		BufferedImage bimg = new BufferedImage( nbPixels, nbPixels, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = bimg.createGraphics();
		PolarCoordinates pol = new PolarCoordinates();
		g.setColor( new Color( 80, 30, 0));
		g.fillRect( 0, 0, nbPixels, nbPixels);

		// Directions turtle
		Turtle turtle = new Turtle();
		for( int i=0; i<nbPixels; i++)
			for( int j=0; j<nbPixels; j++) {
				// Pixels whose direction has z not above 0 keep the background colour.
				direction = OrthographicProjection.toDirection( new Point2D(i, j), center, radius);
				// upper hemisphere only
				if( direction.z > 0) {
					 pol.zenith = (float)Math.acos( direction.z);
					 pol.azimuth = PolarCoordinates.azimuthNorthTrigo( direction.x, direction.y);
					 
					 Vecteur3D dir = new Vecteur3D(direction);
					 // The nearest sector is the direction with the smallest angle, taken as acos
					 // of the dot product; on a tie the lower index wins.
					 float dotPro = dir.dotProduct( turtle.directions.get(0));
					 float angle = (float)Math.acos( dotPro);
					 float angleMin = angle;
					 int sector = 0;
					 for( int d=1; d<46; d++) {
						 dotPro = dir.dotProduct( turtle.directions.get(d));
						 angle = (float)Math.acos( dotPro);
						 if( angle < angleMin) {
	    					 angleMin = angle; // new min distance
	    					 sector = d;       // its position
	    				 }
					 }					 
					 // clamp the flux to [0, 1]
					 fluxTurtle[sector] = Math.max( fluxTurtle[sector], 0);
					 // Clamping writes back into the caller's array, and a null entry would throw
					 // on unboxing.
					 fluxTurtle[sector] = Math.min( fluxTurtle[sector], 1);
					 
					 // Zero flux is painted black, so it does not go through the blue-yellow
					 // scale.
					 if( fluxTurtle[sector] == 0) g.setColor( new Color(0, 0, 0));
					 else g.setColor( RainBow.blueYellow( fluxTurtle[sector]));
					 // Row nbPixels-j-1 flips j, so increasing j moves up the image.
					 g.fillRect( i,nbPixels-j-1, 1, 1);
				}
			}
		
		
		// cercles et cadran
		g.setColor( new Color( 220, 240, 255));  // couleur cadran
		// radius is 270 here, so the rings are 45 pixels apart.
		float rad = radius / 6;
		for( int i=1; i<=6; i++)
			g.drawOval( (int)(center.x-(rad*i)), (int)(center.y-(rad*i)), (int)(2*rad*i), (int)(2*rad*i));
		
		for( int i=1; i<=6; i++) {
			double azimuth = i * Math.PI/6.;  //  30° 6 fois
			double x = (radius * Math.sin( azimuth));
			double y = (radius * Math.cos( azimuth));
			g.drawLine( (int)(center.x-x), (int)(center.y-y), (int)(center.x+x), (int)(center.y+y));
		}
		
		// Points cardinaux
		g.drawString( "N", (int)center.x, border/2);
		g.drawString( "S", (int)center.x, nbPixels-(border/2));
		g.drawString( "E", nbPixels-(border/2) ,center.y);
		g.drawString( "W", (border/2) ,center.y);

		// A failed write is reported on standard output instead of being thrown.
		try {
			// fichier l'image
			String imageName = "D:/Mes Donnees/Simuls/Images/turtle.bmp";
			File f_img =  new File( imageName);
			ImageIO.write( bimg, "bmp", f_img);
			System.out.println( "\n"+imageName+" created");
		} catch( Exception e) {
			System.out.println( e.getMessage());
		}
			
	}
	
	static public void mapSolidAngles() throws IOException {
		
		// Image
		int nbPixels = 600;
		int border = 30;
		Point3D direction = new Point3D();
		Point2D center = new Point2D( nbPixels/2, nbPixels/2);
		float radius = center.x-border;

		BufferedImage bimg = new BufferedImage( nbPixels, nbPixels, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = bimg.createGraphics();
		PolarCoordinates pol = new PolarCoordinates();
		g.setColor( new Color( 80, 30, 0));
		g.fillRect( 0, 0, nbPixels, nbPixels);

		// Directions turtle
		Turtle turtle = new Turtle();
		// 10 degrees in radians, the cone around each direction within which a pixel is counted.
		float angleMin = (float)Math.toRadians( 10);
		float colMax = 0;
		for( int i=0; i<nbPixels; i++)
			for( int j=0; j<nbPixels; j++) {
				direction = OrthographicProjection.toDirection( new Point2D(i, j), center, radius);
				// upper hemisphere only
				if( direction.z > 0) {
					 pol.zenith = (float)Math.acos( direction.z);
					 pol.azimuth = PolarCoordinates.xyAzimuthNW( direction.x, direction.y);
					 
					 Vecteur3D dir = new Vecteur3D(direction);
					 float col = 0;
					 for( int d=0; d<46; d++) {
						 float dotPro = dir.dotProduct( turtle.directions.get(d));
						 float angle = (float)Math.acos( dotPro);
						 if( angle < angleMin) {
							 // Overlapping cones add up, so a pixel near both direction 0 and
							 // direction 1 gets col 1+2 = 3.
							 col += d+1; // sector index -> color
							 colMax = Math.max( col, colMax);
						 }
					}
					 // col/50 feeds the colour scale; a pixel hit by one direction gets a value
					 // from 1/50 to 46/50.
					 g.setColor( RainBow.getColour( col/50));
					 g.fillRect( i,nbPixels-j-1, 1, 1);
   
				}
			}
		
		
		// cercles et cadran
		g.setColor( new Color( 220, 240, 255));  // couleur cadran
		float rad = radius / 6;
		for( int i=1; i<=6; i++)
			g.drawOval( (int)(center.x-(rad*i)), (int)(center.y-(rad*i)), (int)(2*rad*i), (int)(2*rad*i));
		
		for( int i=1; i<=6; i++) {
			double azimuth = i * Math.PI/6.;  //  30° 6 fois
			double x = (radius * Math.sin( azimuth));
			double y = (radius * Math.cos( azimuth));
			g.drawLine( (int)(center.x-x), (int)(center.y-y), (int)(center.x+x), (int)(center.y+y));
		}
		
		// Points cardinaux
		g.drawString( "N", (int)center.x, border/2);
		g.drawString( "S", (int)center.x, nbPixels-(border/2));
		g.drawString( "E", nbPixels-(border/2) ,center.y);
		g.drawString( "W", (border/2) ,center.y);

		// fichier l'image
		String imageName = "D:/Mes Donnees/Simuls/Images/turtleSAngle.bmp";
		File f_img =  new File( imageName);
		ImageIO.write( bimg, "bmp", f_img);
		 System.out.println( "\n"+imageName+" created");
			
	}

}
