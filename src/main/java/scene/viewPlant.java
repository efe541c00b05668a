package scene;

import java.io.IOException;
import java.util.ArrayList;

import qualaRio.Configuration;

public class viewPlant {

	/**
	 * Main function
	 * @param args
	 * @throws IOException 
	 */
	public static void main(String[] args) throws IOException {
		// the AMAP scene of data/ named by the first argument, seen in the viewer
		Configuration configuration = new Configuration();
		configuration.setScenePath("data/");
		configuration.setLigPath("data/");
		configuration.setPatternPath("data/");
		configuration.setImagePath("data/");
		configuration.SetWorkingPath("data/");
		Scene scn = new Scene().loadAmapScene(args[0], configuration);
		ArrayList<Organ> organs = new ArrayList<Organ>();
		for (Plant plant : scn.stand.plantList)
			organs.addAll(plant.organList);
		new Thread(new GlViewPlant(organs, scn.stand.getBoundingBox())).start();
	}
}
