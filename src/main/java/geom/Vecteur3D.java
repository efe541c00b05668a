package geom;

/**
 * Vecteur 3D : direction or displacement held in a mutable Point3D.
 */
public class Vecteur3D
{
	public Point3D point;

	/**
	 * The point is copied, so the vector never shares it with the caller.
	 */
	public Vecteur3D(Point3D pt)
	{
		point = new Point3D(pt);
	}

	public Vecteur3D(float x, float y, float z)
	{
		point = new Point3D(x, y, z);
	}

	public Point3D getPoint() {
		return point;
	}

	public float getX() {
		return point.x;
	}

	public float getY() {
		return point.y;
	}

	public float getZ() {
		return point.z;
	}

	public float dotProduct(Vecteur3D v)
	{
		return point.x*v.point.x + point.y*v.point.y + point.z*v.point.z;
	}

	/**
	 * @return a new vector, this x v
	 */
	public Vecteur3D crossProduct(Vecteur3D v)
	{
		return new Vecteur3D(point.y*v.point.z - point.z*v.point.y,
				point.z*v.point.x - point.x*v.point.z,
				point.x*v.point.y - point.y*v.point.x);
	}

	public float getNorm()
	{
		return (float)Math.sqrt(dotProduct(this));
	}

	/**
	 * Makes this vector unit length, in place, and returns its former norm.
	 */
	public float Normalize()
	{
		return point.Normalize();
	}

	/**
	 * @return a new vector, this scaled by f
	 */
	public Vecteur3D multiplyVector(float f)
	{
		return new Vecteur3D(point.multiply(f));
	}

	/**
	 * @return a new vector, this + v
	 */
	public Vecteur3D getAdd(Vecteur3D v)
	{
		return new Vecteur3D(point.add(v.point));
	}

	// rotations in place, through the point's own rotations
	public Vecteur3D rotateAxisX(float angle)
	{
		point.rotateAxisX(angle);
		return this;
	}

	public Vecteur3D rotateAxisY(float angle)
	{
		point.rotateAxisY(angle);
		return this;
	}

	public Vecteur3D rotateAxisZ(float angle)
	{
		point.rotateAxisZ(angle);
		return this;
	}
}
