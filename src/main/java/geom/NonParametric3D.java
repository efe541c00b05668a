package geom;

import java.util.ArrayList;

/**
 * Shape made of polygons over a list of points. Every transformation changes the points in place
 * and returns this.
 */
public abstract class NonParametric3D extends Shape3D {

	public ArrayList<Point3D> pointList;

	/**
	 * @return the polygons of this shape
	 */
	public abstract ArrayList<Polygon3D> getPolygons();

	public int getNbPolygons() {
		return getPolygons().size();
	}

	public Polygon3D getPolygon(int f) {
		return getPolygons().get(f);
	}

	/**
	 * sum of the convex areas of its polygons
	 */
	public float getArea() {
		float area = 0;
		for (Polygon3D pol : getPolygons()) area += pol.getConvexArea();
		return area;
	}

	/**
	 * box of the points
	 */
	public BoundingBox getBoundingBox() {
		BoundingBox BB = new BoundingBox();
		for (Point3D pt : pointList) {
			BB.extendBoundingBox(new BoundingBox(pt, pt));
		}
		return BB;
	}

	public Transformable reScale(float scale) {
		for (Point3D pt : pointList) pt.setPoint3D(pt.multiply(scale));
		return this;
	}

	public Transformable translate(float x, float y, float z) {
		for (Point3D pt : pointList) pt.translate(x, y, z);
		return this;
	}

	public Transformable translate(Point3D translation) {
		return translate(translation.x, translation.y, translation.z);
	}

	public Transformable translate(Vecteur3D translation) {
		return translate(translation.getPoint());
	}

	public Transformable rotate(float angle, Point3D axis) {
		for (Point3D pt : pointList) pt.rotateAxis(angle, axis);
		return this;
	}

	public Transformable rotateAxisX(float angle) {
		for (Point3D pt : pointList) pt.rotateAxisX(angle);
		return this;
	}

	public Transformable rotateAxisY(float angle) {
		for (Point3D pt : pointList) pt.rotateAxisY(angle);
		return this;
	}

	public Transformable rotateAxisZ(float angle) {
		for (Point3D pt : pointList) pt.rotateAxisZ(angle);
		return this;
	}

	public Transformable rotateTrigoAxisX(float angle) {
		for (Point3D pt : pointList) pt.rotateTrigoAxisX(angle);
		return this;
	}
}
