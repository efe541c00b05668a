/*
 * Exercises the solar-radiation code and prints or maps the results. main fills a Configuration
 * with path settings and then runs turtleBrightness only, while globalIntegration and globalDir
 * can be called separately. globalIntegration and globalDir spread global radiation over the 46
 * Turtle92 sky sectors and map the result. turtleBrightness integrates the clear-sky brightness
 * model over every Turtle92 sampling direction, once for each sun elevation from 0 to 90 degrees.
 */
package radiation;

import qualaRio.Configuration;
import qualaRio.Time;

import geom.Point3D;
import geom.PolarCoordinates;
import geom.Turtle92;

import java.io.IOException;

public class TestsRadiation {

    public static void main(String[] args) throws IOException, ClassNotFoundException {
    	Configuration configuration = new Configuration();
    	configuration.setScenePath("test9c");
		configuration.setLigPath("test9c");
		configuration.setPatternPath("test9c");
		configuration.setImagePath("");
		configuration.SetWorkingPath("test9c");
		configuration.setRadiationPath("TestLightPath");		
		
    	turtleBrightness();
    }
    
    public static void globalIntegration() throws IOException {
    Turtle92 turtle = new Turtle92();
    float elevation= 30, azimuth = 45;
    // Elevation 30 and azimuth 45 degrees are turned into radians before the sampling turtle is
    // rotated.
    turtle.rotate((float)Math.toRadians(elevation), (float)Math.toRadians(azimuth));
    float latitude = (float)Math.toRadians(45.0);
    float clearness = 0.75f;
    // Both times share their first two arguments, so the integration runs from decimal hour 2.0 to
    // 22:05, which is about 22.083.
    Time start = new Time(0, 4, Time.decimalHour(2, 0, 0));
    Time end = new Time(0, 4, Time.decimalHour(22, 5, 0));
    SolarRadiation cumulatedRad = SolarRadiation.globalInTurtle92Integrate(turtle,latitude,clearness,start,end);
   // weight each sector by the z of its first sampling direction
    for( int s=0; s<46; s++) {
    	// Each sector total is multiplied by the z component of that sector's first sampling
    	// point.
    	cumulatedRad.globalTurtle[s] *= turtle.sampling[s].pointList.get(0).z;
    }
    Turtle92.mapSectorsOld(cumulatedRad.globalTurtle);
    }
    
