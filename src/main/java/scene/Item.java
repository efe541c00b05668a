/*
 * Abstract base type with only a no-argument constructor.
 */
package scene;

public abstract class Item {

	public Item() {
		super();
	}
	
}
