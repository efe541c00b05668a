/*
 * Wraps a shape and mirrors every transform applied to it into the position, orientation and scale
 * fields, so those fields hold the accumulated placement; each method changes the shape first,
 * then the matching field, and returns this for chaining.
 */
package geom;

public class transformedShape3D extends Shape3D{
public Point3D position;
public Vecteur3D orientation;
public float scale;

	/**
	 * Scale factors multiply, so rescaling by 2 and then by 3 leaves scale at 6.
	 */
	public Transformable reScale(float scale){
		shape.reScale(scale);
		this.scale*=scale;
		return this;
	}
	
	public Transformable rotate(float angle, Point3D axis){
		shape.rotate(angle, axis);
		orientation.point.rotateAxis(angle, axis);
		return this;
	}
	
	public Transformable rotateAxisX(float angle){
		shape.rotateAxisX(angle);
		orientation.rotateAxisX(angle);
		return this;
	}
	
	public Transformable rotateAxisY(float angle){
		shape.rotateAxisY(angle);
		orientation.rotateAxisY(angle);
		return this;
	}
	
	public Transformable rotateAxisZ(float angle){
		shape.rotateAxisZ(angle);
		orientation.rotateAxisZ(angle);
		return this;
	}
	
	
	public Transformable translate(float x, float y, float z){
		shape.translate(x, y, z);
		position.translate(x, y, z);
		return this;
	}
	
	public Transformable translate(Point3D translation){
		shape.translate(translation);
		// Position is set to a newly summed point, whereas translate(x, y, z) moves position in
		// place.
		position.setPoint3D(position.add(translation));
		
		return this;
	}
	
	public Transformable translate(Vecteur3D translation){
		shape.translate(translation);
		position.setPoint3D(position.add(translation.point));
		return this;
	}

	public Transformable rotateTrigoAxisX(float f){
		throw new Error("Unresolved compilation problem: \n\tThe type transformedShape3D must implement the inherited abstract method Transformable.rotateTrigoAxisX(float)\n");
	}

}
