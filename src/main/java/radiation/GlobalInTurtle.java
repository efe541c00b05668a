package radiation;

import qualaRio.Time;

import geom.Axes;
import geom.Turtle92;
import geom.Vecteur3D;

import java.io.IOException;

public class GlobalInTurtle {
    /**
     * integrate global radiation in the turtle sectors over the period
     */
    public static  SolarRadiation integrate(
            float latitude,
            float clearness,
            Time time1, Time time2, boolean map, boolean outFile)
            throws IOException {

        // Callers pass degrees; everything below works in radians.
        latitude = (float) Math.toRadians(latitude);

        Turtle92 turtle = new Turtle92();

        float sumFluxes = 0 ;

        // compute incident radiation, ie fluxes over the cardinal hemisphere
        // (exactly one year apart: use the yearly integration)
        SolarRadiation cumulatedRad;
        // A span of exactly one year, with the same day and hour, uses the yearly computation
        // instead of the period integration.
        if (time2.year == time1.year+1 && time1.doy == time2.doy && time1.hourDecimal == time2.hourDecimal) cumulatedRad = SolarRadiation.globalInTurtle92Yearly(turtle, latitude, clearness);
        else  cumulatedRad= SolarRadiation.globalInTurtle92Integrate(turtle, latitude, clearness, time1, time2);
        // compute radiation in sectors
        Vecteur3D nadir=Axes.zAxis;
        for (int s = 0;  s < 46; s++) {
            Vecteur3D sectorDirection = new Vecteur3D(turtle.sampling[s].pointList.get(0));
            // The first point of each of the 46 sectors gives its direction. The dot product with
            // the z axis is the cosine of its zenith angle.
            float DP = nadir.dotProduct(sectorDirection);   // Ie multiply by cos(Zenith)
            cumulatedRad.globalTurtle[s] *= DP;
            sumFluxes += cumulatedRad.globalTurtle[s];
        }
        // correct cardinal hemisphere fluxes
        for (int s = 0;  s < 46; s++)         cumulatedRad.globalTurtle[s] *= cumulatedRad.globalH / sumFluxes;
        if(map) {
            System.out.println("\nCreating sky map...");
            Turtle92.mapSectorsBrightness(0, cumulatedRad.globalTurtle);
        }
          return cumulatedRad;
    }


}
