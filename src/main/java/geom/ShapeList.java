/*
 * Groups several Shape3D objects into one shape. Every transform is passed to each element in list
 * order and then returns the list itself, so calls can be chained. The bounding box is built from
 * the elements by per-axis min and max, and the area is their sum.
 */
package geom;

import java.util.ArrayList;
import java.util.List;

public class ShapeList extends Shape3D {

	public List<Shape3D>  shapes;

	public ShapeList() {
		shapes = new ArrayList<Shape3D>();
	}

	/**
	 * Both list constructors keep the given list object itself, so later additions to that list
	 * show up in this ShapeList.
	 */
	public ShapeList( ArrayList shpList) {
		shapes = shpList;
	}

	public ShapeList( List shpList) {
		shapes = shpList;
	}

	public int getSize() {
		return( shapes.size());
	}


	
	public Transformable reScale( float scale) {
		for( Transformable sh : shapes) sh.reScale( scale);
		return(this);
	}


	
	public Transformable translate( float x, float y, float z) {
		for( Transformable sh : shapes) sh.translate( x, y, z);
		return(this);
	}

	public Transformable translate( Point3D translation) {
		for( Transformable sh : shapes) sh.translate( translation);
		return(this);
	}

	public Transformable translate( Vecteur3D translation) {
		return( translate( translation.getPoint()));
	}


	public Transformable rotate(float angle, Point3D axis) {
		for( Transformable sh : shapes) sh.rotate( angle, axis);
		return(this);
	}

	public Transformable rotateAxisX( float angle) {
		for( Transformable sh : shapes) sh.rotateAxisX( angle);
		return(this);
	}

	
	public Transformable rotateAxisY( float angle) {
		for( Transformable sh : shapes) sh.rotateAxisY( angle);
		return(this);
	}

	public Transformable rotateAxisZ( float angle) {
		for( Transformable sh : shapes) sh.rotateAxisZ( angle);
		return(this);
	}

	
	public BoundingBox getBoundingBox() {
		// The union starts from the first element's box, so an empty list makes get(0) throw
		// IndexOutOfBoundsException.
		BoundingBox bb = shapes.get(0).getBoundingBox();
		BoundingBox BB = new BoundingBox( bb.min, bb.max);

		// Example: boxes (0,0,0)-(1,1,1) and (-1,2,0)-(0,3,5) merge to (-1,0,0)-(1,3,5).
		for( int s=1; s<shapes.size(); s++) {
			bb = shapes.get(s).getBoundingBox();
			BB.min.x = Math.min( BB.min.x, bb.min.x);
			BB.min.y = Math.min( BB.min.y, bb.min.y);
			BB.min.z = Math.min( BB.min.z, bb.min.z);

			BB.max.x = Math.max( BB.max.x, bb.max.x);
			BB.max.y = Math.max( BB.max.y, bb.max.y);
			BB.max.z = Math.max( BB.max.z, bb.max.z);
		}
		return( BB);
	}

	public float getArea() {
		// An empty list gives 0.
		float area = 0;
		for( Shape3D sh : shapes) area += sh.getArea();
		return( area);
	}

	public Transformable rotateTrigoAxisX( float f) {
		throw new Error("Unresolved compilation problem: \n\tThe type ShapeList must implement the inherited abstract method Transformable.rotateTrigoAxisX(float)\n");
	}

}
