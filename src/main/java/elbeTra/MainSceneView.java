/*
 * Entry point that runs MainArt with the SCENE_VIEW menu choice.
 */
package elbeTra;

/**
 * Scene view.
 */
public class MainSceneView {


	/**
	 * Scene lecture(xml).
	 */
	public static void main(String[] args) {


		MainArt exec = new MainArt();

		exec.run(EnumMenu.SCENE_VIEW );
	}

}
