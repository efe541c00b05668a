/*
 * Mutable 2D point with public float fields, built from coordinates, another 2D point or the x and
 * y of a 3D point; distanceToPoint forms the difference vector with minus and returns its
 * Euclidean norm.
 */
package geom;

public class Point2D implements Cloneable
{
	public float x;
	public float y;
	
	public Point2D(float X, float Y)
	{
		x = X;
		y = Y;
	}
	public Point2D()
	{
		x = 0;
		y = 0;
	}
	public Point2D(Point2D pt)
	{
		x = pt.x;
		y = pt.y;
	}
	/**
	 * Keeps only x and y; z is dropped.
	 */
	public Point2D(Point3D pt)
	{
		x = pt.x;
		y = pt.y;
	}
	public void setPoint(Point2D p)
	{
		x=p.x;
		y=p.y;
	}
	public void setPoint(float X, float Y)
	{
		x=X;
		y=Y;
	}
	public Point2D clone()
	{
		Point2D result=null;
		try {
			// Both fields are primitive floats, so the shallow copy from Object.clone already
			// copies everything the object holds.
			result = (Point2D) super.clone();
		}catch(CloneNotSupportedException e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	public String toString()
	{
		StringBuilder sb = new StringBuilder("(");
		sb.append(x);
		sb.append(",");
		sb.append(y);
		sb.append(")");
		return sb.toString();
	}
	
	public Point2D minus(Point2D pt2)
	{
		float X = x-pt2.x;
		float Y = y-pt2.y;
		return new Point2D(X,Y);
	}
	
	public float norm()
	{
		
		return (float) Math.sqrt(x*x+y*y);
	}
	public float distanceToPoint(Point2D pt2)
	{
		return minus(pt2).norm();
	}

}
