/*
 * Loads a plot from a text file: stand name with integer level of detail, bounding box minimum,
 * maximum, voxel splits along x, y and z, one skipped line, then latitude, longitude and altitude.
 * readPlot parses these in that order, derives the voxel size, then replaces voxSpace, which
 * getMin and getMax read back.
 */
package scene;

import geom.BoundingBox;
import geom.Point3D;
import geom.VoxelSpace;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.FileReader;
import java.util.StringTokenizer;

/**
 * plot class

 */


public class Plot {
	
	
	public String name;        // name of stand
	Point3D position;   // position in map X,Y,Z
	float azimuth;     // if exposed, angle with north
	float latitude;
	float longitude;
	float altitude;
	
	public VoxelSpace voxSpace;


	/* constructors ------------------------------------------- */
    
	public Plot() {
		name = null;
		position = new Point3D();
		voxSpace = new VoxelSpace();
	}

	public Plot(String plotName) {
		name = plotName;
		position = new Point3D();
		voxSpace = new VoxelSpace();
	}
	
	public String readPlot() {
		return readPlot(name);
	}

	public String readPlot(String plotName) {
		String standName="";
		try {
			// Only checks that the file opens; on failure it prints a message and parsing is still
			// tried below.
			new FileInputStream(plotName).close();
		}catch(IOException e) {
			e.printStackTrace();
			System.out.println("can't open file "+plotName);
		}
		
		try {
			VoxelSpace voxSp = new VoxelSpace();
			BoundingBox bb = new BoundingBox();
		    BufferedReader reader;
	        reader = new BufferedReader(new FileReader(plotName));
	        String line;
	        int detail;
			StringTokenizer st;   
			
			// Tokens are split on whitespace; a short line makes nextToken throw, which the catch
			// below turns into a printed message.
			line=reader.readLine(); //nom du stand level of detail
			st=new StringTokenizer(line);
			standName=st.nextToken();
			detail=Integer.parseInt(st.nextToken());
	        System.out.println("Stand= "+standName+" "+detail);
			
			line=reader.readLine(); //bounding box min
			st=new StringTokenizer(line);
			bb.min.x=Float.parseFloat(st.nextToken());
			bb.min.y=Float.parseFloat(st.nextToken());
			bb.min.z=Float.parseFloat(st.nextToken());
			
			line=reader.readLine(); //bounding box max
			st=new StringTokenizer(line);
			bb.max.x=Float.parseFloat(st.nextToken());
			bb.max.y=Float.parseFloat(st.nextToken());
			bb.max.z=Float.parseFloat(st.nextToken());
			
			line=reader.readLine(); // Voxel space number in x,y,z
			st=new StringTokenizer(line);
			voxSp.xSplits=Integer.parseInt(st.nextToken());
			voxSp.ySplits=Integer.parseInt(st.nextToken());
			voxSp.zSplits=Integer.parseInt(st.nextToken());
		
			line=reader.readLine(); //-----------------
			line=reader.readLine(); // latitude longitude
			st=new StringTokenizer(line);
			latitude=Float.parseFloat(st.nextToken());
			longitude=Float.parseFloat(st.nextToken());
			altitude=Float.parseFloat(st.nextToken());
			
			System.out.println(latitude+" / "+longitude+" / "+altitude);

		voxSp.boundingBox=bb;
		// Voxel size is extent over splits per axis, e.g. min x 0, max x 10 and 4 splits give a
		// voxel width of 2.5.
		voxSp.bbSize=bb.max.minus(bb.min);
		voxSp.voxelSize.setX(voxSp.getBbSize().x/voxSp.getXSplits());
		voxSp.voxelSize.y=voxSp.bbSize.y/voxSp.ySplits;
		voxSp.voxelSize.z=voxSp.bbSize.z/voxSp.zSplits;
		// Replaced only after every line has parsed, so a failed read leaves the previous voxel
		// space, though latitude, longitude and altitude may already be overwritten.
		this.voxSpace=voxSp;
		reader.close();
		return standName;
		}catch(Exception e) {
			// Any read or parse error lands here; the returned name is empty if the first line
			// failed, else the stand name already read.
			System.out.println("pb in reading "+plotName);
		}
		return standName;
	}

	/**
	 * set the stand name.
	 * 
	 */
	public void setName(String plotName)
		{
		this.name=plotName;
		}
	
	public Point3D getMin() {
		return voxSpace.boundingBox.getMin();
	}
		
	public Point3D getMax() {
		return voxSpace.boundingBox.getMax();
	}
		

	
}
