/*
 * Binds one Shape3D to the plant it belongs to, along with a material index, name, material and an
 * opacity bag for the LIDAR sensor. Each geometric transformation is handed to the shape and
 * returns whatever the shape returns, cast to Shape3D, rather than the organ, so chained calls
 * continue on the shape.
 */
package scene;

import qualaRio.Bag;

import geom.Point3D;
import geom.Shape3D;
import geom.Transformable;
import geom.Vecteur3D;

/**
 * organ class
 */


public class Organ implements Transformable{
	
	public Plant plant;      /* pointer to the plant of this organ */
	private int matIndex;		/* index of the corresponding material */
	public String name;		/* name of the organ */
	public Shape3D shape;	/* shape of the organ */
	public Material material;	/* material of a leaf*/						
	public Bag bag;		// opacity attribute for LIDAR sensor
	
	public Organ() {
		super();
	}
	
	public Organ(Shape3D shp){
		super();
		shape=shp;
	}
	
	/**
	 * Copies only plant, material index and shape; the shape is the same object, so transforming
	 * the copy moves the original too, and name, material and bag stay null.
	 */
	public Organ(Organ organ) {
		super();
		plant=organ.plant;
		matIndex=organ.matIndex;
		shape=organ.shape;
	}
	
	
	public void setShape(Shape3D shp) {
		shape=shp;
	}

	public void setIndex(int index)
	{
		matIndex=index;
	}
    public int  getIndex()
	{
		return (matIndex);
	}
    public void setPlant(Plant plant)
	{
		this.plant=plant;
	}
    public Plant getPlant()
	{
		return (plant);
	}

	@Override
	public Transformable reScale(float sigma) {
		// Throws NullPointerException if no shape was set; the cast fails if the shape returns a
		// Transformable that is not a Shape3D.
		Shape3D shp=(Shape3D)(shape.reScale(sigma));
		return shp;
	}

	@Override
	public Transformable rotate(float theta, Point3D axe) {
		Shape3D shp=(Shape3D)(shape.rotate(theta, axe));
		return shp;
	}

	@Override
	public Transformable rotateAxisX(float theta) {
		Shape3D shp=(Shape3D)(shape.rotateAxisX(theta));
		return shp;
	}

	@Override
	public Transformable rotateAxisY(float theta) {
		Shape3D shp=(Shape3D)(shape.rotateAxisY(theta));
		return shp;
	}

	@Override
	public Transformable rotateAxisZ(float theta) {
		Shape3D shp=(Shape3D)(shape.rotateAxisZ(theta));
		return shp;
	}

	@Override
	public Transformable translate(float dx, float dy, float dz) {
		Shape3D shp=(Shape3D)(shape.translate(dx, dy, dz));
		return shp;
	}

	@Override
	public Transformable translate(Point3D aVect) {
		Shape3D shp=(Shape3D)(shape.translate(aVect));
		return shp;
	}

	@Override
	public Transformable translate(Vecteur3D aVect) {
		Shape3D shp=(Shape3D)(shape.translate(aVect));
		return shp;
	}

	public String getName() {
		return name;
	}

	@Override
	public Transformable rotateTrigoAxisX(float theta) {
		return null;
	}

	
}
