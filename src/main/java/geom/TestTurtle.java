/*
 * Prints the 2D projection of each of the 46 Turtle directions, then draws them as dots on a polar
 * dial image and saves it as BMP. Finally it prints dot products of one direction against three
 * others.
 */
package geom;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

public class TestTurtle {


	public static void main(String[] args) throws IOException  {


			Turtle turtle = new Turtle();

			ArrayList<Point2D> projections = new ArrayList<Point2D>();

			// 46 points pour short wave bande
			for( int n=0; n<46; n++) {
				Vecteur3D direction = turtle.directions.get(n);
				projections.add( OrthographicProjection.project( direction));
			}

			for( Point2D projection : projections)
				System.out.println( projection.toString());


			// create the image
			int nbPixels = 700;
			// Projected coordinates are scaled by this pixel radius around the image centre.
			int radius = 300;
			Point2D center = new Point2D( nbPixels/2, nbPixels/2);
			// taille de l'image
			BufferedImage bimg = new BufferedImage( nbPixels, nbPixels, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = bimg.createGraphics();
			g.setColor( new Color( 80, 30, 0));
			g.fillRect( 0, 0, nbPixels, nbPixels);
			g.setColor( new Color( 220, 240, 255));

			// radius/6 is integer division giving 50, so the six rings have radii 50 to 300.
			float rad = radius / 6;
			for( int i=1; i<=6; i++)
				g.drawOval( (int)(center.x-(rad*i)), (int)(center.y-(rad*i)), (int)(2*rad*i), (int)(2*rad*i));

			// Six full diameters at 30° steps give twelve spokes from the centre.
			for( int i=1; i<=6; i++) {
				double azimuth = i * Math.PI/6.;  //  30 fois 6
				double x = (radius * Math.sin( azimuth));
				double y = (radius * Math.cos( azimuth));
				g.drawLine( (int)(center.x-x), (int)(center.y-y), (int)(center.x+x), (int)(center.y+y));
			}

			g.setColor( new Color( 255, 225, 100));
			for( Point2D projection : projections) {
				int pointRadius = 10;
				float X = center.x + projection.x * radius;
				float Y = center.y + projection.y * radius;
				// The vertical flip makes positive y point up; a projection of (0,0) lands at the
				// centre, with the oval's corner at (340,340) and size 20.
				g.fillOval( (int)(X-pointRadius), (int)(nbPixels-(Y+pointRadius)), 2*pointRadius, 2*pointRadius);
			}

			// fichier l'image
			String imageName = "D:/Mes Donnees/Simuls/Images/radiation/turtle.bmp";
			File f_img =  new File( imageName);
			ImageIO.write( bimg, "bmp", f_img);
			System.out.println( "\n"+imageName+" created");
			
			Vecteur3D v1 = new Vecteur3D( .0f, .0f, 1.f);
			Vecteur3D v2 = new Vecteur3D( .53f, -.72f, .447f);
			Vecteur3D v3 = new Vecteur3D( -.53f, -.72f, .447f);
			Vecteur3D vi = new Vecteur3D( .0f, -.607f, .795f);
			// vi·v1 is 0.795; vi·v2 and vi·v3 both come to about 0.792 because vi has no x
			// component.
			System.out.println( vi.dotProduct(v1));
			System.out.println( vi.dotProduct(v2));
			System.out.println( vi.dotProduct(v3));
			System.out.println( vi.dotProduct(v3));
			
			
			

	}
}
