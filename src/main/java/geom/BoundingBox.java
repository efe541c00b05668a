package geom;

/**
 * Axis aligned box between min and max.
 */
public class BoundingBox
{
	public Point3D min;
	public Point3D max;

	/**
	 * Empty box: min at +Float.MAX_VALUE and max at -Float.MAX_VALUE, so that the first extension
	 * replaces both corners.
	 */
	public BoundingBox()
	{
		min = new Point3D(Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE);
		max = new Point3D(-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
	}

	/**
	 * Both corners are copied.
	 */
	public BoundingBox(Point3D mn, Point3D mx)
	{
		min = new Point3D(mn);
		max = new Point3D(mx);
	}

	public Point3D getMin() {
		return min;
	}

	public Point3D getMax() {
		return max;
	}

	public void setMin(Point3D mn) {
		min = mn;
	}

	public void setMax(Point3D mx) {
		max = mx;
	}

	public void show()
	{
		System.out.println("bounding box: " + min.toString() + " - " + max.toString());
	}

	public BoundingBox translate(Point3D translation)
	{
		min.translate(translation.x, translation.y, translation.z);
		max.translate(translation.x, translation.y, translation.z);
		return this;
	}

	/**
	 * @return a new box holding both boxes
	 */
	public BoundingBox findBoundingBox(BoundingBox a, BoundingBox b)
	{
		BoundingBox BB = new BoundingBox(a.min, a.max);
		BB.extendBoundingBox(b);
		return BB;
	}

	/**
	 * Grows this box, in place, so that it holds bb too.
	 */
	public void extendBoundingBox(BoundingBox bb)
	{
		min.setPoint3D(Math.min(min.x, bb.min.x), Math.min(min.y, bb.min.y), Math.min(min.z, bb.min.z));
		max.setPoint3D(Math.max(max.x, bb.max.x), Math.max(max.y, bb.max.y), Math.max(max.z, bb.max.z));
	}

	public void extendBoundingBox(Shape3D shape)
	{
		extendBoundingBox(shape.getBoundingBox());
	}
}
