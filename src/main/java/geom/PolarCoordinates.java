package geom;

import static java.lang.Math.PI;

public class PolarCoordinates
{
	public float zenith;
	public float azimuth;
	public PolarCoordinates(float zn, float az)
	{
		zenith=zn;azimuth=az;
	}
	public PolarCoordinates()
	{
		zenith=99999;
		azimuth=99999;
	}
	
	static public float xyAzimuthNW(float x, float y)
	{
		if((x==0)&&(y==0)) return 0.f;
		
		// Azimuth from +y toward +x in [0, 2PI); y of 0 gives an infinite ratio, so (1,0) gives
		// PI/2 and (-1,0) 3PI/2.
		float azimuth=(float)Math.atan(x/y);
		if(y<0) azimuth = (float) (azimuth+PI);//if y is negative, add PI
		else if(x<0)azimuth = (float) (azimuth+2*PI);//if y is positive but x<0, add 2*PI
		
		return azimuth;
	}
	static public float xyAzimuthTrigo(float x, float y)
	{
		if((x==0)&&(y==0)) return 0.f;
		
		// Azimuth from +x toward +y in [0, 2PI).
		float azimuth=(float)Math.atan(y/x);
		if(x<0) azimuth = (float) (azimuth+PI);//if X is negative, add PI
		else if(y<0)azimuth = (float) (azimuth+2*PI);//if x is positive but y<0, add 2*PI
		
		return azimuth;
	}
	static public float azimuthNorthTrigo(float x, float y)
	{
		// The origin is not special-cased here; 0/-0 is NaN, so (0,0) returns NaN.
		float X=y;
		float Y=-x;
		//replace the code for azimuthTrigo (x,y) => azimuthTrigo (y,-x)
		float azimuth=(float)Math.atan(Y/X);
		if(X<0) azimuth = (float) (azimuth+PI);//if X is negative, add PI
		else if(Y<0)azimuth = (float) (azimuth+2*PI);//if Y is negative but X is positive, add 2*PI
		
		
		return azimuth;
	}
	
	
	static public Point3D polarToPoint3D(float zenith, float azimuth)
	{
		Point3D direction=new Point3D();
		// Zenith from +z, azimuth from +y toward +x, as in xyAzimuthNW; the result has unit
		// length, e.g. zenith PI/2, azimuth 0 gives (0,1,0).
		double sinZen=Math.sin(zenith);
		direction.setX((float) (Math.sin(azimuth)*sinZen));
		direction.setY((float) (Math.cos(azimuth)*sinZen));
		direction.setZ((float)Math.cos(zenith));
		return direction;
	}
	
	public Point3D polarToPoint3D()
	{
		Point3D direction = new Point3D();
		double sinZen=Math.sin(zenith);
		direction.setX((float) (Math.sin(azimuth)*sinZen));
		direction.setY((float) (Math.cos(azimuth)*sinZen));
		direction.setZ((float)Math.cos(zenith));
		return direction;
	}
}
