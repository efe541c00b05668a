package elbeTra;

/**
 * MENU for artemis. 
 *
 */
public enum EnumMenu {
	/**
	 * Each constant selects one case in MainArt.run, and a new constant needs a case there.
	 */
	RAY_TRACING,
	TRACE_ANALYSIS,
	SCENE_VIEW;
}
