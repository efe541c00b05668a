package qualaRio;

/**
 * Image dont la surface (m2) est déterminée par rapport à des axes.
 */
public class ImageScaled {
	public int nbPixels;


	/** aire du maillage = surfachScene/nbPixels */
	public float pixelArea;

	public float pixelSizeX;

	public float pixelSizeY;

	public int nbPixelsX;
	public int nbPixelsY;

	/**
	 *
	 * @param nbPxl nombre approximatif de pixels.
	 * @param sizeX m
	 * @param sizeY m
	 */
	public ImageScaled(int nbPxl, float sizeX, float sizeY){

		float surface = sizeX * sizeY;
		// This is the side of a square pixel giving about nbPxl pixels. For example, 10 x 5 m with
		// 200 pixels gives 0.5 m, so 20 x 10 pixels.
		float sidePixel= (float)Math.sqrt(surface / nbPxl);

		this.nbPixelsX = Math.max(1, (int)(sizeX / sidePixel + 0.5)); // arrondi
		this.nbPixelsY = Math.max(1, (int)(sizeY / sidePixel + 0.5));

		this.nbPixels = nbPixelsX * nbPixelsY;

		this.pixelSizeX = sizeX / nbPixelsX;
		this.pixelSizeY = sizeY / nbPixelsY;

		// The area uses the rounded pixel count, not nbPxl.
		this.pixelArea = surface / nbPixels;
	}

}
