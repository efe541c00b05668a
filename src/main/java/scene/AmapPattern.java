package scene;

import geom.Mesh;
import geom.Point3D;
import geom.Polygon3D;
import geom.Vecteur3D;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads a binary pattern file into one mesh whose faces hold vertex indices.
 */
public class AmapPattern {


public Mesh mesh = new Mesh();
ArrayList<Point3D> pointsNormal = new ArrayList<Point3D>();

/*
 *	===========  read an AMAPmod .pattern file, read and fill the mesh 
 */

public void readPattern(String fileName) {
	/* 	- ignore UV coordinates
	 */
	try {
		File file = new File(fileName);
		DataInputStream fis = new DataInputStream( new BufferedInputStream( new FileInputStream(file)));
		// DataInputStream reads big-endian ints and floats.
		int nbFace = fis.readInt();
		int nbVertex = fis.readInt();
		//   --- process faces
		ArrayList<ArrayList<Integer>> faceList = new ArrayList<ArrayList<Integer>>(); 
		pointsNormal = new ArrayList<Point3D>(); 
		for( int f=0; f<nbFace; f++) {
			int nbPt = fis.readInt();
			ArrayList<Integer> face = new ArrayList<Integer>(nbPt);
			// Both shorts must be read to keep the stream aligned on the face data.
			int s1 = fis.readShort();
			int s2 = fis.readShort();
			for( int p=0; p<nbPt; p++) {
				// Each corner is an int, an int and an unsigned short; only the vertex index goes
				// into the face.
				int ind1 = fis.readInt();			// index normal
				int ind2 = fis.readInt();			// index vertex
				int ind3 = fis.readUnsignedShort();	// index color
				face.add(ind2);
			}
			faceList.add(face);
		}

		//    --- process vertices
		for( int i=0; i<nbVertex; i++) {
			// pointsNormal is filled in parallel with mesh.pointList, so index i of one matches
			// vertex i of the other.
			Point3D pointNormal = new Point3D();
			pointNormal.x = fis.readFloat();
			pointNormal.y = fis.readFloat();
			pointNormal.z = fis.readFloat();
			pointsNormal.add(pointNormal);
			
			float x = fis.readFloat();
			float y = fis.readFloat();
			float z = fis.readFloat();
			Point3D vertex = new Point3D(x,y,z);
			mesh.pointList.add(vertex);
			// u, v and rgba are read only to skip 12 bytes per vertex.
			float u = fis.readFloat();	// texturage AMAPmod
			float v = fis.readFloat();	// texturage AMAPmod
			float rgba = fis.readFloat();	// texturage AMAPmod
		}
		mesh.setFaceList(faceList);

		fis.close();
		
	  // Needs the face list set and all vertex normals read before it runs.
	  reorderPointIndices(fileName);
		
	} catch (IOException e) {
		System.out.println(e.getMessage());
	}	
	
}


/**
 * Reverses a face in place when its polygon normal points away from the sum of its vertex normals;
 * a zero dot product leaves the face as it is.
 */
private void reorderPointIndices(String fileName) {
	
	for( int f=0; f<mesh.faceList.size(); f++) {
		ArrayList<Integer> face= mesh.faceList.get(f);
		Polygon3D pol = mesh.getPolygon(mesh,f);

		Vecteur3D polNormal = pol.getNormal();
		// check with the summed normals of the face points
		Vecteur3D normalPoints = new Vecteur3D(new Point3D());
		for( int p=0; p<face.size(); p++) {
			int index = face.get(p);
			normalPoints  = normalPoints.getAdd( new Vecteur3D( pointsNormal.get( index)));
		}
		normalPoints.Normalize();
		float dotProd = polNormal.dotProduct(normalPoints);
		if( dotProd < 0) {	// reverse points indices for AML oriented faces, so as polygon normal be in the same half-space than point normal 
			ArrayList<Integer> newFace= new ArrayList<Integer>(face.size());
			for( int p=0; p<face.size(); p++)
				newFace.add(face.get( face.size()- p -1));
			for( int p=0; p<face.size(); p++)	// copy back in original list
				face.set(p,newFace.get(p));
		}
	}	// loop for each face
	
}

}
