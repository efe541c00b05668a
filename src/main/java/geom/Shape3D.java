/*
 * Abstract base for 3D shapes that carries a Material and gets its bounding box and area from the
 * shape field unless a subclass overrides them.
 */
package geom;

import scene.Material;

public abstract class Shape3D implements Transformable {

    Shape3D  shape;
    Material mat;
    
    public Shape3D() {
    }

    
    public BoundingBox getBoundingBox() {
    	return( shape.getBoundingBox());
    }

    
    public void setMaterial(Material mat) {
    this.mat = mat;
    }

    
    public Material getMaterial() {
    return( mat);
    }
    
    
    public float getArea() {
      	return(shape.getArea());
    }


}
