/*
 * Entry point that runs MainArt with the RAY_TRACING menu choice.
 */
package elbeTra;

/**
 * Ray Running.
 */
public class MainRayTracing {

	
	public static void main(String[] args) {

		MainArt exec = new MainArt();
		
		exec.run(EnumMenu.RAY_TRACING);

	}
	


 
 }
