/*
 * Computes global radiation over a period for the 46 sectors of a Turtle92 sky and prints it.
 * SolarRadiation.globalInTurtle92Integrate gives the per-sector fluxes and the horizontal totals.
 * Each sector flux is then weighted by the cosine of its zenith angle, and all sectors are
 * rescaled so that their sum equals the horizontal global value. turtleIntegration takes its
 * inputs as arguments and can draw a sky map; globalIntegration repeats the same steps with fixed
 * inputs and is what main runs.
 */
package radiation;

import qualaRio.Time;

import geom.Axes;
import geom.Turtle92;
import geom.Vecteur3D;

import java.io.IOException;

public class IncidentRadiation {

	public static void main(String[] args) throws IOException {
		globalIntegration(false);
	}


	/**
	 * run simulation and display results
	 */
	public static void turtleIntegration(float latitude, float clearness,Time time1,Time time2, boolean map)
			throws IOException {

		// Latitude arrives in degrees and is converted before it is passed to the integration.
		latitude = (float) Math.toRadians(latitude);

		Turtle92 turtle = new Turtle92();

		float sumFluxes = 0 ;

		// compute incident radiation, ie fluxes over the cardinal hemisphere
		SolarRadiation cumulatedRad = SolarRadiation.globalInTurtle92Integrate(turtle, latitude, clearness, time1,time2);

		// compute radiation in sectors
		Vecteur3D nadir=Axes.zAxis;
		for (int s = 0;  s < 46; s++) {
			Vecteur3D sectorDirection = new Vecteur3D(turtle.sampling[s].pointList.get(0));
			float DP = nadir.dotProduct(sectorDirection);   // Ie multiply by cos(Zenith)
			// The sector direction is the first point of its sampling, so this dot product with
			// the z axis is cos(zenith). sumFluxes collects the weighted values for the rescaling
			// below.
			cumulatedRad.globalTurtle[s] *= DP;
			sumFluxes += cumulatedRad.globalTurtle[s];

		}
		System.out.print("\n\nGlobal radiation integrated over the period (MJ m-2)\n");
		System.out.print("('hemispherical' fluxes, i.e. as measured with horizontal sensor)\n");
		System.out.print("\nGlobal: "+cumulatedRad.globalH);
		System.out.print("\t(diffuse= " + cumulatedRad.diffuseH + "; direct= " + cumulatedRad.directH + ")\n");
		System.out.print("\nglobal in turtle sectors\n");
		// correct cardinal hemisphere fluxes
		for (int s = 0;  s < 46; s++)	{
			// Scales the sectors to the horizontal total: with globalH 180 and sumFluxes 200, each
			// sector is multiplied by 0.9. A zero sum would give an infinite or NaN factor.
			cumulatedRad.globalTurtle[s] *= cumulatedRad.globalH / sumFluxes;
			System.out.println("gl" + s + "\t" + cumulatedRad.globalTurtle[s]);
		}
		if(map) {
			System.out.println("\nCreating sky map...");
			Turtle92.mapSectorsBrightness(0, cumulatedRad.globalTurtle);
		}

	}


	/**
	 * run simulation and display results
	 */
	public static void globalIntegration(boolean map)
			throws IOException {

			float slope=0;
			float azimuth=0;
			float latitude=12.5f;
			float clearness=.5f;

			int year=0;
			int doy=1, hour=0, minute=0;
			// Fixed period from day 1 at 0h to day 360 at hour 24 of year 0, at latitude 12.5
			// degrees and clearness 0.5.
			Time time1=new Time(year, doy, Time.decimalHour(hour, minute, 0));
			doy=360; hour=24; minute=0;
			Time time2=new Time(year, doy, Time.decimalHour(hour, minute, 0));

			// compute incident radiation, ie fluxes over the cardinal hemisphere
			slope = (float) Math.toRadians(slope);
			azimuth = (float) Math.toRadians(azimuth);
			latitude = (float) Math.toRadians(latitude);

			Turtle92 turtle = new Turtle92();

			float sumFluxes = 0 ;

			SolarRadiation cumulatedRad = SolarRadiation.globalInTurtle92Integrate( turtle, latitude, clearness, time1,time2);

			// compute radiation in sectors
			Vecteur3D nadir=Axes.zAxis;
			for (int s = 0;  s < 46; s++) {
				Vecteur3D sectorDirection = new Vecteur3D(turtle.sampling[s].pointList.get(0));
				float DP = nadir.dotProduct(sectorDirection);   // Ie multiply by cos(Zenith)
				cumulatedRad.globalTurtle[s] *= DP;
				sumFluxes += cumulatedRad.globalTurtle[s];
			}
			System.out.println("\n");
			// correct cardinal hemisphere fluxes
			for (int s = 0;  s < 46; s++)
			{cumulatedRad.globalTurtle[s] *= cumulatedRad.globalH / sumFluxes;
				System.out.println("gl" + s + "\t" + cumulatedRad.globalTurtle[s]);			}

				System.out.print("Integrated radiation (MJ m-2):");
				System.out.print("\nGlobal: "+cumulatedRad.globalH);
				System.out.print("\t(diffuse= " + cumulatedRad.diffuseH + "; direct= " + cumulatedRad.directH + ")");
				// sumFluxes still holds the cosine-weighted sum from before rescaling, so it can
				// be compared with Global.
				System.out.print("\nSum directional fluxes= "+sumFluxes);
}

}
