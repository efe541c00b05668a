package geom;

public class Point3D implements Cloneable
{

	public float x;
	public float y;
	public float z;

	public Point3D(float a, float b, float c)
	{
		x = a;
		y = b;
		z = c;
	}
	
	public Point3D()
	{
		x = 0;
		y = 0;
		z = 0;
	}
	
	/**
	 * Computes the coordinates of the intersection of the line containing this point, in the direction "direction", with the Z=0 plane
	 * CAREFUL : this point doesn't verify necessarily Z=0. If a point is on Z=0, for example (2,3,0), then project(3,4,50) is going to be (2,3,0) again
	 *  
	 * @param direction : a vector whose Z coordinate must be different than 0 (else it's null)
	 * @return : s new point, which is this point projected on Z=0 following the direction "direction" : this+alpha*direction = P0 and P0's Z component is 0
	 */
	
	public Point3D projectOnGround0(Point3D direction)
	{
		// A direction with zero z is parallel to the plane, so no intersection exists and null is
		// returned.
		if(direction.getZ()==0) return null;
		// dZ is the alpha with z + alpha*direction.z = 0; e.g. this (1,1,2), direction (1,0,-1)
		// gives dZ 2 and (3,1,0).
		float dZ = -z/direction.getZ();
		float X = x+direction.getX()*dZ;
		float Y = y+direction.getY()*dZ;
		return new Point3D(X,Y, 0.f);
		
	}
	public Point3D(Point3D pt)
	{
		this.setPoint3D(pt);
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getZ() {
		return z;
	}
	
	public float getDistance(Point3D p)
	{
		float rez=(float)Math.sqrt( (Math.pow( getX()-p.getX() ,2 ) + Math.pow( getY()-p.getY(),2) + Math.pow( getZ()-p.getZ(),2) ));
		return rez;
	}
	
	
	public float distanceToLinePD(Point3D pointOnLine, Vecteur3D normedDirection)
	{
		// The cross product norm equals the distance only when normedDirection has unit length.
		Vecteur3D vecPP=new Vecteur3D(pointOnLine.minus(this));
		return vecPP.crossProduct(normedDirection).getNorm();
	}

	public Point3D getInvert() {
		Point3D temp=new Point3D(0,0,0);
		temp.setX(-this.getX());
		temp.setY(-this.getY());
		temp.setZ(-this.getZ());
		return temp;
	}
	
	/**
	 * @param a the x to set
	 */
	public void setX(float a) {
		x = a;
	}

	/**
	 * @param b the y to set
	 */
	public void setY(float b) {
		y = b;
	}

	/**
	 * @param c the z to set
	 */
	public void setZ(float c) {
		z = c;
	}


	public void setPoint3D(float a, float b, float c)
	{
		this.x=a;
		this.y=b;
		this.z=c;
	}
	
	public void setPoint3D(Point3D p)
	{
		x=p.getX();
		y=p.getY();
		z=p.getZ();
	}
	
	public Point3D minus(Point3D p)
	{
		// Returns a new point; this is unchanged.
		Point3D result = new Point3D(0,0,0);
			result.setX(getX()-p.getX());
			result.setY(getY()-p.getY());
			result.setZ(getZ()-p.getZ());
		return result;
	}

	public Point3D add(Point3D p)
	{
		Point3D result = new Point3D(0,0,0);
		result.setX(getX()+p.getX());
		result.setY(getY()+p.getY());
		result.setZ(getZ()+p.getZ());
		return result;
	}

	//-------------ROTATION TOOLS-------------------------------//

	public Point3D rotateAxis(float angle, Point3D axis)
	{
		
		// Axis-angle rotation matrix; axis must have unit length or the result is also scaled.
		// Modifies this in place and returns this, so callers share the changed object.
		float cosa = (float)Math.cos(angle);
		float sina = (float)Math.sin(angle);
		float cosf = 1-cosa;
		
		
		float xx = axis.x*axis.x*cosf ;
		float xy = axis.x*axis.y*cosf ;
		float xz = axis.x*axis.z*cosf ;
		
		float yy = axis.y*axis.y*cosf ;
		float yz = axis.y*axis.z*cosf ;
		
		float zz = axis.z*axis.z*cosf ;
		
		float ax_x= axis.x*sina ;
		float ax_y= axis.y*sina ;
		float ax_z= axis.z*sina ;
		
		float X=this.x*(xx+cosa)+this.y*(xy-ax_z)+this.z*(xz+ax_y);
		float Y=this.x*(xy+ax_z)+this.y*(yy+cosa)+this.z*(yz-ax_x);
		float Z=this.x*(xz-ax_y)+this.y*(yz+ax_x)+this.z*(zz+cosa);
		
		this.setPoint3D(X,Y,Z);
		return this;
	}

	public Point3D rotateTrigoAxis(float angle, Point3D axis)
	{
		
		// Same matrix as rotateAxis with the angle negated, so it turns the other way; also
		// modifies this in place.
		float cosa = (float)Math.cos(-angle);
		float sina = (float)Math.sin(-angle);
		float cosf = 1-cosa;
		
		
		float xx = axis.x*axis.x*cosf ;
		float xy = axis.x*axis.y*cosf ;
		float xz = axis.x*axis.z*cosf ;
		
		float yy = axis.y*axis.y*cosf ;
		float yz = axis.y*axis.z*cosf ;
		
		float zz = axis.z*axis.z*cosf ;
		
		float ax_x= axis.x*sina ;
		float ax_y= axis.y*sina ;
		float ax_z= axis.z*sina ;
		
		float X=this.x*(xx+cosa)+this.y*(xy-ax_z)+this.z*(xz+ax_y);
		float Y=this.x*(xy+ax_z)+this.y*(yy+cosa)+this.z*(yz-ax_x);
		float Z=this.x*(xz-ax_y)+this.y*(yz+ax_x)+this.z*(zz+cosa);
		
		this.setPoint3D(X,Y,Z);
		return this;
	}
	
	public Point3D rotateOld(float angle, Point3D axis)
	{
		// Same matrix as rotateAxis, but writes into a new point and leaves this unchanged.
		Point3D temp = new Point3D(0,0,0);
		
		float cosa = (float)Math.cos(angle);
		float cosf = 1-cosa;
		float sina = (float)Math.sin(angle);
		
		
		float xx = axis.x*axis.x*cosf ;
		float xy = axis.x*axis.y*cosf ;
		float xz = axis.x*axis.z*cosf ;
		
		float yy = axis.y*axis.y*cosf ;
		float yz = axis.y*axis.z*cosf ;
		
		float zz = axis.z*axis.z*cosf ;
		
		float ax_x= axis.x*sina ;
		float ax_y= axis.y*sina ;
		float ax_z= axis.z*sina ;
		
	
		temp.x=x*(xx+cosa)+y*(xy-ax_z)+z*(xz+ax_y);
		temp.y=x*(xy+ax_z)+y*(yy+cosa)+z*(yz-ax_x);
		temp.z=x*(xz-ax_y)+y*(yz+ax_x)+z*(zz+cosa);
		
		return temp;
	}
	
	/**
	 * Applies a rotation of NEGATIVE angle
	 */
	public Point3D rotateAxisX(float angle)
	{
	
		// Changes only y and z, in place; x is kept.
		float cosa = (float)Math.cos(angle);
		float sina = (float)Math.sin(angle);
		float Y=this.y*cosa - this.z*sina;
		float Z=this.z*cosa + this.y*sina;
		this.y=Y;this.z=Z;
		return this; 
	}

	/**
	 * Applies a rotation of POSITIVE angle
	 */
	public Point3D rotateTrigoAxisX(float angle)
	{
	
		float cosa = (float)Math.cos(-angle);
		float sina = (float)Math.sin(-angle);
		float Y=this.y*cosa - this.z*sina;
		float Z=this.z*cosa + this.y*sina;
		this.y=Y;this.z=Z;
		return this; 
	}

	
	public Point3D rotateAxisY(float angle)
	{
		float cosa = (float)Math.cos(angle);
		float sina = (float)Math.sin(angle);
		// Changes only x and z, in place; y is kept.
		float X=this.x*cosa + this.z*sina;
		float Z=this.z*cosa - this.x*sina;
		this.x=X;this.z=Z;
		return this;  
	}
	
	public Point3D rotateTrigoAxisY(float angle)
	{
		float cosa = (float)Math.cos(-angle);
		float sina = (float)Math.sin(-angle);
		float X=this.x*cosa + this.z*sina;
		float Z=this.z*cosa - this.x*sina;
		this.x=X;this.z=Z;
		return this;  
	}

	
	public Point3D rotateAxisZ(float angle)
	{
		float cosa = (float)Math.cos(angle);
		float sina = (float)Math.sin(angle);
		// Changes only x and y, in place; z is kept.
		float X=this.x*cosa - this.y*sina;
		float Y=this.y*cosa + this.x*sina;
		this.x=X;this.y=Y;
		return this;  
	}
	
	public Point3D rotateTrigoAxisZ(float angle)
	{
		float cosa = (float)Math.cos(-angle);
		float sina = (float)Math.sin(-angle);
		float X=this.x*cosa - this.y*sina;
		float Y=this.y*cosa + this.x*sina;
		this.x=X;this.y=Y;
		return this;  
	}
	
	/**
	 * 
	 * @param f : a float
	 * @return : a new point, this point scaled by f (this point is left unchanged)
	 */
	public Point3D multiply(float f)
	{
		// Returns a new point; this is unchanged.
		Point3D temp = new Point3D(0,0,0);
		temp.setX(this.getX()*f);
		temp.setY(this.getY()*f);
		temp.setZ(this.getZ()*f);
		return temp;
	}
	/**
	 * Returns a new point. Dividing by 0 follows float rules and gives infinite or NaN components.
	 */
	public Point3D divideFloat(float f)
	{
		Point3D temp = new Point3D(0,0,0);
		temp.setX(this.getX()/f);
		temp.setY(this.getY()/f);
		temp.setZ(this.getZ()/f);
		return temp;
	}
	
	public Point3D dividePoint(Point3D f)
	{
		// A zero divisor component leaves that result component at 0, e.g. (4,6,8) by (2,0,4)
		// gives (2,0,2).
		Point3D temp = new Point3D(0,0,0);
		if(f.getX()!=0)
		{temp.setX(this.getX()/f.getX());}
		if(f.getY()!=0)
		{temp.setY(this.getY()/f.getY());}
		if(f.getZ()!=0)
		{temp.setZ(this.getZ()/f.getZ());}
		return temp;
	}
	/**
	 * 
	 * @return the image of this point by the decomposition symetry of S(axis)
	 */
	public Point3D rotatePi(Point3D axis)
	{
		// Computes 2(a.p)a - p, the half-turn about a unit axis a; e.g. (1,0,0) about (0,0,1)
		// gives (-1,0,0).
		Point3D temp = new Point3D(0,0,0);
		float xx = axis.x*axis.x;
		float xy = axis.x*axis.y;
		float xz = axis.x*axis.z;
		
		float yy = axis.y*axis.y;
		float yz = axis.y*axis.z;
		
		float zz = axis.z*axis.z;
		temp.setX(this.x*xx+this.y*xy+this.z*xz);
		temp.setY(this.x*xy+this.y*yy+this.z*yz);
		temp.setZ(this.x*xz+this.y*yz+this.z*zz);
		
		temp.setPoint3D(temp.multiply(2));
		temp.setPoint3D(temp.minus(this));
		return temp;	
	}
	
	/**
	 * This overloads, not overrides, equals(Object), so collections still compare by reference;
	 * coordinates are compared with exact float equality.
	 */
	public boolean equals(Point3D p)
	{
		if((this.getX()==p.getX())&&(this.getY()==p.getY())&&(this.getZ()==p.getZ()))return true;
		else return false;
	}
	
	//------------------transformation matrix manipulation------------------
	public Point3D applyTMatrix(float[][] m)
	{
		// m is read as a 3x4 affine matrix with w taken as 1: column 3 is added as translation and
		// any fourth row is ignored.
		Point3D temp = new Point3D(0,0,0);
		float[] tempTable  = {x,y,z, 1};
		float tempX=0,tempY=0,tempZ=0;
		
		for( int j = 0 ; j < 3 ; j++)
		{
			tempX+=(m[0][j]*tempTable[j]);
			tempY+=(m[1][j]*tempTable[j]);
			tempZ+=(m[2][j]*tempTable[j]);		
			
		}
		tempX+=(m[0][3]);
		tempY+=(m[1][3]);
		tempZ+=(m[2][3]);
		
		temp.setX(tempX);
		temp.setY(tempY);
		temp.setZ(tempZ);
		
		return temp;
	}
	
	public Point3D applyTMatrix(float[][] m, float from, float to)
	{
		Point3D temp = new Point3D(0,0,0);
		// y and z are first scaled by from + x*(to-from), e.g. from 1, to 2, x 0.5 gives 1.5, then
		// m is applied as in the overload above.
		float delta = to-from;
		float c0 = x;
		float c1 = y*(from+c0*(delta));
		float c2 = z*(from+c0*(delta));
		float[] tempTable  = {c0,c1,c2, 1};
		float tempX=0,tempY=0,tempZ=0;
		
		for( int j = 0 ; j < 3 ; j++)
		{
			tempX+=(m[0][j]*tempTable[j]);
			tempY+=(m[1][j]*tempTable[j]);
			tempZ+=(m[2][j]*tempTable[j]);		
			
		}
		tempX+=(m[0][3]);
		tempY+=(m[1][3]);
		tempZ+=(m[2][3]);
		
		temp.setX(tempX);
		temp.setY(tempY);
		temp.setZ(tempZ);
		
		return temp;
	}
	

	public void show()
	{
		System.out.println("**\t\tx: "+x+"\ty: "+y+"\tz :"+z+"\t**");
	}

	
	public float Normalize(Point3D pt)
	{
		float norm = (float)Math.sqrt(pt.getX()*pt.getX() + pt.getY()*pt.getY() + pt.getZ()*pt.getZ());
		pt.setPoint3D(pt.divideFloat(norm));
		return norm;
	}
	
	public float Normalize()
	{
		float norm = (float)Math.sqrt(this.getX()*this.getX() + this.getY()*this.getY() + this.getZ()*this.getZ());
		setPoint3D(divideFloat(norm));
		return norm;
	}
	
	public Point3D add(float x, float y, float z)
	{
		// Returns a new point; this is unchanged.
		Point3D pt= new Point3D(x,y,z);
		pt=pt.add(this);
		return pt;
	}
	
	public Point3D clone()
	{
		Point3D result=null;
		try {
			result = (Point3D) super.clone();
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
		sb.append(",");
		sb.append(z);
		sb.append(")");
		return sb.toString();
	}

	public Point3D translate(float X, float Y, float Z)
	{
		// Modifies this in place and returns it for chaining.
		x+=X;y+=Y;z+=Z;
		return this;
	}
	
	/**
	 * Computes the coordinates of the intersection of the line containing this point, in the direction "direction", with the Z=0 plane
	 * CAREFUL : this point doesn't verify necessarily Z=0. If a point is on Z=0, for example (2,3,0), then project(3,4,50) is going to be (2,3,0) again
	 *  
	 * @param direction : a vector whose Z coordinate must be different than 0 (else it's null)
	 * @return : s new point, which is this point projected on Z=0 following the direction "direction" : this+alpha*direction = P0 and P0's Z component is 0
	 */
	public Point3D projectOnGround0(Vecteur3D direction)
	{
		if(direction.getZ()==0) return null;
		float dZ = -z/direction.getZ();
		float X = x+direction.getX()*dZ;
		float Y = y+direction.getY()*dZ;
		return new Point3D(X,Y, 0.f);
		
	}
	
	public Point3D getNormalized()
	{
		float norm = (float)Math.sqrt(this.getX()*this.getX() + this.getY()*this.getY() + this.getZ()*this.getZ());
		setPoint3D(divideFloat(norm));
		return this;
	}
}
