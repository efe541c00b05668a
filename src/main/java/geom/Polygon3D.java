package geom;

import java.util.ArrayList;

/**
 * Planar polygon given by its points in order.
 */
public class Polygon3D extends NonParametric3D {

	public Polygon3D() {
		pointList = new ArrayList<Point3D>();
	}

	/**
	 * The list is kept as is, not copied.
	 */
	public Polygon3D(ArrayList<Point3D> points) {
		pointList = points;
	}

	public void addPoints(Point3D pt) {
		pointList.add(pt);
	}

	/**
	 * Takes copies of the points of pol into a new list; pol may be this.
	 */
	public void setPolygon(Polygon3D pol) {
		ArrayList<Point3D> points = new ArrayList<Point3D>();
		for (Point3D pt : pol.pointList) points.add(new Point3D(pt));
		pointList = points;
	}

	public ArrayList<Polygon3D> getPolygons() {
		ArrayList<Polygon3D> pols = new ArrayList<Polygon3D>();
		pols.add(this);
		return pols;
	}

	/**
	 * Sum of the areas of the triangles of the fan from the first point; 0 under 3 points.
	 */
	public float getConvexArea() {
		float area = 0;
		for (int p = 2; p < pointList.size(); p++) {
			area += triangleArea(p);
		}
		return area;
	}

	/**
	 * Area of any simple planar polygon: half the norm of the sum of the cross products of its
	 * successive points.
	 */
	public float getGeneralArea() {
		return getNormalSum().getNorm() / 2;
	}

	/**
	 * Barycenter of the triangles of the fan, weighted by their areas; the mean of the points when
	 * the area is 0.
	 */
	public Point3D getConvexBarycenter() {
		Point3D bary = new Point3D();
		float area = 0;
		for (int p = 2; p < pointList.size(); p++) {
			float a = triangleArea(p);
			Point3D centre = pointList.get(0).add(pointList.get(p-1)).add(pointList.get(p));
			bary = bary.add(centre.multiply(a/3));
			area += a;
		}
		if (area > 0) return bary.divideFloat(area);
		for (Point3D pt : pointList) bary = bary.add(pt);
		return bary.divideFloat(pointList.size());
	}

	/**
	 * Unit normal, following the right hand rule on the order of the points.
	 */
	public Vecteur3D getNormal() {
		Vecteur3D normal = getNormalSum();
		normal.Normalize();
		return normal;
	}

	// sum of the cross products of successive points, twice the vector area
	private Vecteur3D getNormalSum() {
		Vecteur3D sum = new Vecteur3D(0, 0, 0);
		for (int p = 0; p < pointList.size(); p++) {
			Vecteur3D v1 = new Vecteur3D(pointList.get(p));
			Vecteur3D v2 = new Vecteur3D(pointList.get((p+1) % pointList.size()));
			sum = sum.getAdd(v1.crossProduct(v2));
		}
		return sum;
	}

	// area of the triangle of the points 0, p-1 and p
	private float triangleArea(int p) {
		Point3D p0 = pointList.get(0);
		Vecteur3D u = new Vecteur3D(pointList.get(p-1).minus(p0));
		Vecteur3D v = new Vecteur3D(pointList.get(p).minus(p0));
		return u.crossProduct(v).getNorm() / 2;
	}

	public BoundingBox getBoundingBoxOld() {
		return getBoundingBox();
	}

	/**
	 * @return a new polygon, this translated
	 */
	public Polygon3D getTranslated(float x, float y, float z) {
		Polygon3D pol = new Polygon3D();
		for (Point3D pt : pointList) pol.addPoints(pt.add(x, y, z));
		return pol;
	}

	public Polygon3D applyTMatrix(float[][] m) {
		Polygon3D pol = new Polygon3D();
		for (Point3D pt : pointList) pol.addPoints(pt.applyTMatrix(m));
		return pol;
	}

	public Polygon3D applyTMatrix(float[][] m, float from, float to) {
		Polygon3D pol = new Polygon3D();
		for (Point3D pt : pointList) pol.addPoints(pt.applyTMatrix(m, from, to));
		return pol;
	}

	public void setScale(float scale) {
		reScale(scale);
	}

	public Polygon3D reScale(float scale) {
		super.reScale(scale);
		return this;
	}

	public Polygon3D rotate(float angle, Point3D axis) {
		super.rotate(angle, axis);
		return this;
	}
}
