package scene;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class Dta {

ArrayList <Material> matList	= new ArrayList <Material>();

/**
 * Returns base.dta if it exists, else the base stripped of trailing digits plus .dta, else that
 * stripped base, e.g. plant12.lig gives plant12.dta, then plant.dta, then plant.
 */
public String findName(	String	ligName) {
	//   ----   determination du nom de la maquette
	String dtaName;
	int i, length = ligName.lastIndexOf(".");
	if (length == -1) length = ligName.length();
	dtaName = ligName.substring(0, length);
	// Opening the file serves as the existence test.
	try {	// essai d'ouverture du fichier portant le nom de la maquette
		new FileInputStream( dtaName + ".dta").close();
		return(dtaName + ".dta");
	}
	catch(IOException e) {		// si le fichier n'existe pas: supprimer les chiffres finaux
		i=dtaName.length()-1;
		while( i>=0 && (dtaName.charAt(i)<='9' && dtaName.charAt(i)>='0'))
			i--;					// rechercher 1ere lettre non numerique a partir de la fin
		dtaName=dtaName.substring(0, i+1);	// suppression des chiffres a la fin
		try {	// recherche du nom de base des fichiers du dossier
			new FileInputStream( dtaName + ".dta").close();
			return( dtaName + ".dta");
		}
		catch(IOException e1) {
			e1.printStackTrace();
		}
		return dtaName;
	}
}

public void readDta(String dtaName) {
	BufferedReader ascReader;
	int i;
	try{
		dtaName = findName(dtaName);
		ascReader = new BufferedReader( new FileReader( dtaName));
		// The first 14 lines are a header.
		for( i=0; i<14; i++) {		// skip start (14 lignes)
			ascReader.readLine();
		} 
		String line;
		line = ascReader.readLine();
		// read materials
		while( (line != null) && !line.startsWith("LEAFF") &&  !line.startsWith("STALK") &&  !line.startsWith("BRAN")) {
			StringTokenizer tokenLine = new StringTokenizer(line);
			String token = tokenLine.nextToken();
			// A C line holds an ident and then two tokens that are joined without a space to form
			// the name.
			if( token.equals("C")) {
				Material awMat = new Material();
				awMat.ident = Integer.parseInt(tokenLine.nextToken());
				awMat.name = tokenLine.nextToken();
				awMat.name += tokenLine.nextToken();
				matList.add(awMat);
			}
			line = ascReader.readLine();
		}
		ascReader.close();

	} catch( IOException e) {
		System.out.println("ouverture impossible");
	}

}


}
