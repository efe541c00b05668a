package elbeTra;

/**
 * Analysis scene against single vox spectra.
 */
public class MainTraceAnalysis {

	public static void main(String[] args) {

		MainArt exec = new MainArt();
		// The arguments are ignored, and MainArt passes sigma2 10 to trace analysis.
		exec.run(EnumMenu.TRACE_ANALYSIS);

	}

}
