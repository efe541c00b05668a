package geom;

public class solidAngle {
	
	/**
	 * gets the solid angle of a cone, given the half angle in rad
	 * @param halfAngle of a cone
	 * @return solid angle of a cone
	 */
	static float getSolidAngle(float  halfAngle){
		// Omega = 2*pi*(1 - cos a), so a half angle of pi/2 gives 2*pi, a hemisphere.
		return (float) (2.0*Math.PI*(1.-Math.cos(halfAngle)));
	}
}
