/*
 * Entry point whose main method does no work: it throws an Error carrying a fixed message as soon
 * as it is called.
 */
package MMR;

import java.io.IOException;

public class MMR_Menu {
	
	public static void main(String[] args) throws IOException {
		throw new Error("Unresolved compilation problems: \n\tThe method LayoutBB2(Scene, Configuration) in the type Scene is not applicable for the arguments (Scene)\n\tCannot make a static reference to the non-static method getImagePath() from the type Configuration\n");
	}
	
}
