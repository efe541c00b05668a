package qualaRio;

/**
 * Pour fonctions temporaires.
 */
public class Temporaire {

	/**
	 * Compute time in minute and secunds
	 * @param duration - milliseconds
	 */
	public static void printDuration(long duration){
		float secunds = duration / 1000f; // secunds
		int minutes = (int) (secunds / 60f);

		//reste
		secunds -= (minutes *60);

		System.out.println("\nRun in "+minutes+"min "+ secunds+"sec");
	}
}
