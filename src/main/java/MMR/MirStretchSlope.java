/*
 * Entry point with no computation: its main method always throws an Error, so nothing is read and
 * no file is written.
 */
package MMR;

import java.io.IOException;

public class MirStretchSlope {

	public static void main(String[] args) throws IOException {
		// The Error is unchecked and thrown before anything else, so the declared IOException
		// never arises here; left uncaught, it ends main with its stack trace.
		throw new Error("Unresolved compilation problems: \n\tCannot make a static reference to the non-static method setScenePath(String) from the type Configuration\n\tCannot make a static reference to the non-static method setLigPath(String) from the type Configuration\n\tCannot make a static reference to the non-static method setPatternPath(String) from the type Configuration\n\tCannot make a static reference to the non-static method setImagePath(String) from the type Configuration\n\tCannot make a static reference to the non-static method SetWorkingPath(String) from the type Configuration\n\tCannot make a static reference to the non-static method getPatternPath() from the type Configuration\n\tThe method LayoutBB2(Scene, Configuration) in the type Scene is not applicable for the arguments (Scene)\n\tCannot make a static reference to the non-static method getImagePath() from the type Configuration\n\tCannot make a static reference to the non-static method getWorkingPath() from the type Configuration\n");
	}

}
