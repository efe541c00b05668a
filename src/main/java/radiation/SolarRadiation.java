package radiation;

import qualaRio.Time;

import geom.Point3D;
import geom.PolarCoordinates;
import geom.Turtle92;
import geom.Vecteur3D;

/**
 * Global radiation on a horizontal plane, its diffuse and direct parts, and the global radiation
 * facing each of the 46 turtle sectors. W m-2 for one instant, MJ m-2 once cumulated.
 */
public class SolarRadiation {
	public float globalH;
	public float diffuseH;
	public float directH;
	public float[] globalTurtle = new float[46];

	/** solar constant (MJ m-2 min-1) */
	static final double SOLAR_CONSTANT = 0.0820;

	/**
	 * Daily extraterrestrial radiation on a horizontal plane (MJ m-2 day-1).
	 * @param latitude (rad)
	 */
	public static float extraTerrestrialDaily(float latitude, int doy) {
		double sunsetAngle = sunsetHourAngle(latitude, doy);
		return extraTerrestrial(latitude, doy, -sunsetAngle, sunsetAngle);
	}

	/**
	 * Extraterrestrial radiation on a horizontal plane between two solar hours (MJ m-2); 0 at
	 * night, and the hours of a day sum to the daily value.
	 * @param latitude (rad)
	 */
	public static float extraTerrestrialHourly(float latitude, int doy, float h1, float h2) {
		double sunsetAngle = sunsetHourAngle(latitude, doy);
		double w1 = Math.max(-sunsetAngle, Math.toRadians((h1 - 12) * 15));
		double w2 = Math.min(sunsetAngle, Math.toRadians((h2 - 12) * 15));
		if (w2 <= w1) return 0;
		return extraTerrestrial(latitude, doy, w1, w2);
	}

	// between two hour angles (rad), w1 <= w2
	private static float extraTerrestrial(float latitude, int doy, double w1, double w2) {
		double decl = Sun.declination(doy);
		double distance = 1 + 0.033 * Math.cos(2*Math.PI*doy/365);
		return (float)(12*60/Math.PI * SOLAR_CONSTANT * distance
				* ((w2 - w1)*Math.sin(latitude)*Math.sin(decl) + Math.cos(latitude)*Math.cos(decl)*(Math.sin(w2) - Math.sin(w1))));
	}

	// hour angle of the sunset: 0 in polar night, PI in polar day
	private static double sunsetHourAngle(float latitude, int doy) {
		double cosAngle = -Math.tan(latitude) * Math.tan(Sun.declination(doy));
		return Math.acos(Math.max(-1, Math.min(1, cosAngle)));
	}

	/**
	 * Splits globalH into diffuseH and directH with the hourly diffuse fraction of Spitters et al.
	 * (1986), a function of the clearness (global over extraterrestrial) and of the sun elevation
	 * (rad); all is diffuse with the sun down.
	 */
	public void globalPartitioningHourly(float clearness, float sunElevation) {
		double diffuseFraction = 1;
		if (sunElevation > 0) {
			double sinB = Math.sin(sunElevation);
			double R = 0.847 - 1.61*sinB + 1.04*sinB*sinB;
			double K = (1.47 - R) / 1.66;
			if (clearness <= 0.22) diffuseFraction = 1;
			else if (clearness <= 0.35) diffuseFraction = 1 - 6.4*(clearness - 0.22)*(clearness - 0.22);
			else if (clearness <= K) diffuseFraction = 1.47 - 1.66*clearness;
			else diffuseFraction = R;
		}
		diffuseH = (float)(globalH * diffuseFraction);
		directH = globalH - diffuseH;
	}

	/**
	 * Fills globalTurtle (W m-2 facing each sector): diffuseH spread over the sampling directions
	 * by the clear sky brightness, each direction weighing its sector's solid angle over its
	 * count, plus the beam directH / cos(sun zenith) in the sector nearest the sun.
	 */
	public void globalInTurtle92(Turtle92 turtle, Sun sun) {
		int sunSector = 0;
		float cosSunMax = -2;
		for (int s = 0; s < 46; s++) {
			globalTurtle[s] = 0;
			int nbDir = turtle.sampling[s].pointList.size();
			for (Point3D dir : turtle.sampling[s].pointList) {
				float zenith = (float)Math.acos(dir.z);
				float azimuth = PolarCoordinates.xyAzimuthNW(dir.x, dir.y);
				globalTurtle[s] += diffuseH * Sky.brightnessNormClear(zenith, azimuth, sun.zenith, sun.azimuth) * turtle.solidAngle[s] / nbDir;
			}
			float cosSun = sun.direction.dotProduct(new Vecteur3D(turtle.sampling[s].pointList.get(0)));
			if (cosSun > cosSunMax) {
				cosSunMax = cosSun;
				sunSector = s;
			}
		}
		if (directH > 0) globalTurtle[sunSector] += directH / Math.cos(sun.zenith);
	}

	/**
	 * Adds the W m-2 of r over dt hours, as MJ m-2.
	 */
	public void globalCumulateMJ(SolarRadiation r, float dt) {
		float toMJ = dt * 3600 / 1e6f;
		globalH += r.globalH * toMJ;
		diffuseH += r.diffuseH * toMJ;
		directH += r.directH * toMJ;
		for (int s = 0; s < 46; s++) globalTurtle[s] += r.globalTurtle[s] * toMJ;
	}

	/**
	 * Radiation cumulated from time1 to time2 (days cross years at 365), by steps of 0.1 h with
	 * the sun at mid-step: global is clearness times extraterrestrial, partitioned and spread over
	 * the turtle.
	 * @param latitude (rad)
	 */
	public static SolarRadiation globalInTurtle92Integrate(Turtle92 turtle, float latitude, float clearness, Time time1, Time time2) {
		SolarRadiation cumulatedRad = new SolarRadiation();
		SolarRadiation radi = new SolarRadiation();
		Sun sun = new Sun();
		int year = time1.year, doy = time1.doy;
		while (year < time2.year || (year == time2.year && doy <= time2.doy)) {
			float hBegin = (year == time1.year && doy == time1.doy) ? time1.hourDecimal : 0;
			float hEnd = (year == time2.year && doy == time2.doy) ? time2.hourDecimal : 24;
			float dt = 0.1f;
			for (float h = hBegin; h < hEnd; h += dt) {
				dt = Math.min(dt, hEnd - h);
				sun.position(latitude, doy, h + dt/2);
				float globalMJ = clearness * extraTerrestrialHourly(latitude, doy, h, h + dt);
				radi.globalH = globalMJ * 1e6f / (dt * 3600);
				radi.globalPartitioningHourly(clearness, sun.elevation);
				radi.globalInTurtle92(turtle, sun);
				cumulatedRad.globalCumulateMJ(radi, dt);
			}
			doy++;
			if (doy > 365) {
				doy = 1;
				year++;
			}
		}
		return cumulatedRad;
	}

	/**
	 * Radiation cumulated over the days 1 to 365.
	 */
	public static SolarRadiation globalInTurtle92Yearly(Turtle92 turtle, float latitude, float clearness) {
		return globalInTurtle92Integrate(turtle, latitude, clearness, new Time(0, 1, 0), new Time(0, 365, 24));
	}
}
