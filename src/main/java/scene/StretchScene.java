package scene;

import qualaRio.Configuration;
import qualaRio.ModelFactory;

import geom.BoundingBox;
import geom.Point3D;
import geom.Polygon3D;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * This class implements a scene which is read from a stretch file.
 *
 */
public class StretchScene extends Scene {

	/**
	 * Default constructor
	 */
	public StretchScene() {
	}
	
	/**
	 * @param plot
	 */
	public StretchScene( Plot plot ){
		this.plot = plot;
	}

	public Scene readStretchFile(String sceneName, Configuration conf ) throws IOException {
		HashMap<Integer,Species> idSpecies  = new HashMap<Integer,Species>();
		HashMap<Integer,Plant>   idPlant    = new HashMap<Integer,Plant>();
		HashMap<String,Material> idMaterial = new HashMap<String,Material>();
		String fileName;
		String line;
		
		// assign name
		this.setName( sceneName );
		
		// The path is joined by plain concatenation, so getScenePath() must end with a separator.
		fileName = conf.getScenePath()+sceneName+".txt"; 

		// open file
        BufferedReader reader = new BufferedReader(new FileReader( fileName )); // create buffered file reader
        // This first line is the organ count line; it is read again after the file is reopened
        // below.
        line = reader.readLine();					   // get next line
		
		//
		// read material list
		//
		Material mat;
		String matName;
		// If the marker never appears, line ends null and the tokenizer below throws. The marker
		// line holds a tag and then the count.
		while( ((line = reader.readLine()) != null ) && (!line.contains("#OPTICAL_MODELS"))){ }  // advance until #OPTICAL_MODELS
		StringTokenizer st = new StringTokenizer( line );
		st.nextToken(); 
		// number of models
		int nbMaterials = Integer.parseInt(st.nextToken());

		for( int ii = 0; ii < nbMaterials; ii++ ) {
			// reading material names
			line = reader.readLine();
			st = new StringTokenizer( line );
			matName = st.nextToken();
			// allocate new material
			mat = new Material( matName );
			// Everything after the first tab is the model spec; with no tab, indexOf gives -1 and
			// the whole line is passed.
			mat.radModel = ModelFactory.construct( line.substring(line.indexOf("\t")+1) );
			matList.add(mat);
			idMaterial.put(matName, mat);
		}
		// The soil material is not put in matList, so organ lookups by name never match it.
		mat = new Material();
		mat.radModel = ModelFactory.construct("porosity\t0.0");
		soil.material = mat;
	
		//
		// read species list
		//
		while( ((line = reader.readLine()) != null ) && (!line.contains("#SPECIES"))){ }  // advance until #SPECIES
		st = new StringTokenizer( line );
		st.nextToken(); 
		// number of species
		int nbSpecies = Integer.parseInt(st.nextToken());
		
		int id = 0;
		for( int ii = 0; ii < nbSpecies; ii++ ) {
			// reading species id and name
			line = reader.readLine();
			st = new StringTokenizer( line );
			id = Integer.parseInt(st.nextToken());
			
			String speciesName = line.substring(line.indexOf("\t")+1);
			// remove leading and trailing whitespace
			speciesName = speciesName.trim();
			
			// allocate new species
			Species species = new Species( speciesName );
			SpeciesList.add(species);
			idSpecies.put(id, species);

			// set materials of species: P0 and P<id>
			matName = "P";
			matName += String.valueOf(id);
			ArrayList<Material> materials = new ArrayList<Material>();
			materials.add(idMaterial.get("P0"));
			materials.add(idMaterial.get(matName));
			species.setMatList( materials );
		}

		//
		// read plants list
		//
		while( ((line = reader.readLine()) != null ) && (!line.contains("#PLANT"))){ }  // advance until #PLANT
		st = new StringTokenizer( line );
		st.nextToken(); 
		// number of plants
		int nbPlants = Integer.parseInt(st.nextToken());

		for( int ii = 0; ii < nbPlants; ii++ ) {
			// reading plant id and name
			line = reader.readLine();
			st = new StringTokenizer( line );
			id = Integer.parseInt(st.nextToken());
			// plant name
			String plantName = line.substring(line.indexOf("\t")+1);

			// remove leading and trailing whitespace
			plantName = plantName.trim();
			// allocate new plant
			Plant plant = new Plant( plantName );
			
			// find species name: plant name without its trailing digits
			int index = plantName.length()-1;
			// Strips trailing digits, so "Oak12" gives "Oak" and an all-digit name gives "".
			for( ; index >= 0 && (plantName.charAt(index) <= '9' && plantName.charAt(index) >= '0'); index-- ){}
			String speciesName = plantName.substring(0, index+1);
			System.out.println("("+speciesName+")");
			// find species cited in plant
			for( Species species : SpeciesList ) {
				// Exact, case-sensitive match; first hit wins, and no hit leaves plant.species
				// unset.
				if( speciesName.compareTo(species.getName()) == 0 ) {
					plant.species = species;
					break;
				}
			}
			
			stand.plantList.add(plant);
			idPlant.put(id, plant);
		}
		
		// end of reading plants
		reader.close();
        // Organs sit at the top of the file, before the tagged sections, so it is read again from
        // the start.
        reader = new BufferedReader(new FileReader( fileName )); // create buffered file reader

		//
		// read organs
		//
		// nb organs
		line = reader.readLine();
		st = new StringTokenizer( line );
		st.nextToken(); 
		int nbOrgans = Integer.parseInt(st.nextToken());
		// parsing header and '#'
		line = reader.readLine();
		// Skips the column header and the '#' line.
		line = reader.readLine();

		for( int ii = 0; ii < nbOrgans; ii++ ) {
			// reading organ id
			Organ organ = new Organ();
			line = reader.readLine();
			st = new StringTokenizer( line );
			id = Integer.parseInt(st.nextToken());
			st.nextToken(); // facetDate
			int plId = Integer.parseInt(st.nextToken());
			st.nextToken(); // daughter
			st.nextToken(); // interface
			organ.name = st.nextToken();
			st.nextToken(); // index
			matName = st.nextToken();
			String shapeType = st.nextToken();
			// polygon
			Polygon3D pol = new Polygon3D();
			
			// link to plant pl
			Plant plant = idPlant.get(plId);
			
			// Case-insensitive: "p0" also gives index 0.
			if( matName.compareToIgnoreCase("P0") == 0 ) {
				organ.setIndex(0);
			}
			else {
				organ.setIndex(1);
			}
			// get the material
			for( int iM = 0; iM < matList.size(); iM++ ){
				if( matName.compareToIgnoreCase(matList.get(iM).name) == 0 ){
					pol.setMaterial( matList.get(iM) );
					break;
				}
			}
			// find points
			int nbPoints = 0;
			// Only "tr" reads points (nine floats); any other shape type leaves an empty polygon.
			if( shapeType.compareToIgnoreCase("tr") == 0 ) { nbPoints = 3; };
			for( int jj = 0; jj < nbPoints; jj++ )
			{
				// points
				float x = Float.parseFloat( st.nextToken() );
				float y = Float.parseFloat( st.nextToken() );
				float z = Float.parseFloat( st.nextToken() );
				pol.addPoints( new Point3D( x, y, z ) );
			}
			// set shape
			organ.setShape(pol);
			// set link to plant and organ to plant
			organ.setPlant(plant);
			// An unknown plant id makes plant null here and throws.
			plant.organList.add(organ);
		}
		reader.close();
		
		for( Plant plant : stand.plantList ) 
		{
			// find the location of the plant
			// set z position
			plant.setScale( 1.f );
			plant.setIncline( 0 );
			plant.setTwist( 0 );
			if( plant.organList.size() > 0 )
			{
				BoundingBox BB = plant.getBoundingBox();
				// Centres the plant on its box in x and y and puts it on the box floor, e.g. x
				// from 2 to 6 gives 4. Plants without organs keep their position.
				plant.position.x = (BB.getMin().x + BB.getMax().x) / 2;
				plant.position.y = (BB.getMin().y + BB.getMax().y) / 2;
				plant.position.z = BB.getMin().z;
			
			}
		}

		return this;
	}
	
}
