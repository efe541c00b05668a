package scene;

import qualaRio.Model;

import geom.Point3D;
import geom.Polygon3D;
import geom.ShapeList;

import java.util.ArrayList;

/**
 * Soil representation for a scene. It is described by a set of polygons in a 3D space.
 */
public class Soil extends NodeScene{

	/** list of shape composing the soil */
	public ShapeList shape;

	/** material of this soil */
	public Material material;

	/** list of soil organs */
	public ArrayList<Organ> organList;


	/**
	 * Default constructor of soil 
	 */
	public Soil()
	{
		/** defining the default soil material */
		material = new Material();
		material.name = "soil";
		material.radModel = new Model();
	}


	/**
	 * Creates a set of rectangular cells sweeping the x-y plan on given limited areas. 
	 * Then the shape soil is defined with this cells. 
	 * Cell are fragmentation units in the x-y plan.
	 * @param nbCellsX number of cell on the x-axis
	 * @param nbCellsY number of cell on the y-axis
	 * @param min bottom-left corner (lowest x and lowest y)
	 * @param max top-right corner (highest x and highest y)
	 */
	public void rectangularCells(int nbCellsX, int nbCellsY, Point3D min, Point3D max)
	{
		// The list is replaced on each call. Until the first call, organList and shape stay null.
		organList = new ArrayList<Organ>();

		ShapeList soilShape = new ShapeList();

		/** size of the cell along x and y axes */
		float cellWidthX = (max.x-min.x)/nbCellsX;
		float cellWidthY = (max.y-min.y)/nbCellsY;

		/** build an array of vertices */
		Point3D [][] vertices = new Point3D [nbCellsX+1][nbCellsY+1];

		/** set x-values */
		for (int i=0; i<=nbCellsX; i++)
		{
			float X = i*cellWidthX;
			for (int j=0; j<=nbCellsY; j++)
			{
				vertices[i][j] = new Point3D();
				vertices[i][j].x = min.x+X;
				vertices[i][j].z = min.z + .0001f;		// small offset above min.z
			}
		}

		/** set the y-values */
		for (int j=0; j<=nbCellsY; j++)
		{
			float Y = j*cellWidthY;
			for (int i=0; i<=nbCellsX; i++)
			{
				vertices[i][j].y = min.y + Y;
			}
		}

		/** creates a list of soil cells (one per grid cell) */
		for (int i=0; i<nbCellsX; i++)
		{
			for (int j=0; j<nbCellsY; j++)
			{
				Polygon3D cell = new Polygon3D();
				// Points are cloned so that neighbouring cells never share a vertex object.
				cell.addPoints(vertices[i][j].clone());
				cell.addPoints(vertices[i+1][j].clone());
				cell.addPoints(vertices[i+1][j+1].clone());
				cell.addPoints(vertices[i][j+1].clone());

				/** allocates a new organ */
				Organ organ = new Organ();
				// Names the cell by its grid position, e.g. "soil2;3".
				organ.name = "soil"+Integer.toString(i)+";"+Integer.toString(j);
				organ.shape = cell;
				organ.material = material;						// all cells share the soil material
				organList.add(organ);	
				soilShape.shapes.add(cell);
			}
		}
		shape = soilShape;
	}


	public Organ getElement() 
	{
		throw new Error("Unresolved compilation problems: \n\tindex cannot be resolved or is not a field\n\tindex cannot be resolved or is not a field\n\tindex cannot be resolved or is not a field\n");
	}
}
