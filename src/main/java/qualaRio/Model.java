/*
 * Base leaf model: its defaults return zero optical values and a null scattering direction, and
 * they ignore parameter text; ModelFactory returns Lambertian and Porous objects as this type.
 */
package qualaRio;

import geom.Vecteur3D;

/**
 * Modèle rendu des feuilles.
 *
 */
public class Model {

	public String name;

	public Model(){
	}

	public float getPorosity() {
		return 0;
	}

	public String getName() {
		return name;
	}

	public Vecteur3D scatteringDirection(Vecteur3D normal, int face ) {
		return null;
	}

	public void parseParameters(String substring) {

	}

	public float getReflectance(int face) {
		return 0;
	}

	public float getTransmittance(int face) {
		return 0;
	}

	public float getScattering(int face) {
		return 0;
	}
}
