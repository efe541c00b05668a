package geom;

import java.util.ArrayList;

import qualaRio.Pixel;

/**
 * Pixels covered by a polygon projected onto the ground (z = 0) along a direction.
 */
public class H_Buffer {

	public ArrayList<Pixel> pixels;

	public H_Buffer() {
		pixels = new ArrayList<Pixel>();
	}

	/**
	 * Projects pol onto z = 0 along direction. Pixel (i, j) covers [origin.x + i*pixSize.x,
	 * origin.x + (i+1)*pixSize.x) and the same in y; it is kept when its centre lies inside the
	 * projected polygon, i and j may fall outside the grid. Its val is the height of the point of
	 * the polygon that projects onto the centre, so that along a direction the highest val is the
	 * nearest to the light.
	 * @return a new buffer, or null when no projection exists (direction.z == 0)
	 */
	public H_Buffer projectPoly(Polygon3D pol, Point2D origin, Point2D pixSize, Point3D direction) {
		if (direction.z == 0) return null;
		H_Buffer buffer = new H_Buffer();
		int nbPoints = pol.pointList.size();
		if (nbPoints < 3) return buffer;
		Vecteur3D normal = pol.getNormal();
		Vecteur3D dir = new Vecteur3D(direction);
		float nDotD = normal.dotProduct(dir);
		// a polygon seen edge-on covers no pixel
		if (nDotD == 0 || Float.isNaN(nDotD)) return buffer;

		float[] x = new float[nbPoints];
		float[] y = new float[nbPoints];
		float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
		for (int p = 0; p < nbPoints; p++) {
			Point3D ground = pol.pointList.get(p).projectOnGround0(direction);
			x[p] = ground.x;
			y[p] = ground.y;
			xMin = Math.min(xMin, x[p]); xMax = Math.max(xMax, x[p]);
			yMin = Math.min(yMin, y[p]); yMax = Math.max(yMax, y[p]);
		}
		int iMin = (int)Math.ceil((xMin - origin.x)/pixSize.x - 0.5f);
		int iMax = (int)Math.floor((xMax - origin.x)/pixSize.x - 0.5f);
		int jMin = (int)Math.ceil((yMin - origin.y)/pixSize.y - 0.5f);
		int jMax = (int)Math.floor((yMax - origin.y)/pixSize.y - 0.5f);
		Point3D p0 = pol.pointList.get(0);
		for (int i = iMin; i <= iMax; i++) {
			float cx = origin.x + (i + 0.5f)*pixSize.x;
			for (int j = jMin; j <= jMax; j++) {
				float cy = origin.y + (j + 0.5f)*pixSize.y;
				if (inside(x, y, cx, cy)) {
					// the centre plus t*direction lies in the plane of the polygon
					Vecteur3D toPlane = new Vecteur3D(p0.minus(new Point3D(cx, cy, 0)));
					float t = normal.dotProduct(toPlane) / nDotD;
					buffer.pixels.add(new Pixel(i, j, t*direction.z));
				}
			}
		}
		return buffer;
	}

	// even-odd crossing test of the point (cx, cy) against the polygon (x, y)
	private static boolean inside(float[] x, float[] y, float cx, float cy) {
		boolean in = false;
		for (int p = 0, q = x.length-1; p < x.length; q = p++) {
			if ((y[p] > cy) != (y[q] > cy)
					&& cx < x[q] + (cy - y[q]) * (x[p] - x[q]) / (y[p] - y[q])) {
				in = !in;
			}
		}
		return in;
	}
}
