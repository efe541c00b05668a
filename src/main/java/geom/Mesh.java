package geom;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Polygons sharing a list of points: each face holds the indices of its points.
 */
public class Mesh extends NonParametric3D {

	public ArrayList<ArrayList<Integer>> faceList;

	public Mesh() {
		pointList = new ArrayList<Point3D>();
		faceList = new ArrayList<ArrayList<Integer>>();
	}

	/**
	 * Deep copy: points and faces are copied, the material is shared.
	 */
	public Mesh(Mesh mesh) {
		this();
		for (Point3D pt : mesh.pointList) pointList.add(new Point3D(pt));
		for (ArrayList<Integer> face : mesh.faceList) faceList.add(new ArrayList<Integer>(face));
		mat = mesh.mat;
	}

	public void setFaceList(ArrayList<ArrayList<Integer>> faces) {
		faceList = faces;
	}

	/**
	 * @return a new polygon with copies of the points of face f of mesh
	 */
	public Polygon3D getPolygon(Mesh mesh, int f) {
		Polygon3D pol = new Polygon3D();
		for (int index : mesh.faceList.get(f)) pol.addPoints(new Point3D(mesh.pointList.get(index)));
		return pol;
	}

	public ArrayList<Polygon3D> getPolygons() {
		ArrayList<Polygon3D> pols = new ArrayList<Polygon3D>();
		for (int f = 0; f < faceList.size(); f++) pols.add(getPolygon(this, f));
		return pols;
	}

	/**
	 * Drops the points that no face uses, and renumbers the faces. The points kept are copies, so
	 * meshes given the same point list no longer share them.
	 */
	public void clearUnusedPoints() {
		int[] newIndex = new int[pointList.size()];
		Arrays.fill(newIndex, -1);
		ArrayList<Point3D> used = new ArrayList<Point3D>();
		for (ArrayList<Integer> face : faceList) {
			for (int p = 0; p < face.size(); p++) {
				int index = face.get(p);
				if (newIndex[index] == -1) {
					newIndex[index] = used.size();
					used.add(new Point3D(pointList.get(index)));
				}
				face.set(p, newIndex[index]);
			}
		}
		pointList = used;
	}

	/**
	 * Reverses the order of the points of each face, which turns its normal over.
	 */
	public void invertFaces() {
		for (ArrayList<Integer> face : faceList) Collections.reverse(face);
	}
}
