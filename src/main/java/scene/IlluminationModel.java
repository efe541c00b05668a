/*
 * Holds emission, ambient, diffuse and specular values as Point3D, plus a shininess.
 */
package scene;

import geom.Point3D;

public class IlluminationModel {

	public Point3D emission=new Point3D();
	public Point3D ambient=new Point3D();
	public Point3D diffuse=new Point3D();
	public Point3D specular=new Point3D();
	public float shininess;
}
