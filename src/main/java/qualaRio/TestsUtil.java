package qualaRio;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Tests pour les fonctions des classes utilitaires (Util).
 */
public class TestsUtil {


	// ___________________________________________________
	/** tests */

	/**
	 * Data output in standard output.
	 * @param args
	 * @throws IOException
	 */
	public static void main(String[] args) throws IOException {
		testFile();
	}

	/**
	 * Test modèles de radiation hérités de Model.
	 */
	private static void testModel() {
		ArrayList<Model> modeList = new ArrayList<Model>();

		String modelType;

		// The model name comes first, followed by space-separated values that the matching model
		// parses.
		modelType =  "lambert 0.4 0.3 0.2 0.1";
		System.out.println(modelType);
		// The result of construct, null for an unknown name, goes into the list unchanged.
		Model model = ModelFactory.construct(modelType);
		modeList.add(model);

		modelType =  "porosity 0.45";
		System.out.println(modelType);
		model = ModelFactory.construct(modelType);
		modeList.add(model);
	}

	/**
	 * Test file a adapter - data output in standard output.
	 * @throws IOException 
	 */
	public static void testFile() throws IOException{

		// Initialize configuration 
		Configuration configuration = new Configuration();
		// All paths point to "data/" except the radiation path, which stays null.
		configuration.setScenePath("data/");//scenes
		configuration.setLigPath("data/");//lignes
		configuration.setPatternPath("data/");//pattern
		configuration.setImagePath("data/");	
		configuration.SetWorkingPath("data/");

		// A relative path resolves against the JVM working directory. A missing directory only
		// prints a message.
		File directory = new File(configuration.getWorkingPath());
		if(!directory.exists()){
			System.out.println("Le répertoire "+ directory +" n'existe pas");
		}
		System.out.println("");
	}
	
	
	
	
}
