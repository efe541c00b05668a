package geom;

/**
 * Classe spécifiant des spheres
 *
 *
 */
public class Sphere extends Shape3D {

     private float radius;
    private Point3D centre;

     public Sphere() {
         super();
        centre = new Point3D();
    }

     public Sphere( float r) {
         super();
        radius = r;
        centre = new Point3D();
    }

     /**
      * Only the centre is rebuilt as a new Point3D. The material is not carried over, so the copy
      * starts with none.
      */
     public Sphere( Sphere sphere) {
         super();
        radius = sphere.radius;
        centre = new Point3D( sphere.centre);
    }

     public Sphere( float r, Point3D c) {
         super();
        // still to check wether the radius is positive
        radius = r;
        centre = new Point3D(c);
    }

     public float getRadius() {
        return radius;
    }

     public Point3D getCentre() {
        return centre;
    }

    /**
     * Methods from Transformable
     * @param scale
     * @return
     */

    public Transformable reScale( float scale) {
        // Only the radius changes, so the sphere scales about its own centre and the centre does
        // not move.
        radius *= scale;
        return( this);
    }

    /**
     * Translation de la sphere (modification du centre)
     *
     * @param x
     * @param y
     * @param z
     */
    public Sphere translate( float x, float y, float z) {
        // This changes the centre object in place. The Point3D and Vecteur3D forms instead assign
        // centre the value returned by add.
        centre.x += x;
        centre.y += y;
        centre.z += z;
        return( this);
    }

    public Sphere translate( Point3D translation) {
        centre = centre.add( translation);
        return(this);
    }

    public Sphere translate( Vecteur3D translation) {
        centre = centre.add(translation.getPoint());
        return(this);
    }


/**
 * Direct rotation (trigonometric way) AroundAxis
 * @param angle
 * @param axis
 */
    public Transformable rotate( float angle, Point3D axis) {
        // Only the centre is rotated, since a sphere has no orientation. The radius is unchanged.
        centre.rotateAxis( angle, axis);
        return( this);
    }

    public Transformable rotateAxisX( float angle) {
        centre.rotateAxisX( angle);
        return( this);
    }

    public Transformable rotateAxisY( float angle) {
        centre.rotateAxisY( angle);
        return( this);
    }

    public Transformable rotateAxisZ( float angle) {
        centre.rotateAxisZ( angle);
        return( this);
    }


    /**
     * Aire de la sphere
     */
    public float getArea() {
        return( (float)(4*Math.PI*radius*radius));
    }

    /**
     * Renvoie une bounding box de la Sphere
     */
    public BoundingBox getBoundingBox() {
        // For example, centre (1,2,3) with radius 2 gives min (-1,0,1) and max (3,4,5).
        BoundingBox BB = new BoundingBox( centre, centre);
         BB.min.translate(-radius, -radius, -radius);
         BB.max.translate( radius, radius, radius);
          return  BB;
    }

	/**
	 * Intersection entre un segment et une sphere
	 *
	 * si segment en bout => segment traité comme une droite à moins d'avoir extrémité dedans
	 *
	 * @param p1
	 * @param p2
	 * @return
	 */
	public boolean intersectSegment(Point3D p1, Point3D p2) {
		boolean inters = false;
		// vector from p1 to p2
		float x12 = p2.x-p1.x;
		float y12 = p2.y-p1.y;
		float z12 = p2.z-p1.z;

		float x1c = centre.x-p1.x;
		float y1c = centre.y-p1.y;
		float z1c = centre.z-p1.z;

		// u places the centre's projection on the line p1 + u*(p2-p1), and u in [0,1] means it
		// falls on the segment. For example, p1=(0,0,0), p2=(2,0,0) and centre (1,5,0) give u =
		// 2/4 = 0.5.
		float u = x1c*x12+y1c*y12+z1c*z12;
		float dist12 = x12*x12+y12*y12+z12*z12;
		u /= dist12;
		if( (u<0) || (u>1)) {
			// la projection du centre sur la droite n'est pas entre p1 et p2
			// On cherche leur distance à p1 et p2
			// plus court chemin est le plus petit
			// on calcule ds c1
			float d1c = x1c*x1c+y1c*y1c+z1c*z1c;
			// Squared distances are compared with radius squared, so no square root is needed.
			// With strict <, an endpoint exactly on the surface counts as outside.
			if( d1c<radius*radius) {
				// p1 est dans la sphere
				inters = true;
			}
			else {
				// On calcule ds c2
				float x2c = centre.x-p2.x;
				float y2c = centre.y-p2.y;
				float z2c = centre.z-p2.z;

				float d2c = x2c*x2c+y2c*y2c+z2c*z2c;
				if( d2c<radius*radius) { // p2 est dans la sphere
					inters = true;
				}
			}
		}
		else { // le point le plus proche de c sur la droite est situe entre p1 et p2.
			Point3D nearest = new Point3D( p1.x, p1.y, p1.z);
			nearest.x += x12*u;
			nearest.y += y12*u;
			nearest.z += z12*u;

			nearest.x -= centre.x;
			nearest.y -= centre.y;
			nearest.z -= centre.z;

			float dist = nearest.x*nearest.x + nearest.y*nearest.y+nearest.z*nearest.z;
			dist = (float)Math.sqrt(dist);
			// Here, unlike in the endpoint tests, a tangent line (dist equal to radius) counts as
			// an intersection.
			if( dist <= radius) inters = true;
		}
		return( inters);
	}


