/*
 * Models one plant as a list of organs plus its placement data: base position, twist, incline and
 * scale. Each transformation is applied to every organ in the list and returns the plant itself;
 * the placement fields are only stored and read back, not changed by those transformations.
 * getBoundingBox grows an empty box over each organ's shape.
 */
package scene;

import geom.BoundingBox;
import geom.Point3D;
import geom.ShapeList;
import geom.Transformable;
import geom.Vecteur3D;

import java.util.ArrayList;

/**
 * individual class
 */


public class Plant extends Item implements Transformable {
	
	String name;       // name of plant (define it as a set of shapes)
	public ArrayList <Organ> organList; /* liste of Organs shaping the plants*/
	public Species species; 	  /* pointer to the species of this individual */
	public Point3D position;  // base position X,Y,Z
	public float twist;    // twist angle
	public float incline;  // incline angle
	public float scale;    // scale factor
	public ShapeList shape;
	
	public Plant() {
		super();
		name=null;
		position = new Point3D();
		twist = 0;		
		incline = 0;
		// Scale starts at 0, not 1, unless given through the full constructor or setScale.
		scale = 0;
		organList = new ArrayList<Organ>();
	}
	
	public Plant(String plantName) {
		super();
		name=plantName;
		position = new Point3D();
		twist = 0;		
		incline = 0;
		scale = 0;
		organList = new ArrayList<Organ>();
	}
	
	public Plant(String plantName, Point3D pos, float tw, float inclin, float sc) {
		super();
		name=plantName;
		// Builds a new Point3D from pos, whereas setPosition keeps the caller's object.
		position = new Point3D(pos);
		twist = tw;		
		incline = inclin;
		scale = sc;
		organList = new ArrayList<Organ>();
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String plantName) {
		name = plantName;
	}
	
	public Point3D getPosition() {
		return position;
	}
	
	public float getTwist() {
		return twist;
	}

	public float getIncline() {
		return incline;
	}

	public float getScale() {
		return scale;
	}

	public void setPosition(Point3D pos) {
		position = pos;
	}

	public void setTwist(float twist) {
		this.twist = twist;
	}

	public void setIncline(float incline) {
		this.incline = incline;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}
	
	
	@Override
	public Transformable translate(float dx, float dy, float dz) {
		// Wraps the offsets in a Point3D and reuses the Point3D overload, e.g. (1, 0, 2) moves
		// each organ shape by 1 in x and 2 in z.
		Point3D translation = new Point3D(dx, dy, dz);
		this.translate(translation);
		return this;
	}

	@Override
	public Transformable translate(Point3D translation) {
		// Moves organ.shape directly rather than calling organ.translate; every organ needs a
		// non-null shape.
		for (Organ organ : organList) 
			organ.shape.translate(translation);
		return this;
	}

	@Override
	public Transformable translate(Vecteur3D translation) {
		return translate(translation.point);
	}

	
	public BoundingBox getBoundingBox() {
		// An empty organ list returns the box as built by its constructor.
		BoundingBox BB = new BoundingBox();
		for (Organ organ : organList) 
			BB.extendBoundingBox(organ.shape);
		return BB;
	}
	
	@Override
	public Transformable reScale(float sigma) {
		for (Organ organ : organList) 
			organ.reScale(sigma);
		return this;
	}

	@Override
	public Transformable rotate(float theta, Point3D axe) {
		for (Organ organ : organList) 
			organ.rotate(theta, axe);
		return this;
	}

	@Override
	public Transformable rotateAxisX(float theta) {
		for (Organ organ : organList) 
			organ.rotateAxisX(theta);
		return this;
	}

	@Override
	public Transformable rotateAxisY(float theta) {
		for (Organ organ : organList) 
			organ.rotateAxisY(theta);
		return this;
	}

	@Override
	public Transformable rotateAxisZ(float theta) {
		for (Organ organ : organList) 
			organ.rotateAxisZ(theta);
		return this;
	}

	@Override
	public Transformable rotateTrigoAxisX(float theta) {
		// Returns null instead of the plant.
		return null;
	}

}
