/*
 * Evaluates 1 + cos(2·angle), with the angle in radians.
 */
package geom;

public class Planophile
{
	
	public void probabilityFunction(float angle)
	{
		float P = (float) (1.0+Math.cos(2.0f*angle));
		
	}
	

}
