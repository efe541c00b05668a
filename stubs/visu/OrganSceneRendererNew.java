package visu;

import geom.BoundingBox;
import geom.NonParametric3D;
import geom.Point3D;
import geom.Polygon3D;

import java.awt.Color;
import java.awt.Graphics;
import java.util.List;

import scene.Organ;

/**
 * Stand-in for the OpenGL organ renderer, which is not part of this project: draws the polygons of
 * the organs seen from above, scaled into their bounding box.
 */
public class OrganSceneRendererNew {

	List<Organ> organList;
	BoundingBox bbox;

	public OrganSceneRendererNew(List<Organ> organList, BoundingBox bbox) {
		this.organList = organList;
		this.bbox = bbox;
	}

	/**
	 * Draws the organs into a width x height area, y upward.
	 */
	public void paint(Graphics g, int width, int height) {
		float scale = Math.min(width / (bbox.max.x - bbox.min.x), height / (bbox.max.y - bbox.min.y));
		g.setColor(new Color(40, 140, 40));
		for (Organ organ : organList) {
			for (Polygon3D pol : ((NonParametric3D) organ.shape).getPolygons()) {
				int n = pol.pointList.size();
				int[] x = new int[n];
				int[] y = new int[n];
				for (int p = 0; p < n; p++) {
					Point3D pt = pol.pointList.get(p);
					x[p] = (int) ((pt.x - bbox.min.x) * scale);
					y[p] = height - (int) ((pt.y - bbox.min.y) * scale);
				}
				g.fillPolygon(x, y, n);
			}
		}
	}
}
