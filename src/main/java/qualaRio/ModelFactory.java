/*
 * Builds a leaf model from a text line: the first whitespace-separated token names the type, and
 * the rest of the line goes to that model's parseParameters.
 */
package qualaRio;

import java.util.StringTokenizer;

import radiation.Lambertian;
import radiation.Porous;

/**
 * Fabrique de Modèles de feuilles à sous classes.
 */
public class ModelFactory {

	/**
	 * The name match ignores case, so "Lambert" also works; for "porosity 0.45" the parameter text
	 * is " 0.45", and an unknown name returns null.
	 */
	public synchronized static  Model construct(String TypeAndValeurs){
		String name = getName(TypeAndValeurs);
		//Parameters
		String substring = TypeAndValeurs.substring(TypeAndValeurs.indexOf(name) + name.length());

		if(name.compareToIgnoreCase("lambert") == 0){
			Lambertian l = new Lambertian();
			l.parseParameters(substring);
			return l;
		}
		if(name.compareToIgnoreCase("porosity") == 0){
			Porous p = new Porous();
			p.parseParameters(substring);
			return p;
		}
		return null;
	}

	public static synchronized String getName(String line) {

		StringTokenizer st = new StringTokenizer(line);

		//Name
		return st.nextToken();
	}
}
