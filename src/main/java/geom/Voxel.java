package geom;

import java.util.ArrayList;

import scene.Organ;

/**
 * Cell of a VoxelSpace, with the organs that touch it.
 */
public class Voxel {

	private ArrayList<Organ> organList;

	public ArrayList<Organ> getOrganList() {
		return organList;
	}

	public void setOrganList(ArrayList<Organ> organList) {
		this.organList = organList;
	}
}
