package scene;

import java.util.ArrayList;

/**
 * species class: a name and the materials of its organs
 */
public class Species {

	String name;
	ArrayList<Material> matList;

	public Species(String speciesName) {
		name = speciesName;
		matList = new ArrayList<Material>();
	}

	public String getName() {
		return name;
	}

	public ArrayList<Material> getMatList() {
		return matList;
	}

	public void setMatList(ArrayList<Material> materials) {
		matList = materials;
	}
}
