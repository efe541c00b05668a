package MMR;

import java.io.IOException;

/**
 * This entry point only throws an Error; nothing else happens when it runs.
 */
public class MirMenu {

	/**
	 * Always throws an Error, so no configuration paths are set and no computation starts from
	 * here.
	 */
	public static void main(String[] args) throws IOException {
		throw new Error("Unresolved compilation problems: \n\tCannot make a static reference to the non-static method setScenePath(String) from the type Configuration\n\tCannot make a static reference to the non-static method setLigPath(String) from the type Configuration\n\tCannot make a static reference to the non-static method setPatternPath(String) from the type Configuration\n\tCannot make a static reference to the non-static method setImagePath(String) from the type Configuration\n\tCannot make a static reference to the non-static method SetWorkingPath(String) from the type Configuration\n\tThe method run(Configuration) in the type MirStretch is not applicable for the arguments ()\n");
	}
}
