package qualaRio;

import java.awt.Color;

/**
 * Pour colorier les trajets solaires (Sun).
 *
 */
public class RainBow {

	Color color;
	float ratio;
	
	/**
	 * @return the color
	 */
	public Color getColor() {
		return color;
	}

	/**
	 * @return the ratio
	 */
	public float getRatio() {
		return ratio;
	}

	/**
	 * @param color the color to set
	 */
	public void setColor(Color color) {
		this.color = color;
	}

	/**
	 * @param ratio the ratio to set
	 */
	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	/**
	 * Constructeur numérique = couleur (arc en ciel)
	 * Fausses couleurs pour les feuilles qui convertissent des floats en couleurs.
	 * ratio entre 0,1
	 */
	public RainBow(float ratio){
		// The ratio is stored unclamped, and run() bounds it before use.
		this.ratio = ratio;
	}
	
	

	/**
	 * Calcule la couleur (arc en ciel) du ratio, borné entre 0,1
	 */
	public void run(){
		int r = 0;
		int g = 0;
		int b = 0;

		// The clamp is written back, so getRatio returns the bounded value after run.
		this.setRatio(Math.min(1f, this.getRatio()));
		this.setRatio(Math.max(0f, this.getRatio()));

		//---------------
		// couleur shell
		//---------------
		if ( getRatio() != 0){ //couleur noire
			if (getRatio() <= 0.25f){// vert croissant
				b = 255;
				g = (int)(255f*getRatio()*4f);
				r = 0;
			}else if(getRatio() <= 0.5f){ // bleu décroissant
				b = (int)(255f - 255f * (getRatio() - 0.25f)/ 0.25f  );
				g = 255;
				r = 0;
			}else if( getRatio() <= 0.75f){ // rouge croissant
				b = 0;
				g = 255;
				r = (int) (255f * (getRatio()-0.5f) /0.25f);
			}else{ // vert décroissant
				b = 0;
				g = (int)(255f -255f* ((getRatio() - 0.75f)/0.25f));
				r = 255;
			}
		}
		this.setColor(new Color(r,g, b));
	}
		
	/**
	 * Pour conversion couleur en float (inverse de getColour)
	 * @param col
	 */
	public float RGB_to_Ratio(Color col){
		// 0.25 / 255 : largeur d'un segment de couleur par niveau
		float ratio = 0.0009803922f;
		
		int r = col.getRed();
		int g = col.getGreen();
		int b = col.getBlue();
		
		// The branches test channels in ramp order. For example, (0,127,255) gives 127 * 0.00098,
		// about 0.1245, close to the encoded 0.125. Black (0,0,0) is the colour of ratio 0.
		if(r == 0 && g == 0 && b == 0){
			return 0f;
		}else if(b == 255){
			return g * ratio;
		}else if(b > 0 ){
			return 0.5f - (b * ratio);
		}else if(r < 255){
			return 0.5f + (r * ratio);
		}else
			return 1f - (g * ratio);
	}
	
	/**
	 * Couleur (arc en ciel) du ratio, borné entre 0,1
	 */
	public static Color getColour(float ratio){
		int r = 0;
		int g = 0;
		int b = 0;

		ratio = Math.min(1f, ratio);
		ratio = Math.max(0f, ratio);

		//---------------
		// couleur shell
		//---------------
		if ( ratio != 0){ //couleur noire
			if (ratio <= 0.25f){// vert croissant
				b = 255;
				g = (int)(255f*ratio*4f);
				r = 0;
			}else if(ratio <= 0.5f){ // bleu décroissant
				b = (int)(255f - 255f * (ratio - 0.25f)/ 0.25f  );
				g = 255;
				r = 0;
			}else if( ratio <= 0.75f){ // rouge croissant
				b = 0;
				g = 255;
				r = (int) (255f * (ratio-0.5f) /0.25f);
			}else{ // vert décroissant
				b = 0;
				g = (int)(255f -255f* ((ratio - 0.75f)/0.25f));
				r = 255;
			}
		}
		return new Color(r,g, b);
	}

	
	/**
	 * There is no clamp here. A ratio outside [0,1] pushes channels past 0..255, which Color
	 * rejects with IllegalArgumentException. A ratio of 0 gives (0,0,100), and 1 gives
	 * (200,255,200).
	 */
	public static Color blueYellow(float ratio){
		int r = 0;
		int g = 0;
		int b = 0;

		//---------------
		// couleur shell
		//---------------
		b = 100 + (int)(100f*ratio);
		g = (int)(255f*ratio);
		r = (int) (200f * ratio);

		return new Color(r,g, b);
	}
	
}