    public static void globalDir() throws IOException {
    // check estimation of global direction by summing estimations in diff directions
    Turtle92 turtle = new Turtle92();
    float elevation= 35, azimuth = 180;
    float latitude = (float)Math.toRadians(45.0), clearness = 0.5f;
	Sun sun = new Sun();
	SolarRadiation cumulatedRad = new SolarRadiation();
	Time start = new Time(0, 0, Time.decimalHour(0, 0, 0));
	Time end = new Time(0, 365, Time.decimalHour(24, 0, 0));
	System.out.print("\nDOY ");
	// Days run inclusively from start.doy to end.doy, and only the first and last days are clipped
	// to the start and end hours.
	for(int dOfY=start.doy; dOfY<=end.doy; dOfY++) {	// computation for each day
		System.out.print(".");
		float hBegin, hEnd;
		if( dOfY==start.doy ) 
			hBegin = start.hourDecimal;
		else
			hBegin = 0;
		if( dOfY==end.doy )
			hEnd = end.hourDecimal;
		else
			hEnd = 24; 
		float h, dt=0.1f;
		// Steps are 0.1 h long; dt is shrunk to hEnd-h so the final step does not run past hEnd,
		// and t is the middle of the step, where the sun position is taken.
		for( h = hBegin; h < hEnd; h+=dt) {
			dt = Math.min(dt,(hEnd-h));
			float t = h + dt/2.0f;
			sun.position(latitude, dOfY, t);
			System.out.println("sun position: (" +Math.toDegrees(sun.elevation) + ", "+Math.toDegrees(sun.azimuth)+")");
			System.out.println("sun position: " +sun.direction.point.toString());
			SolarRadiation radi = new SolarRadiation();
			
			float ExtraTerH = SolarRadiation.extraTerrestrialHourly(latitude, dOfY, h,h+dt);
			float globalMJ = clearness * ExtraTerH;		// data per m2,  incident nrj from diff direction
			if( dt>0 )
				radi.globalH = globalMJ * 1e6f/(dt * 3600);		// W/m2
			radi.globalPartitioningHourly(clearness, sun.elevation);
			radi.globalInTurtle92(turtle, sun);
			
		float directFromTurtle = 0;		// projected on horiz plan!!
			for( int s=0; s<46; s++)
				if( radi.globalH>0)
					directFromTurtle += radi.globalTurtle[s] * Math.cos(turtle.zenith[s]);
			// Each step's values are added into cumulatedRad, weighted by the step length dt.
			cumulatedRad.globalCumulateMJ(radi,dt);
		}	// end for each hour
	} // end for each day
	System.out.println("sum hourly= "+cumulatedRad.globalH);
	System.out.println("global day= "+clearness * SolarRadiation.extraTerrestrialDaily(latitude, start.doy));
    float global=0;
    for( int s=0; s<46; s++) {
    	System.out.println("dir["+s+"]:\t"+cumulatedRad.globalTurtle[s]+"\t"+turtle.sampling[s].pointList.get(0).z);
    	// Sector totals are weighted by the z of each sector's first sampling point so the sum can
    	// be set against the accumulated horizontal global printed below.
    	global += cumulatedRad.globalTurtle[s]  * turtle.sampling[s].pointList.get(0).z;
    }
    
	System.out.print("\nglobal: "+cumulatedRad.globalH+"\tsum dir= "+global);
	System.out.print("\ndiffuse= "+cumulatedRad.diffuseH);
	System.out.print("\tdirect= "+cumulatedRad.directH);
	System.out.print("\n"+(cumulatedRad.diffuseH/global));
	
    float globMax = 0;
    for( int s=0; s<46; s++) {
    	// Dividing by each sector's solid angle gives per-steradian values before the largest one
    	// is found.
    	cumulatedRad.globalTurtle[s] /= turtle.solidAngle[s];
    	globMax = Math.max(globMax, cumulatedRad.globalTurtle[s]);
    }
	 // normalize
    for( int d=0; d<46; d++) {
    	// After this division the brightest sector equals 1; if every sector was 0, globMax stays
    	// 0 and the results become NaN.
    	cumulatedRad.globalTurtle[d] /= globMax;
    }
    Turtle92.mapSectorsOld(cumulatedRad.globalTurtle);
    }
    
    public static void turtleBrightness() {
    	/*
    	 * check the hemisphere integral of SkyCover model.
    	 * We compute the hemisphere radiation, sampling with Turtle92, according to sun position
    	 */
		Turtle92 turtle92 = new Turtle92();
		int nbDir = 316;			
		System.out.println("sampling directions= "+ nbDir);
    	
		Sun sun = new Sun();
		sun.azimuth = 0;
		for (int elev=0; elev<=90; elev++) {
			sun.elevation = (float) Math.toRadians(elev);
			// The sun angles are set directly rather than computed from a date, with azimuth fixed
			// at 0 and zenith kept as the complement of elevation.
			sun.zenith = (float) (Math.PI/2 - sun.elevation);
			double diffuseTot=0;
			for( int s=0; s<46; s++) {
				// Each sector's solid angle is shared evenly among its sampling points, so a 0.1
				// sr sector with 4 points gives 0.025 sr per point.
				double solidAngle = turtle92.solidAngle[s]/turtle92.sampling[s].pointList.size();
				for( int d=0; d<turtle92.sampling[s].pointList.size(); d++) {	
					Point3D dirSampling = turtle92.sampling[s].pointList.get(d);
					// Zenith is taken as the acos of the direction's z, and azimuth comes from its
					// x and y.
					float zenith = (float) Math.acos(dirSampling.z);
					float elevation =(float) (Math.PI/2 - zenith);
					float azim = PolarCoordinates.xyAzimuthNW(dirSampling.x, dirSampling.y);
					float brightness = Sky.brightnessNormClear(zenith, azim, sun.zenith, sun.azimuth);
					// Brightness times the point's solid angle times cos(zenith) adds up the
					// cosine-weighted hemisphere integral for this sun elevation.
					diffuseTot += brightness * solidAngle * Math.cos(zenith);
				}
			}
			System.out.println(elev+"\t"+diffuseTot);
		}
		
    }
}
