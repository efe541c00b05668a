package elbeTra;

import java.util.Vector;

import com.panayotis.gnuplot.JavaPlot;
import com.panayotis.gnuplot.style.NamedPlotColor;
import unnamed.VectorDataSet;

/**
 * Artemis Main. Menu choices to start classes
 */
public class MainArt {

	String workingPath;

	// ------------------ PATH

	String scenePath,ligPath, patternPath , imagePath;

	/**
	 * These static fields are shared by every MainArt instance.
	 */
	static NamedPlotColor[] couleurs;

	JavaPlot m_plot;

	static Thread displayT;


	public void run(EnumMenu choice){

		// A null choice throws NullPointerException at this switch. A constant without a case does
		// nothing.
		switch(choice){
		case RAY_TRACING: RayTracing();
			break;
		// Trace analysis always runs with sigma2 fixed at 10.
		case TRACE_ANALYSIS: traceAnalysis(10);
			break;
		case SCENE_VIEW:  this.viewScene() ;
			break;
		}
	}

	/**
	 * Simulation radiative
	 */
	void RayTracing(){

	}  

	/**
	 * Comparaisons analyse Pattern & Scene.
	 * @param sigma2 
	 */
	void traceAnalysis(float sigma2){

	}

	/**
	 * VisualizeScene.
	 */
	void viewScene(){

	}


	/**
	 * Sommes scales de tailles differentes histosPetitesEmpreintes.
	 */
	static Vector<Float> sommePetitesEmpreintes(Vector<Vector<Float>> histosPetitesEmpreintes) {
		return null;
	}

	/**
	 * Plot histogramme.
	 * @param plot
	 * @param dataSet
	 */
	static void addPlot(JavaPlot plot, VectorDataSet dataSet,int plotNumber, double minx, double maxx,double miny, double maxy) {
	}

	/**
	 * Ouverture fenetre applet
	 * @param plot
	 */
	static void displayHisto(JavaPlot plot) {

	}

}
