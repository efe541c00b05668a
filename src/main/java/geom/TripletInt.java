/*
 * Plain mutable triple whose public fields any caller may change.
 */
package geom;

/**
 * Three voxel indices.
 */
public class TripletInt {
	public int i, j, k;

	/**
	 * Leaves i, j and k at zero.
	 */
	public TripletInt() {
	}

	public TripletInt(int i, int j, int k) {
		this.i = i;
		this.j = j;
		this.k = k;
	}
}
