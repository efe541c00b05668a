/*
 * Manual checks printed to standard output. One run moves a mesh read from a pattern file, a
 * sphere and a triangle through the same translation and rotation, then prints each bounding box
 * minimum; the other prints the sample points of a Turtle92.
 */
package geom;

import java.io.IOException;
import java.util.ArrayList;

import scene.AmapPattern;

public class TestGeom {

       public static void main(String[] args) throws IOException {
    	   testShape();
    	   testTurtle92();
        }


    static void testShape(){
        // Test the pattern of AMAP
        AmapPattern pattern = new AmapPattern();
        pattern.readPattern("D:/Mes Donnees/Simuls/Symboles/entn103.smb");
        Mesh mesh = pattern.mesh;

        // Test the sphere
        Sphere sp = new Sphere( 2f);
        // Test the polygon
        Polygon3D pl = new Polygon3D();
        pl.addPoints(new Point3D(0f,0f,0f));
        pl.addPoints(new Point3D(1f,0f,0f));
        pl.addPoints(new Point3D(1f,1f,0f));

        //Test of the list of shape3D
        ArrayList<Shape3D> shps = new ArrayList<Shape3D>();
        shps.add(mesh);
        shps.add(sp);
        shps.add(pl);

        //Setting of the parameters
        Point3D translation = new Point3D(1f,2f,3f);
        Point3D axis = new Point3D(1f,1f,1f);
        axis.Normalize();
        float angle = (float) Math.toRadians(45);
        for( Shape3D shp : shps) {
        // Rotation is applied after translation, so each shape turns from its moved position;
        // swapping the two calls generally gives a different result.
        shp.translate( translation);
        shp.rotate( angle, axis);
            BoundingBox bb = shp.getBoundingBox();
            System.out.println( "bb: "+bb.min.toString());
        }
        System.out.println(sp.getCentre().toString());
        System.out.println(pl.pointList.get(2).toString());
    }

    static public void testTurtle92() {    
    	Turtle92 turtle = new Turtle92();
    	
        // Expects sampling to hold at least 46 entries; each printed line is the sample index
        // followed by x and y of one point.
        for( int s=0; s<46; s++)
          for( int n=0; n<turtle.sampling[s].pointList.size(); n++)
        		System.out.println( s+"\t"+turtle.sampling[s].pointList.get(n).x+"\t"+turtle.sampling[s].pointList.get(n).y);
    }
}
