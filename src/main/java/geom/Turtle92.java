package geom;

/**
 * The 46 directions of the Turtle, each a sector of the upper hemisphere sampled by several
 * directions.
 */
public class Turtle92 {

	/** number of directions sampling the hemisphere besides the 46 of the turtle */
	static final int NB_SAMPLES = 270;

	/**
	 * sampling[s].pointList holds unit directions: entry 0 is the direction of sector s, then the
	 * sample directions nearer to it than to any other sector.
	 */
	public Mesh[] sampling;

	/** solid angle of each sector (sr): the hemisphere's 2*PI shared by sample count */
	public float[] solidAngle;

	/** zenith angle of the direction of each sector (rad) */
	public float[] zenith;

	/**
	 * Samples are taken at equal solid angles: z uniform in ]0, 1[ along a golden angle spiral.
	 */
	public Turtle92() {
		Turtle turtle = new Turtle();
		sampling = new Mesh[46];
		solidAngle = new float[46];
		zenith = new float[46];
		for (int s = 0; s < 46; s++) {
			sampling[s] = new Mesh();
			sampling[s].pointList.add(new Point3D(turtle.directions.get(s).getPoint()));
		}
		double goldenAngle = Math.PI * (3 - Math.sqrt(5));
		for (int k = 0; k < NB_SAMPLES; k++) {
			float z = 1 - (k + 0.5f) / NB_SAMPLES;
			float r = (float)Math.sqrt(1 - z*z);
			Vecteur3D dir = new Vecteur3D((float)(r*Math.cos(k*goldenAngle)), (float)(r*Math.sin(k*goldenAngle)), z);
			// nearest sector: largest dot product
			int sector = 0;
			for (int s = 1; s < 46; s++) {
				if (dir.dotProduct(turtle.directions.get(s)) > dir.dotProduct(turtle.directions.get(sector)))
					sector = s;
			}
			sampling[sector].pointList.add(dir.getPoint());
		}
		for (int s = 0; s < 46; s++) {
			solidAngle[s] = (float)(2*Math.PI * sampling[s].pointList.size() / (46 + NB_SAMPLES));
			zenith[s] = (float)Math.acos(sampling[s].pointList.get(0).z);
		}
	}

	/**
	 * Turns every direction about x by elevation, then about z by azimuth (rad).
	 */
	public void rotate(float elevation, float azimuth) {
		for (int s = 0; s < 46; s++) {
			sampling[s].rotateAxisX(elevation);
			sampling[s].rotateAxisZ(azimuth);
			zenith[s] = (float)Math.acos(sampling[s].pointList.get(0).z);
		}
	}

	/**
	 * Sky map of the 46 values (see Turtle.mapSectors).
	 */
	static public void mapSectorsOld(float[] flux) {
		Float[] fluxTurtle = new Float[46];
		for (int s = 0; s < 46; s++) fluxTurtle[s] = flux[s];
		Turtle.mapSectors(fluxTurtle);
	}

	/**
	 * Sky map of the flux per solid angle of each sector, scaled to the largest; values at or
	 * below min are drawn black.
	 */
	static public void mapSectorsBrightness(float min, float[] flux) {
		Turtle92 turtle = new Turtle92();
		float[] brightness = new float[46];
		float max = 0;
		for (int s = 0; s < 46; s++) {
			brightness[s] = flux[s] / turtle.solidAngle[s];
			max = Math.max(max, brightness[s]);
		}
		for (int s = 0; s < 46; s++) {
			brightness[s] /= max;
			if (brightness[s] <= min) brightness[s] = 0;
		}
		mapSectorsOld(brightness);
	}
}
