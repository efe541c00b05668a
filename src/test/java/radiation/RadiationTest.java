/*
 * Tests the radiation package: sun position and day length, extraterrestrial radiation per hour
 * and per day, the split of global radiation into diffuse and direct, normalisation of the
 * clear-sky brightness, the spread over Turtle92 sectors, period integration through
 * GlobalInTurtle and IncidentRadiation, and Lambertian models built by ModelFactory. Sun and
 * SolarRadiation take latitude in radians, a day of year and hours, while the period integrations
 * are given degrees.
 */
package radiation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import geom.Point2D;
import geom.Point3D;
import geom.PolarCoordinates;
import geom.Turtle92;
import geom.Vecteur3D;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import qualaRio.Model;
import qualaRio.ModelFactory;
import qualaRio.Time;

public class RadiationTest {

	/**
	 * 45 degrees north in radians, the form Sun and SolarRadiation take.
	 */
	static final float LAT45 = (float)Math.toRadians(45);

	@Test
	public void sunAtTheEquinoxAndTheSummerSolstice() {
		Sun sun = new Sun();
		// equinox noon at 45 N: elevation 45, due south
		assertTrue(sun.position(LAT45, 80, 12));
		assertEquals(45, Math.toDegrees(sun.elevation), 0.5);
		assertEquals(Math.PI, sun.azimuth, 1e-3);
		assertEquals(-Math.sqrt(0.5), sun.direction.getY(), 0.01);
		// morning sun in the east: azimuth from north toward west
		sun.position(LAT45, 80, 9);
		assertTrue(sun.azimuth > Math.PI && sun.azimuth < 2*Math.PI);
		assertTrue(sun.direction.getX() < 0);
		// xyAzimuthNW of the direction's horizontal part gives back the sun's azimuth.
		assertEquals(sun.azimuth, PolarCoordinates.xyAzimuthNW(sun.direction.getX(), sun.direction.getY()), 1e-4);
		// solstice noon: 90 - 45 + 23.4
		sun.position(LAT45, 172, 12);
		assertEquals(68.4, Math.toDegrees(sun.elevation), 0.5);
		// position returns false at midnight, when the sun is below the horizon.
		assertFalse(sun.position(LAT45, 172, 0));
	}

	@Test
	public void sunriseAndSunsetInOrdinaryAndPolarDays() {
		// Sunrise and sunset are symmetric about noon, so they sum to 24, and the solstice day at
		// 45 N lasts about 15.4 hours.
		Point2D hours = Sun.sunRiseSunSet(LAT45, 172);
		assertEquals(24, hours.x + hours.y, 1e-4);
		assertEquals(15.4, hours.y - hours.x, 0.2);
		float lat80 = (float)Math.toRadians(80);
		// At 80 N the summer sun never sets (0 to 24). In winter it never rises, and both hours
		// fall on 12.
		hours = Sun.sunRiseSunSet(lat80, 172);
		assertEquals(0, hours.x, 0);
		assertEquals(24, hours.y, 0);
		hours = Sun.sunRiseSunSet(lat80, 355);
		assertEquals(12, hours.x, 0);
		assertEquals(12, hours.y, 0);
	}

	@Test
	public void extraterrestrialHoursOfADaySumToTheDailyValue() {
		for (int doy : new int[] { 80, 172, 355 }) {
			float sum = 0;
			// Twenty-four one-hour slices must add up to the daily value at the equinox and at
			// both solstices.
			for (int h = 0; h < 24; h++) sum += SolarRadiation.extraTerrestrialHourly(LAT45, doy, h, h + 1);
			assertEquals(SolarRadiation.extraTerrestrialDaily(LAT45, doy), sum, 1e-3);
		}
		// about 41.9 MJ m-2 on the summer solstice at 45 N
		assertEquals(41.9, SolarRadiation.extraTerrestrialDaily(LAT45, 172), 0.5);
		// Night hours give exactly 0, and so does a whole polar-night day.
		assertEquals(0, SolarRadiation.extraTerrestrialHourly(LAT45, 172, 0, 2), 0);
		assertEquals(0, SolarRadiation.extraTerrestrialDaily((float)Math.toRadians(80), 355), 0);
	}

