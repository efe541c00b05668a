/*
 * Holds static settings for toricity, translucency, cell and pixel counts, image output and a flux
 * array. Its constructor and its run method both throw an Error as soon as they are called.
 */
package MMR;

import java.io.IOException;

public class testThread {
  
	static boolean toricity;
	static boolean translucent;
	static int nbCellsX;
	static int nbCellsY;
	static int nbPixels;
	static int imgOuputs;
	static float[] flux;
	
	/**
	 * Creating an instance throws at once, so no object of this class can be obtained.
	 */
	public testThread() {
		throw new Error("Unresolved compilation problems: \n\tThe import visu cannot be resolved\n\tCannot make a static reference to the non-static method getWorkingPath() from the type Configuration\n\tThe method readStretchFile(String, Configuration) in the type StretchScene is not applicable for the arguments (String)\n\tThe method LayoutBB2(Scene, Configuration) in the type Scene is not applicable for the arguments (Scene)\n\tCannot make a static reference to the non-static method getImagePath() from the type Configuration\n");
	}
	
	/**
	 * Throws an unchecked Error before any I/O, so the declared IOException never arises from this
	 * body.
	 */
	public static void run() throws IOException{
		throw new Error("Unresolved compilation problems: \n\tCannot make a static reference to the non-static method getWorkingPath() from the type Configuration\n\tThe method readStretchFile(String, Configuration) in the type StretchScene is not applicable for the arguments (String)\n\tThe method LayoutBB2(Scene, Configuration) in the type Scene is not applicable for the arguments (Scene)\n\tCannot make a static reference to the non-static method getImagePath() from the type Configuration\n");
	}
	
}
