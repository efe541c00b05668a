package MMR;

import qualaRio.Configuration;

import java.io.IOException;

/**
 * Runs MirStretch on the configuration and scene of the folder data/.
 */
public class MirMenu {

	public static void main(String[] args) throws IOException {
		Configuration configuration = new Configuration();
		configuration.setScenePath("data/");
		configuration.setLigPath("data/");
		configuration.setPatternPath("data/");
		configuration.setImagePath("data/");
		configuration.SetWorkingPath("data/");
		new MirStretch().run(configuration);
	}
}
