/*
 * Holds one record of an elastic-line file: four ints, a 3x4 float matrix read row by row, start
 * and end scale factors, and a vertex int. meshTransform maps points with a scale that varies
 * linearly with x and then applies the matrix.
 */
package scene;

import geom.Point3D;

import java.io.IOException;
import java.util.ArrayList;

import telneRio.ByteInputStream;

public class ElasticLineElement {

	int ident, nument, numbra, portee;
float[][]	matrix= new float[3][4];
float	scaleStart, scaleEnd;
int vertex;

public boolean readElement( ByteInputStream fis) {

	try {
		// Returns false without reading when nothing is left; a read error also returns false
		// after the stack trace is printed.
		if( fis.available() == 0)	return false;
		ident = fis.readInt();
		nument = fis.readInt();
		numbra = fis.readInt();
		portee = fis.readInt();
		for( int i=0; i<3; i++)
			for( int j=0; j<4; j++) {
				matrix[i][j] = fis.readFloat();
			}
		scaleStart = fis.readFloat();
		scaleEnd = fis.readFloat();
		vertex = fis.readInt();
	} catch (IOException e) {		e.printStackTrace();
	return false;

	}
	return true;
}

public ArrayList<Point3D> meshTransform( ArrayList<Point3D> ptList) {
	// apply dilatation & translation along the given mesh
	ArrayList<Point3D> pointList = new ArrayList<Point3D>();
	float deltavar = scaleEnd - scaleStart;
	for( int p=0; p<ptList.size(); p++) {
		Point3D pt = new Point3D(ptList.get(p));
		float c0 = pt.x;
		// The scale grows linearly with x, from scaleStart at x=0 to scaleEnd at x=1. With 1 and
		// 0.5, x=0.5 gives 0.75. Only y and z are scaled.
		float dilat = c0 * deltavar + scaleStart;
		float c1 = pt.y*dilat;
		float c2 = pt.z*dilat;
		// The left 3x3 block multiplies the scaled point, and the fourth column is added as a
		// translation.
		pt.x = matrix[0][0] * c0;
		pt.x += matrix[0][1] * c1;
		pt.x += matrix[0][2] * c2;
		pt.x += matrix[0][3];
		pt.y = matrix[1][0] * c0;
		pt.y += matrix[1][1] * c1;
		pt.y += matrix[1][2] * c2;
		pt.y += matrix[1][3];
		pt.z = matrix[2][0] * c0;
		pt.z += matrix[2][1] * c1;
		pt.z += matrix[2][2] * c2;
		pt.z += matrix[2][3];
		pointList.add(pt);
	}
	return pointList;
	
}
	
}
