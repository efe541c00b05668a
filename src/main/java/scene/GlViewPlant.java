/*
 * A Runnable that, when run, builds a GlViewPlantCanvas around a renderer made from the organ list
 * and bounding box given to the constructor.
 */
package scene;

import geom.BoundingBox;

import java.util.List;

import visu.OrganSceneRendererNew;

public class GlViewPlant implements Runnable {

	static boolean bQuit;
	private List<Organ> m_organList;
	private BoundingBox m_bbox;
	
	public GlViewPlant (List<Organ> organList, BoundingBox bbox) {
		super();
		m_organList = organList;
		m_bbox = bbox;
	}
	
	@Override
	public void run() {
		new GlViewPlantCanvas (new OrganSceneRendererNew (m_organList, m_bbox));
	}

}
