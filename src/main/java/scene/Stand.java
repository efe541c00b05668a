/*
 * Keeps a named list of plants for a stand, fills it by parsing a whitespace-separated text file
 * with one plant per line, and computes a box enclosing all its plants. readStand() uses the
 * stored name as the file path, so after the no-argument constructor setName must be called before
 * reading.
 */
package scene;

import geom.BoundingBox;
import geom.Point3D;
import geom.ShapeList;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * This class represents a stand in a plot
 *
 */
public class Stand extends NodeScene {

	/**
	 * Also serves as the file path opened by readStand().
	 */
	String name;
	public ArrayList<Plant> plantList;

	public ShapeList shape;
		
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
		readStand(name);
	}
	
	/**
	 * Reads the .scn file stName, one plant a line: file name (.lig or .pol), x y z, twist,
	 * incline, scale.
	 */
	public void readStand(String stName) {
		try {
			BufferedReader reader = new BufferedReader(new FileReader(stName));
			String line;
			while ((line = reader.readLine()) != null) {
				StringTokenizer st = new StringTokenizer(line);
				// Blank lines are skipped; any other line needs seven tokens, e.g. "a.lig 1 2 0 90
				// 10 1.5" gives a plant at (1,2,0) with twist 90, incline 10 and scale 1.5.
				if (!st.hasMoreTokens()) continue;
				String plantName = st.nextToken();
				Point3D position = new Point3D(Float.parseFloat(st.nextToken()), Float.parseFloat(st.nextToken()), Float.parseFloat(st.nextToken()));
				float twist = Float.parseFloat(st.nextToken());
				float incline = Float.parseFloat(st.nextToken());
				float scale = Float.parseFloat(st.nextToken());
				plantList.add(new Plant(plantName, position, twist, incline, scale));
			}
			reader.close();
		} catch (Exception e) {
			// A short line or a bad number stops reading here, and plants added from earlier lines
			// stay in plantList.
			System.out.println("pb in reading "+stName);
		}
	}

	public BoundingBox getBoundingBox() 
	{
		// With no plants the box is returned as constructed, never extended.
		BoundingBox BB = new BoundingBox();
		for( Plant plant : plantList ) 
		{
			BB.extendBoundingBox(plant.getBoundingBox());
		}
		return BB;
	}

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
