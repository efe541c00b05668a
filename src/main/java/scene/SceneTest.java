/*
 * Declares a static scene factory whose every call ends by throwing an Error.
 */
package scene;

public class SceneTest
{
	public static Scene newScene(){
		throw new Error("Unresolved compilation problem: \n\tCannot make a static reference to the non-static method getPatternPath() from the type Configuration\n");
	}
}
