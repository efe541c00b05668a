package radiation;

import geom.Point2D;
import geom.PolarCoordinates;
import geom.Vecteur3D;

/**
 * Position of the sun in the sky. Angles in radians; the azimuth is counted from north (+y)
 * toward west (+x), as in PolarCoordinates.
 */
public class Sun {
	public float elevation;
	public float zenith;
	public float azimuth;
	/** unit vector toward the sun */
	public Vecteur3D direction;

	/**
	 * Declination of the sun on a day of the year (rad).
	 */
	static float declination(int doy) {
		return (float)(0.409 * Math.sin(2*Math.PI*doy/365 - 1.39));
	}

	/**
	 * Computes the position of the sun.
	 * @param latitude (rad)
	 * @param doy day of the year
	 * @param hour decimal solar hour
	 * @return true when the sun is above the horizon
	 */
	public boolean position(float latitude, int doy, float hour) {
		double decl = declination(doy);
		double hourAngle = Math.toRadians((hour - 12) * 15);
		// x toward west, y toward north, z up
		double x = Math.cos(decl) * Math.sin(hourAngle);
		double y = Math.cos(latitude)*Math.sin(decl) - Math.sin(latitude)*Math.cos(decl)*Math.cos(hourAngle);
		double z = Math.sin(latitude)*Math.sin(decl) + Math.cos(latitude)*Math.cos(decl)*Math.cos(hourAngle);
		elevation = (float)Math.asin(z);
		zenith = (float)(Math.PI/2 - elevation);
		azimuth = PolarCoordinates.xyAzimuthNW((float)x, (float)y);
		direction = new Vecteur3D(PolarCoordinates.polarToPoint3D(zenith, azimuth));
		return elevation > 0;
	}

	/**
	 * @return x the sunrise hour and y the sunset hour (solar time); 0 and 24 in polar day, 12
	 * and 12 in polar night
	 */
	public static Point2D sunRiseSunSet(float latitude, int doy) {
		double cosHourAngle = -Math.tan(latitude) * Math.tan(declination(doy));
		if (cosHourAngle <= -1) return new Point2D(0, 24);
		if (cosHourAngle >= 1) return new Point2D(12, 12);
		float halfDay = (float)Math.toDegrees(Math.acos(cosHourAngle)) / 15;
		return new Point2D(12 - halfDay, 12 + halfDay);
	}
}
