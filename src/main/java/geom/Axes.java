package geom;

public class Axes {

	/** unit vector of the z axis (vertical) */
	public static Vecteur3D zAxis = new Vecteur3D(0f, 0f, 1f);
}
