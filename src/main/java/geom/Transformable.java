/*
 * Contract for objects that can be rescaled, translated and rotated; each method returns a
 * Transformable, and the shown implementations return themselves so calls chain.
 */
package geom;

/**
 * Interface spécifiant les objets que l'on peut transformer
 *
 *
 */
public interface Transformable {


	public Transformable reScale( float scale);

	public Transformable translate( float x, float y, float z);

	public Transformable translate( Point3D translation);

	public Transformable translate( Vecteur3D translation);


	public Transformable rotate( float angle, Point3D axis);

	public Transformable rotateAxisX( float angle);

	public Transformable rotateAxisY( float angle);

	public Transformable rotateAxisZ( float angle);

	public Transformable rotateTrigoAxisX( float f);

}