	@Test
	public void partitioningKeepsGlobalAndIsAllDiffuseWithTheSunDown() {
		SolarRadiation rad = new SolarRadiation();
		rad.globalH = 500;
		// With clearness 0.75 at 60 degrees of elevation, direct outweighs diffuse, and the two
		// always add back to global.
		rad.globalPartitioningHourly(0.75f, (float)Math.toRadians(60));
		assertEquals(500, rad.diffuseH + rad.directH, 1e-3);
		assertTrue(rad.directH > rad.diffuseH);
		// Low clearness makes all of it diffuse. A negative elevation leaves no direct part.
		rad.globalPartitioningHourly(0.1f, (float)Math.toRadians(60));
		assertEquals(500, rad.diffuseH, 1e-3);
		rad.globalPartitioningHourly(0.75f, -0.1f);
		assertEquals(0, rad.directH, 0);
	}

	@Test
	public void clearSkyBrightnessIntegratesToOneOverTheHemisphere() {
		Turtle92 turtle = new Turtle92();
		// For elevations from 0 to 90 in 15-degree steps, each Turtle92 sample is weighted by its
		// share of its sector's solid angle and by cos zenith (dir.z). The sum must come within
		// 0.03 of 1, so the brightness is normalised on a horizontal surface.
		for (int elev = 0; elev <= 90; elev += 15) {
			float sunZenith = (float)Math.toRadians(90 - elev);
			double integral = 0;
			for (int s = 0; s < 46; s++) {
				for (Point3D dir : turtle.sampling[s].pointList) {
					float zenith = (float)Math.acos(dir.z);
					integral += Sky.brightnessNormClear(zenith, PolarCoordinates.xyAzimuthNW(dir.x, dir.y), sunZenith, 1f)
							* turtle.solidAngle[s] / turtle.sampling[s].pointList.size() * dir.z;
				}
			}
			assertEquals(1, integral, 0.03);
		}
		// brighter near the sun than opposite it
		assertTrue(Sky.brightnessNormClear(0.5f, 0, 0.5f, 0) > Sky.brightnessNormClear(0.5f, (float)Math.PI, 0.5f, 0));
	}

	@Test
	public void turtleSpreadsDiffuseOverTheSectorsAndTheBeamInTheSunSector() {
		Turtle92 turtle = new Turtle92();
		Sun sun = new Sun();
		sun.position(LAT45, 172, 12);
		SolarRadiation rad = new SolarRadiation();
		rad.globalH = 800;
		// The noon solstice sun sets the elevation for the split, and globalInTurtle92 then fills
		// globalTurtle for each sector.
		rad.globalPartitioningHourly(0.7f, sun.elevation);
		rad.globalInTurtle92(turtle, sun);
		float horizontal = 0;
		int sunSector = 0;
		for (int s = 0; s < 46; s++) {
			// Weighting each sector by the z of its direction brings it back to the horizontal,
			// which must come within 10 % of 800. The strongest sector must lie within about 18
			// degrees of the sun (cosine over 0.95).
			horizontal += rad.globalTurtle[s] * turtle.sampling[s].pointList.get(0).z;
			if (rad.globalTurtle[s] > rad.globalTurtle[sunSector]) sunSector = s;
		}
		assertEquals(800, horizontal, 80);
		Vecteur3D sectorDir = new Vecteur3D(turtle.sampling[sunSector].pointList.get(0));
		assertTrue(sectorDir.dotProduct(sun.direction) > 0.95);
	}

	@Test
	public void periodIntegrationCumulatesClearnessTimesExtraterrestrial() throws Exception {
		// The period runs from noon of day 364 to noon of day 2 of the next year. The expected
		// value is the whole of days 364, 365, 1 and 2, less the morning of 364 and the afternoon
		// of day 2, times the clearness 0.5.
		SolarRadiation cumulated = GlobalInTurtle.integrate(45, 0.5f, new Time(0, 364, 12), new Time(1, 2, 12), false, false);
		float expected = 0;
		for (int doy : new int[] { 364, 365, 1, 2 }) expected += SolarRadiation.extraTerrestrialDaily(LAT45, doy);
		expected -= (SolarRadiation.extraTerrestrialHourly(LAT45, 364, 0, 12) + SolarRadiation.extraTerrestrialHourly(LAT45, 2, 12, 24));
		assertEquals(0.5f * expected, cumulated.globalH, 0.01f * expected);
		// The cumulated diffuse and direct parts, and also the turtle sectors, must each add up to
		// the cumulated global.
		assertEquals(cumulated.globalH, cumulated.diffuseH + cumulated.directH, 1e-2);
		assertEquals(cumulated.globalH, sum(cumulated.globalTurtle), 1e-2);
	}

