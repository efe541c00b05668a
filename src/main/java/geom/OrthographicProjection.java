package geom;

/**
 * Orthographic projection of the directions of the upper hemisphere onto the horizontal unit disc.
 */
public class OrthographicProjection {

	/**
	 * @return the (x, y) of the direction
	 */
	public static Point2D project(Vecteur3D direction)
	{
		return new Point2D(direction.getX(), direction.getY());
	}

	/**
	 * Inverse of project for a pixel of a disc of the given centre and radius: z is
	 * sqrt(1 - x^2 - y^2) inside the disc and 0 outside it.
	 */
	public static Point3D toDirection(Point2D pixel, Point2D center, float radius)
	{
		float x = (pixel.x - center.x) / radius;
		float y = (pixel.y - center.y) / radius;
		float z2 = 1 - x*x - y*y;
		return new Point3D(x, y, z2 > 0 ? (float)Math.sqrt(z2) : 0f);
	}
}
