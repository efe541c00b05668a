/*
 * Holds static entry points and tests for scenes, but the constructor and each method throw
 * java.lang.Error with a fixed message as soon as they are called, so none of them returns
 * normally or does any scene work.
 */
package scene;

import java.io.IOException;

public class TestsScene {
	
	static Thread displayT;

	public TestsScene() {
		throw new Error("Unresolved compilation problems: \n" +
				"	The import visu cannot be resolved\n" +
				"	The import visu cannot be resolved\n" +
				"	The import visu cannot be resolved\n" +
				"	The method loadAmapScene(String, Configuration) in the type Scene is not applicable for the arguments (String)\n" +
				"	GlViewNew cannot be resolved to a type\n" +
				"	The method loadAmapScene(String, Configuration) in the type Scene is not applicable for the arguments (String)\n" +
				"	The method LayoutBB2(Scene, Configuration) in the type Scene is not applicable for the arguments (Scene)\n" +
				"	The method loadAmapScene(String, Configuration) in the type Scene is not applicable for the arguments (String)\n");
	}

	/**
	 * Main function
	 * @param args
	 * @throws IOException 
	 */
	public static void main(String[] args) throws IOException {
		// Error is unchecked, so it escapes past the declared IOException and ends the program.
		throw new Error("Unresolved compilation problem: \n" +
				"	The method loadAmapScene(String, Configuration) in the type Scene is not applicable for the arguments (String)\n");
	}

	static void viewScene(Scene scn)
	{
		throw new Error("Unresolved compilation problem: \n" +
				"	GlViewNew cannot be resolved to a type\n");
	}

	/**
	 * This contains something like scene tests unit
	 * @throws IOException 
	 */
	private static void testGraph() throws IOException {
		throw new Error("Unresolved compilation problem: \n" +
				"	The method loadAmapScene(String, Configuration) in the type Scene is not applicable for the arguments (String)\n");
	}

	/**
	 * Scene tests
	 * @throws IOException 
	 */
	public static void testStretchScene() throws IOException 
	{
		throw new Error("Unresolved compilation problem: \n" +
				"	The method LayoutBB2(Scene, Configuration) in the type Scene is not applicable for the arguments (Scene)\n");
	}

	
	/**
	 * @throws IOException 
	 */
	public static void testShapes() throws IOException {
		throw new Error("Unresolved compilation problem: \n" +
				"	The method loadAmapScene(String, Configuration) in the type Scene is not applicable for the arguments (String)\n");
	}
}
