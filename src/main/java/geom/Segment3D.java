/*
 * Holds a 3D line segment as an origin and an end point, and measures its Euclidean length, either
 * its own or that of another segment passed in.
 */
package geom;

public class Segment3D {

    private Point3D origin;
    private Point3D end;

    public Segment3D( Point3D pt1, Point3D pt2) {
        origin = new Point3D( pt1);
        end = new Point3D( pt2);
    }

    /**
     * Uses only v's points and never this segment's; for example origin (0,0,0) and end (3,4,0)
     * give 5.
     */
    public float getNorm( Segment3D v) {
        float dx = v.end.x - v.origin.x;
        float dy = v.end.y - v.origin.y;
        float dz = v.end.z - v.origin.z;
        return( (float)Math.sqrt( dx*dx + dy*dy + dz*dz) );
    }

    public float getNorm() {
        float dx = end.x - origin.x;
        float dy = end.y - origin.y;
        float dz = end.z - origin.z;
        return( (float)Math.sqrt( dx*dx + dy*dy + dz*dz) );
    }

    public void setOrigin( Point3D orig) {
        origin = orig;
    }

    public void setEnd( Point3D endPoint) {
        end = endPoint;
    }

    public Point3D getOrigin() {
        return( origin);
    }

    public Point3D getEnd() {
        return( end);
    }
}
