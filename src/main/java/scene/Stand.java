package scene;

import geom.BoundingBox;
import geom.ShapeList;

import java.util.ArrayList;

/**
 * This class represents a stand in a plot
 *
 */
public class Stand extends NodeScene {

	String name;
	public ArrayList<Plant> plantList;

	public ShapeList shape;
		
	/**
	 * name stays null with this constructor, so readStand() passes null on; plantList is always
	 * allocated so callers can add plants without a null check.
	 */
	public Stand() 
	{
		name = null;
		plantList = new ArrayList<Plant>();
	}
	
	public Stand(String standName) 
	{
		name = standName;
		plantList = new ArrayList<Plant>();
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void readStand() {
		// Uses the name held at call time, which setName may have changed.
		readStand(name);
	}
	
	public void readStand(String stName) {
		throw new Error("Unresolved compilation problem: \n" +
				"	Cannot make a static reference to the non-static method getLigPath() from the type Configuration\n");
	}

	/**
	 * Starts from a fresh box and grows it by each plant's box; with no plants the new box is
	 * returned untouched.
	 */
	public BoundingBox getBoundingBox() 
	{
		BoundingBox BB = new BoundingBox();
		for( Plant plant : plantList ) 
		{
			BB.extendBoundingBox(plant.getBoundingBox());
		}
		return BB;
	}

	@Override
	
	public Organ getElement() 
	{
		throw new Error("Unresolved compilation problems: \n" +
				"	index cannot be resolved or is not a field\n" +
				"	index cannot be resolved or is not a field\n" +
				"	The method getElement() is undefined for the type Plant\n" +
				"	index cannot be resolved or is not a field\n" +
				"	index cannot be resolved or is not a field\n" +
				"	index cannot be resolved or is not a field\n" +
				"	The method getElement() is undefined for the type Plant\n");
	}	
}