	/**
	 *  v2c = c - p2
	 * @return true if there at least a point of the surface of the sphere within the
	 * segment p1 p2
	 *
	 * @param p1
	 * @param p2
	 */
	public boolean doesIntersectSegment( Point3D p1, Point3D p2) {
		float radius2; // radius to the power 2
		Vecteur3D v12 = new Vecteur3D( p2.minus(p1));
		Vecteur3D v1c = new Vecteur3D( centre.minus( p1));

		// |p1 + u*v12 - c|^2 = a*u^2 + b*u + |v1c|^2. Its vertex u = -b/(2a) is the point on the
		// line nearest the centre.
		float a = v12.dotProduct( v12);
		float b = -2 * v1c.dotProduct( v12);
		float u = -b / (2*a);  // slightly quicker than b*b - 4*a*c ...
		radius2 = radius*radius;
		// nearest point p1+u*v12 situe entre p1 et p2
		if( (u>0) && (u<1)) {
			// nearest point
			Point3D nearest = new Point3D( p1); 
			nearest = nearest.add( v12.getPoint().multiply(u));
			nearest = nearest.minus( centre);
			float dist2 = nearest.x*nearest.x + nearest.y*nearest.y + nearest.z*nearest.z;
			if (dist2 <= radius2) return(true); // the line intersects the sphere
			else return(false);
		}
		// Test if p1 in the sphere
		if( v1c.dotProduct(v1c) < radius2) return( true);
		// Test if p2 in the sphere
		Vecteur3D v2c = new Vecteur3D( centre.minus(p2));
		if( v2c.dotProduct(v2c) < radius2) return( true);
		// p2 and p1 are outside the sphere
		return( false);
	}

	//=========================================================================
	//
	// We search where the line p1 + t*(p2-p1) first reaches the sphere
	// to return the corresponding point.
	// if no solution to the second order equation => no intersection
	// else the smallest root is kept, provided it is not negative.
	//
	//=========================================================================
	public Point3D firstIntersectionSegment( Point3D p1, Point3D p2) {
		float radius2;
		Vecteur3D v12 = new Vecteur3D( p2.minus(p1));
		Vecteur3D v1c = new Vecteur3D( centre.minus( p1));

		float a = v12.dotProduct( v12);
		if( a == 0) return( null);  // p2 = p1 
		float b = -2 * v1c.dotProduct( v12);
		float U = -b / (2*a);
		Point3D inters = new Point3D(0,0,0);

		radius2 = radius*radius;
		// c = |centre - p1|^2 - radius^2 written out term by term. With a and b it gives a*t^2 +
		// b*t + c = 0 for the points where the line meets the surface.
		float c = centre.x*centre.x + centre.y*centre.y +centre.z*centre.z +
				p1.x*p1.x + p1.y*p1.y + p1.z*p1.z
				-2*( centre.x*p1.x + centre.y*p1.y + centre.z*p1.z) -radius2;
		double delta = b*b - 4*a*c;

		if( delta < 0) return( null);
		// The smaller root is where the line enters the sphere. For example, p1=(0,0,-5),
		// p2=(0,0,5), centre at the origin and radius 1 give a=100, b=-100, c=24, delta=400 and
		// t=(100-20)/200=0.4, which is the point (0,0,-1).
		double distance = (-b-Math.sqrt( delta)) / (2*a);
		// Only t < 0 is rejected, so any t >= 0 gives a point. When p1 is inside the sphere the
		// smaller root is negative and null is returned.
		if( distance < 0) return( null);
		inters = p1.add( v12.getPoint().multiply((float)distance));
		return( inters);
	}

     public void setRadius( float r) {
        radius = r;
    }

     /**
      * This stores the caller's Point3D itself, and translate(float,float,float) later changes
      * that object in place.
      */
     public void setCentre( Point3D c) {
        centre = c;
    }

     public Transformable rotateTrigoAxisX( float f) {
        throw new Error("Unresolved compilation problem: \n\tThe type Sphere must implement the inherited abstract method Transformable.rotateTrigoAxisX(float)\n");
    }

}
