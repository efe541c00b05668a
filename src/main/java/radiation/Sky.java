package radiation;

/**
 * Luminance distribution of the sky.
 */
public class Sky {

	/** normalisation factors by half degree of sun zenith, 0 until computed */
	private static final float[] clearNorm = new float[361];

	/**
	 * CIE standard clear sky luminance at a sky point, normalised so that its integral over the
	 * hemisphere weighted by cos(zenith) is 1 for each sun position. 0 below the horizon. Angles
	 * in radians.
	 */
	public static float brightnessNormClear(float zenith, float azimuth, float sunZenith, float sunAzimuth) {
		if (zenith > Math.PI/2) return 0;
		int index = (int)Math.round(Math.toDegrees(sunZenith) * 2);
		index = Math.max(0, Math.min(index, clearNorm.length-1));
		if (clearNorm[index] == 0) clearNorm[index] = integral((float)Math.toRadians(index / 2.));
		return clear(zenith, azimuth, sunZenith, sunAzimuth) / clearNorm[index];
	}

	// CIE clear sky luminance, up to a factor that the normalisation removes
	private static float clear(double zenith, double azimuth, double sunZenith, double sunAzimuth) {
		double cosGamma = Math.cos(zenith)*Math.cos(sunZenith)
				+ Math.sin(zenith)*Math.sin(sunZenith)*Math.cos(azimuth - sunAzimuth);
		double gamma = Math.acos(Math.max(-1, Math.min(1, cosGamma)));
		double indicatrix = 0.91 + 10*Math.exp(-3*gamma) + 0.45*cosGamma*cosGamma;
		double gradation = 1 - Math.exp(-0.32/Math.cos(zenith));
		return (float)(indicatrix * gradation);
	}

	// integral of clear * cos(zenith) over the hemisphere (midpoint rule)
	private static float integral(float sunZenith) {
		int nbZenith = 90, nbAzimuth = 180;
		double dZenith = Math.PI/2 / nbZenith, dAzimuth = 2*Math.PI / nbAzimuth;
		double sum = 0;
		for (int i = 0; i < nbZenith; i++) {
			double zenith = (i + 0.5) * dZenith;
			for (int j = 0; j < nbAzimuth; j++) {
				sum += clear(zenith, (j + 0.5) * dAzimuth, sunZenith, 0) * Math.cos(zenith) * Math.sin(zenith);
			}
		}
		return (float)(sum * dZenith * dAzimuth);
	}
}
