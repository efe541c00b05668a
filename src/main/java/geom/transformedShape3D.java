package geom;

/**
 * Keeps the position, orientation and scale applied to the shape alongside it.
 */
public class transformedShape3D extends Shape3D{
public Point3D position;
public Vecteur3D orientation;
public float scale;

	/**
	 * Scale accumulates by multiplication, so rescaling by 2 and then by 3 leaves 6.
	 */
	public Transformable reScale(float scale){
		reScale(scale);
		this.scale*=scale;
		return this;
	}
	
	public Transformable rotate(float angle, Point3D axis){
		rotate(angle, axis);
		orientation.rotateAxisY(angle);
		return this;
	}
	
	public Transformable rotateAxisX(float angle){
		rotateAxisX(angle);
		orientation.rotateAxisX(angle);
		return this;
	}
	
	public Transformable rotateAxisY(float angle){
		rotateAxisY(angle);
		orientation.rotateAxisY(angle);
		return this;
	}
	
	public Transformable rotateAxisZ(float angle){
		rotateAxisZ(angle);
		orientation.rotateAxisZ(angle);
		return this;
	}
	
	
	public Transformable translate(float x, float y, float z){
		translate(x, y, z);
		position.add(x, y, z);
		return this;
	}
	
	public Transformable translate(Point3D translation){
		translate(translation);
		position.add(translation);
		
		return null;
	}
	
	public Transformable translate(Vecteur3D translation){
		translate(translation);
		position.add(translation.point);
		return null;
	}

	public Transformable rotateTrigoAxisX(float f){
		throw new Error("Unresolved compilation problem: \n\tThe type transformedShape3D must implement the inherited abstract method Transformable.rotateTrigoAxisX(float)\n");
	}

}
