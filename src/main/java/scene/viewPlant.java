package scene;

import java.io.IOException;

public class viewPlant {

	/**
	 * Main function
	 * @param args
	 * @throws IOException 
	 */
	public static void main(String[] args) throws IOException {
		throw new Error("Unresolved compilation problem: \n" +
				"	The method loadAmapScene(String, Configuration) in the type Scene is not applicable for the arguments (String)\n");
	}
}
