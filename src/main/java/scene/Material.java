package scene;

import qualaRio.Model;

import geom.Mesh;

/**
 * Every constructor creates both the illumination model and the radiation model, so neither is
 * null after construction.
 */
public class Material {
	// linked to a dta material declaration
public String	name;
public int ident;
public IlluminationModel	IllumModel; // contains OpenGl illumination model
public Model radModel;
public String	shapeName;
public Mesh	mesh;	// the mesh that fully constitutes this material

public Material() {
	IllumModel = new IlluminationModel();
	radModel = new Model();
}

public Material( String matName) {
	name = matName;
	IllumModel = new IlluminationModel();
	radModel = new Model();
}

public Material( String matName, int id, String patName) {
	name = matName;
	ident = id;
	IllumModel = new IlluminationModel();
	radModel = new Model();
}
}