	@Test
	public void oneYearApartTakesTheYearlyIntegration() throws Exception {
		// Exactly one year apart, from day 100 at 6 h, the expected value is the sum of all 365
		// daily values times 0.5.
		SolarRadiation cumulated = GlobalInTurtle.integrate(45, 0.5f, new Time(3, 100, 6), new Time(4, 100, 6), false, false);
		float expected = 0;
		for (int doy = 1; doy <= 365; doy++) expected += SolarRadiation.extraTerrestrialDaily(LAT45, doy);
		assertEquals(0.5f * expected, cumulated.globalH, 0.01f * expected);
		assertEquals(cumulated.globalH, sum(cumulated.globalTurtle), 1);
	}

	@Test
	public void turtleIntegrationPrintsSectorsSummingToGlobal() throws Exception {
		// System.out is swapped to capture the print-out and restored in finally, so later tests
		// print normally even if the call throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			IncidentRadiation.turtleIntegration(12.5f, 0.5f, new Time(0, 10, 6), new Time(0, 11, 18), false);
		} finally {
			System.setOut(out);
		}
		float global = 0, sectors = 0;
		for (String line : printed.toString().split("\n")) {
			// The second whitespace token of the "Global: " line is the total. Each "gl" line with
			// a sector number carries that sector's value after a tab, and these must add up to
			// the total within 0.1 %.
			if (line.startsWith("Global: ")) global = Float.parseFloat(line.split("\\s+")[1]);
			if (line.matches("gl\\d+\t.*")) sectors += Float.parseFloat(line.split("\t")[1]);
		}
		assertTrue(global > 0);
		assertEquals(global, sectors, 1e-3 * global);
	}

	@Test
	public void lambertianParametersAndScatteringSides() {
		// From the four numbers, the tests read side 0 and side 1 reflectance as 0.4 and 0.3 and
		// side 0 transmittance as 0.2. The side 1 scattering is 0.3 + 0.1 = 0.4, and a lambert
		// model has no porosity.
		Model model = ModelFactory.construct("lambert 0.4 0.3 0.2 0.1");
		assertEquals(0.4f, model.getReflectance(0), 0);
		assertEquals(0.3f, model.getReflectance(1), 0);
		assertEquals(0.2f, model.getTransmittance(0), 0);
		assertEquals(0.4f, model.getScattering(1), 1e-6);
		assertEquals(0, model.getPorosity(), 0);

		Vecteur3D normal = new Vecteur3D(0, 0, 1);
		Lambertian mirror = (Lambertian) ModelFactory.construct("lambert 1 1 0 0");
		Lambertian filter = (Lambertian) ModelFactory.construct("lambert 0 0 1 1");
		// The mirror only reflects and the filter only transmits. Over 200 random draws, every
		// direction is of unit length. It stays on the lit side for the mirror (z >= 0 from side
		// 0, z <= 0 from side 1) and crosses to the other side for the filter.
		for (int n = 0; n < 200; n++) {
			Vecteur3D dir = mirror.scatteringDirection(normal, 0);
			assertEquals(1, dir.getNorm(), 1e-4);
			assertTrue(dir.getZ() >= 0);
			assertTrue(mirror.scatteringDirection(normal, 1).getZ() <= 0);
			assertTrue(filter.scatteringDirection(normal, 0).getZ() <= 0);
			assertTrue(filter.scatteringDirection(normal, 1).getZ() >= 0);
		}
		// This direction makes a cosine of magnitude 0.5 with the normal, and the intensity is 0.5
		// / pi.
		assertEquals(0.5 / Math.PI, mirror.getScatteredIntensity(normal, new Vecteur3D(0, (float)Math.sqrt(0.75), -0.5f)), 1e-5);
	}

	/**
	 * Adds the values of an array, such as the 46 sector values of globalTurtle.
	 */
	static float sum(float[] values) {
		float sum = 0;
		for (float v : values) sum += v;
		return sum;
	}
}
