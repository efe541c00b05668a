/*
 * Reads a big-endian binary file of ElasticLineElement records into elementsList after skipping an
 * 80-byte header. Records are read until available() reports 0, and only those whose readElement
 * returns true are kept. An exception while reading records stops the loop and prints its message.
 */
package scene;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteOrder;
import java.util.ArrayList;

import telneRio.ByteInputStream;

public class ElasticLine {
	
	public ArrayList<ElasticLineElement> elementsList= new ArrayList<ElasticLineElement>();

	ElasticLine() {
	}
	
	void readFile( String fileName) {
		ByteInputStream fis;
		try	{
			File file = new File( fileName);
			fis = new ByteInputStream( new BufferedInputStream( new FileInputStream(file)));
			try{
				fis.setOrder( ByteOrder.BIG_ENDIAN);
				fis.skipBytes(80);		// skip header
			} catch (Exception e) {
				System.out.println("enable to read "+fileName);
			}
			while( fis.available() != 0) {
				// read elasticLine element
				ElasticLineElement element = new ElasticLineElement();
				if( element.readElement(fis)) {
					elementsList.add(element);
				}
			}
			fis.close();
		} catch( Exception e) {System.out.println( e.getMessage());}
	}
	

	

}
