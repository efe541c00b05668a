package qualaRio;

import java.awt.Color;

/**
 * Classe colorieur pour colorier les feuilles du sol.
 */

public class Colouring {

	Color color;
	float ratio;
	
	/**
	 * Pour les couleurs niveau de gris
	 */
	public void grey(){
		// The constructor clamps ratio to [0,1], so val stays within 0..255. For example, 0.5
		// gives 127, a mid grey.
		int val = (int)(ratio* 255); //0 : noir, 255 blanc
		this.setColor(new Color(val,val,val));
	}
	
	/**
	 * Fausses couleurs (arc en ciel)
	 * ratio entre 0,1
	 */
	public void rainbow(){
		int r = 0;
		int g = 0;
		int b = 0;

		//---------------
		// couleur shell
		//---------------
		if ( ratio != 0){ //couleur noire
			// A ratio of exactly 0 stays black. Each quarter of [0,1] ramps one channel over
			// 0..255, so 0.125 gives green 127 with blue 255.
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
		this.setColor(new Color(r,g, b));
	}

	private void setColor(Color col){
		this.color = col;
	}

	public Color getColor(){
		return color;
	}

	/**
	 * Colour from ratio, bounded to [0,1]
	 * @param ratio
	 */
	public Colouring(float ratio){
		this.ratio = ratio;
		// Clamping keeps every channel inside 0..255, which java.awt.Color requires. A NaN ratio
		// still passes both clamps.
		this.ratio = Math.min(1f, this.ratio);
		this.ratio = Math.max(0f, this.ratio);
	}

}
