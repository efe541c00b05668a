package elbeTra;

import java.io.IOException;

/**
 * Analysis scene against voxelisation.
 */
public class MainSceneAnalysis {


	/**
	 * Scene against Pattern.
	 * @throws IOException 
	 */
	public static void main(String[] args) throws IOException {

	}

}
