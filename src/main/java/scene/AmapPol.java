/*
 * Reads a binary .pol file into one Mesh per record, then loads points from the matching .pts file
 * and hands them to every mesh. Each record holds an identifier, a second int, a polygon count
 * and, for each polygon, a point count followed by point indices. The highest index seen sets how
 * many points are read. Each mesh gets the full point list, then clearUnusedPoints and invertFaces
 * are applied.
 */
package scene;

import geom.Mesh;
import geom.Point3D;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class AmapPol {


public ArrayList<Mesh> meshList= new ArrayList<Mesh>();
public ArrayList<Integer> identList= new ArrayList<Integer>();


/*
 *	===========  read an AMAPmod .pol file, read and fill the mesh list 
 */

public void readPol(String fileName) throws IOException {
	/* 	points are read from the .pts file of the same base name
	 */
	File file = new File(fileName);
	DataInputStream fis = new DataInputStream( new BufferedInputStream( new FileInputStream(file)));
	
	int nbPoints = 0;
	// Records are read while at least 4 bytes remain; a truncated record throws an IOException out
	// of readPol.
	while( fis.available() >= 4) {
		Mesh msh = new Mesh();
		int ident = fis.readInt();
		identList.add(ident);
		int zero = fis.readInt();
		int nbPolygon = fis.readInt();
		
		System.out.println("ident= "+ident+": "+nbPolygon + " poly\t=>");
		for( int j=0; j<nbPolygon; j++) {
			int nbPointsPolygon = fis.readInt(); 
			System.out.print("+"+nbPointsPolygon);
			ArrayList<Integer> polygonList = new ArrayList<Integer>();
			for( int i=0; i< nbPointsPolygon; i++) {
				int numPoint = fis.readInt();
				nbPoints = Math.max(nbPoints, numPoint);
				polygonList.add(numPoint);
			}
			msh.faceList.add(polygonList);
		}
		meshList.add(msh);
		System.out.println("\n");
	}
	fis.close();
	// The point count is the highest index plus one, so indices up to 41 give 42 points.
	nbPoints++;	// number of points is last indice +1
	ArrayList<Point3D> points = new ArrayList<Point3D>(nbPoints);
	
	// The last four characters of the name, such as ".pol", are replaced by ".pts".
	file = new File(fileName.substring(0, fileName.length()-4).concat(".pts"));
	DataInputStream fisPts = new DataInputStream( new BufferedInputStream( new FileInputStream(file)));
	Point3D norm = new Point3D(), pos = new Point3D(), patt = new Point3D();
	// Each point has nine floats (normal, position and pattern) with the file's Y and Z swapped.
	// Only the position is kept, stored as a new Point3D because pos is reused on every pass.
	for( int p=0; p<nbPoints; p++) {
		norm.x = fisPts.readFloat();
		norm.z = fisPts.readFloat();	// amapmod Y is our Z
		norm.y = fisPts.readFloat();
		pos.x = fisPts.readFloat();
		pos.z = fisPts.readFloat();
		pos.y = fisPts.readFloat();
		patt.x = fisPts.readFloat();
		patt.z = fisPts.readFloat();
		patt.y = fisPts.readFloat();
		points.add( new Point3D(pos));
	}
	fisPts.close();
	System.out.println("Total= "+nbPoints+" points");
	  
	for( Mesh mesh: meshList) {
		mesh.pointList.addAll(points);
		System.out.println("Mesh pointlist size: "+mesh.pointList.size());
		mesh.clearUnusedPoints();
		mesh.invertFaces();
	}
	
	}
	
}
