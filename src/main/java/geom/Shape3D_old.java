/*
 * Standalone shape type not tied to Transformable; its only output is Show, which prints one fixed
 * tab-separated label line to standard output.
 */
package geom;

public class Shape3D_old {


	public void setScale(float s) {
	}

	public Shape3D_old rotate( Float angle, Point3D axis ){
		return null;
	}
	public Shape3D_old translate( float x, float y, float z ){
		return null;
	}
	public Shape3D_old applyTMatrix( float[][] transformationMatrix ) {
		return null;
	}
	public void Show(){
		System.out.println("**\tshape's name:\t\t\t\t\t\t**");
	}
}
