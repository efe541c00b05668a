/*
 * Returns a random unit vector: a uniform z in [-1,1) and a uniform azimuth spread directions
 * evenly over the sphere.
 */
package geom;

public class randomDirection {
	

	public static Vecteur3D getVector(){
                Point3D pt = new Point3D();
                pt.z = ((float) (Math.random()*2.)-1);
                double phi = Math.random()*2*Math.PI;
                // For example, z=0.6 gives r=0.8, keeping length 1.
                double r = Math.sqrt(1 - pt.z*pt.z);
                pt.x = (float) (r*Math.cos(phi));
                pt.y =((float) (r*Math.sin(phi)));
                
                return (new Vecteur3D(pt));
       
	}
}
