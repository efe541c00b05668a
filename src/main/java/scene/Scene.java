package scene;

import qualaRio.Configuration;
import qualaRio.ModelFactory;

import geom.BoundingBox;
import geom.Mesh;
import geom.NonParametric3D;
import geom.Point3D;
import geom.Polygon3D;
import geom.Shape3D;
import geom.ShapeList;
import geom.Transformable;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.imageio.ImageIO;

/**
 * Virtual scene made of a plot, a stand of plants arranged on this plot, their species and a soil.
 * Plot and stand are read from <code>amap</code> outputs (<code>.plot</code> and <code>.scn</code> files),
 * the materials of each species are read from <code>.dta</code> files.
 */
public class Scene extends NodeScene
{
	private String name;

	/** list of Plant bundled in a stand */
	public Stand stand;	

	/** plot of the scene */
	public Plot plot;

	/** list of species in this scene */
	public ArrayList<Species> SpeciesList;

	/** modeled soil primitives */
	public Soil soil;

	/** list of materials in this scene */
	public ArrayList<Material> matList;

	/** shapes of the scene */
	public ShapeList Shapes;


	/**
	 * Default constructor
	 */
	public Scene() 
	{
		this.setName(null);
		stand = new Stand();
		plot = new Plot();
		SpeciesList = new ArrayList<Species>();
		soil = new Soil();
		Shapes = new ShapeList();
		matList = new ArrayList<Material>();
	}

	/**
	 * Constructor with a scene name.
	 * @param sceneName name of the scene
	 */
	public Scene(String sceneName) 
	{
		this.setName(sceneName);
		stand = new Stand();
		plot = new Plot();
		SpeciesList = new ArrayList<Species>();
		soil = new Soil();
		Shapes = new ShapeList();
	}


	/**
	 * Loads a scene from <code>amap</code> outputs:
	 * <ol>
	 * <li> reads the .plot file named after the scene in the scene path; it gives the stand name,</li>
	 * <li> reads the plants of the .scn file of this stand,</li>
	 * <li> for each plant, finds the .dta file of its species with <code>Dta.findName</code>; 
	 * each .dta file is read only once and gives a Species with its materials,</li>
	 * <li> for each plant, builds its organs either from its <code>.lig</code> file 
	 * (elastic line elements applied to the material meshes) or from its <code>.pol</code> file,</li>
	 * <li> applies the plant's scale and position to the shapes of its organs.</li>
	 * </ol>
	 * @param sceneName name of the scene
	 * @param conf configuration giving the scene and lig paths
	 * @return a new scene with its geometry and materials
	 * @throws IOException 
	 */
	public Scene loadAmapScene(String sceneName,Configuration conf) throws IOException
	{
		/** reading the .scn file in <code>stand.name</code>, storing plants in <code>stand</code>*/
		Scene scn = new Scene(sceneName);	
		scn.plot.setName(conf.getScenePath()+scn.getName()+".plot");
		scn.stand.name = scn.plot.readPlot(scn.plot.name);	// stand name is read in the plot file
		Stand stand = scn.stand;
		stand.setName(conf.getScenePath()+scn.stand.name+".scn");
		stand.readStand();	
		/** storing species of current stand if they are not registered in <code>scn.SpeciesList</code> yet */
		System.out.println(scn.stand.plantList.size());
		ArrayList<String> dtaNames = new ArrayList<String>();
		Dta tempDta = new Dta();

		for (int i=0;i<scn.stand.plantList.size();i++)
		{
			Plant plant = scn.stand.plantList.get(i);
			String dtaName = tempDta.findName(conf.getLigPath()+plant.name);
			// dtaNames and SpeciesList grow together, so a position in dtaNames is also the
			// position of that species in SpeciesList.
			int numDta = dtaNames.indexOf(dtaName);
			if(numDta== -1)
			{
				// The size before the add is the index that the new species gets when it is
				// appended below.
				numDta = dtaNames.size();
				dtaNames.add(dtaName);
				Dta dta = new Dta();
				System.out.println(dtaName);
				dta.readDta(dtaName);
				// each material gets the mesh of its pattern file
				for (Material mat : dta.matList)
				{
					AmapPattern pattern = new AmapPattern();
					pattern.readPattern(conf.getPatternPath() + mat.name + ".smb");
					mat.mesh = pattern.mesh;
				}

				// The species name is the file name between the last '/' and the last '.', so
				// "data/oak.dta" gives "oak". A name with no '.' after its last '/' makes
				// substring throw.
				Species species = new Species(dtaName.substring(dtaName.lastIndexOf('/')+1,dtaName.lastIndexOf('.')));
				species.setMatList(dta.matList);
				scn.SpeciesList.add(species);
			}
			plant.species = scn.SpeciesList.get(numDta);
		}

		HashMap<Plant, Species> map = new HashMap<Plant, Species>();
		for (int p=0;p<scn.stand.plantList.size();p++)
		{
			Plant plant = scn.stand.plantList.get(p);
			map.put(plant, plant.species);
		}
		

		/** creating plants individuals with their shape or primitives, in the scene */
		for(int p=0;p<scn.stand.plantList.size();p++)
		{
			Plant plant = scn.stand.plantList.get(p);
			Species species = map.get(plant);		
			// Maps a material ident to its position in the species material list. That position
			// becomes the organ index, and setShapes uses it to get the material back. If two
			// materials share an ident, the later one wins.
			HashMap<Integer, Integer> idPattern = new HashMap<Integer, Integer>(); 
			for (int i=0;i<species.getMatList().size();i++)
			{
				idPattern.put(species.getMatList().get(i).ident, i);
			}

			int l = plant.name.length();
			// The file type is taken from the last three characters of the name. A name shorter
			// than three characters throws. Names ending in neither "lig" nor "pol" get no organs.
			if(plant.name.substring(l-3, l).equals("lig"))
			{
				System.out.println("===============" + plant.name);

				ElasticLine elastic = new ElasticLine();
				elastic.readFile(conf.getLigPath() + plant.name);

				for (int e=0; e<elastic.elementsList.size(); e++)
				{
					ElasticLineElement ligElement = elastic.elementsList.get(e);

					// The species mesh is copied before meshTransform, so every element starts
					// from the material's shape. An ident that is not in idPattern gives a null
					// index, and unboxing it throws.
					Mesh mesh = new Mesh(species.getMatList().get(idPattern.get(ligElement.ident)).mesh);
					mesh.pointList = ligElement.meshTransform(mesh.pointList);
					Organ organ = new Organ();
					organ.setIndex(idPattern.get(ligElement.ident));
					organ.shape = new Mesh(mesh);
					organ.setPlant(plant);
					plant.organList.add(organ);
					
				}
			}
			else if(plant.name.substring(l-3, l).equals("pol"))
			{			
				AmapPol amapol = new AmapPol();
				amapol.readPol(conf.getLigPath() + plant.name );
				
				for (int p1=0; p1<amapol.meshList.size(); p1++)
				{
					Organ organ = new Organ();
					organ.setIndex(idPattern.get(amapol.identList.get(p1)));
					organ.shape = amapol.meshList.get(p1);
					organ.setPlant(plant);
					plant.organList.add(organ);
				}
			}
		}
		// Scale is applied before translation, so the plant position itself is not scaled.
		for (int p=0; p<scn.stand.plantList.size(); p++)
		{
			Plant plant = scn.stand.plantList.get(p);
			for(int l=0; l<plant.organList.size(); l++)
			{
				Transformable shape = plant.organList.get(l).shape;
				shape = shape.reScale(plant.scale);
				shape = shape.translate(plant.position);
			}
		}
		


		return scn;
	} 



	/**
	 * Creates a scene presenting a top-view of a stand and save the corresponding image in <code>.bmp</code> format 
	 * under the scene's name, in the directory <code>D:/Mes Donnees/Simuls/Images/</code>.
	 * The area corresponding to the plot size is painted in brown 
	 * and all individuals in this stand are presented by a disk with a diameter of 20cm and 
	 * a color depending on their species. One pixel stands for 1 cm, 
	 * ticks every 10 cm are drawn on the axes.
	 * @param scn Scene with its plot and stand
	 */
	public void Layout(Scene scn){

		int border = 40;
		// One metre is 100 pixels, with a 40 px border on each side. A 10 m by 5 m plot gives a
		// 1080 by 580 image.
		int imgSizeX = (int) ((scn.plot.voxSpace.bbSize.x)*100) + border*2;
		int imgSizeY = (int) ((scn.plot.voxSpace.bbSize.y)*100) + border*2;
		BufferedImage bimg = new BufferedImage(imgSizeX, imgSizeY, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = bimg.createGraphics();
		g.setColor(new Color(80, 30, 0));
		g.fillRect(border, border, imgSizeX-2*border, imgSizeY-2*border);
		g.setColor(new Color(200, 200, 0));
		g.drawLine(border, imgSizeY-border, imgSizeX-border, imgSizeY-border);
		g.drawLine(border, imgSizeY-border, border, border);
		// Ticks are 10 px apart, i.e. every 10 cm. A 10 m axis gets ticks 1 to 99.
		for (int i=1; i<(scn.plot.voxSpace.bbSize.x)*10; i++)
			g.drawLine(border+i*10, imgSizeY-border, border+i*10, imgSizeY-border+3);
		for (int j=1; j<(scn.plot.voxSpace.bbSize.y)*10; j++)
			g.drawLine(border, imgSizeY-border-j*10, border-3, imgSizeY-border-j*10);
		g.setClip(0,0,imgSizeX, imgSizeY);
		for (int i=0; i<scn.stand.plantList.size(); i++)
		{
			Plant plant = scn.stand.plantList.get(i);
			
			int numDta = scn.SpeciesList.indexOf(plant.species);
			// The hue repeats every 10 species, because only the fraction part of the hue is used.
			// A plant whose species is not in SpeciesList gets index -1, which is hue 0, the same
			// hue as index 9.
			Color col = Color.getHSBColor((numDta+1)/10f, 0.9f, 0.6f);
			g.setColor(col);
			int radius = 10;
			// Image y grows downward, so plot y is measured up from the bottom border. A plant at
			// (1, 2) m in a 580 px high image gets its 20 px disk at (130, 330).
			g.fillOval((int) (plant.position.x*100-radius+border), (int)(imgSizeY-(plant.position.y*100+radius+border)), 2*radius, 2*radius);
			g.setColor(new Color(200, 200, 0));
			g.drawString("0", border/2, imgSizeY-border/2-1);
			g.drawString(String.valueOf(scn.plot.voxSpace.boundingBox.max.x), imgSizeX-border/2-1, imgSizeY-border/2-1);
			g.drawString(String.valueOf(scn.plot.voxSpace.boundingBox.max.y), border/2, border/2);
		}
				
		try
		{
			String imageName = "D:/Mes Donnees/Simuls/Images/" + scn.getName() + "_layout.bmp";
			File f_img = new File(imageName); 
			ImageIO.write(bimg, "bmp", f_img);
			System.out.println("\n"+imageName+" created");
		}
		catch (Exception e)
		{
			System.out.println(e.getMessage());
		}
	}
	

	/**
	 * Creates a scene presenting a top-view of a stand and save the corresponding image in <code>.bmp</code> format 
	 * under the scene's name, in the directory <code>conf.getImagePath()</code>.
	 * The area corresponding to the plot size is painted in brown 
	 * and all individuals in this stand are presented by a disk with a diameter of 20cm and 
	 * a color depending on their species, surrounded by a circle sized after the plant's bounding box.
	 * One pixel stands for 1 cm, ticks every 10 cm are drawn on the axes.
	 * @param scn Scene with its plot and stand
	 * @param conf the configuration with the directory name where to store the image.
	 * @throws IOException 
	 */
	public void LayoutBB(Scene scn, Configuration conf) throws IOException{

		int border = 40;
		int imgSizeX = (int) ((scn.plot.voxSpace.bbSize.x)*100) + border*2;
		int imgSizeY = (int) ((scn.plot.voxSpace.bbSize.y)*100) + border*2;
		BufferedImage bimg = new BufferedImage(imgSizeX, imgSizeY, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = bimg.createGraphics();
		g.setColor(new Color(80, 30, 0));
		g.fillRect(border, border, imgSizeX-2*border, imgSizeY-2*border);
		g.setColor(new Color(200, 200, 0));
		g.drawLine(border, imgSizeY-border, imgSizeX-border, imgSizeY-border);
		g.drawLine(border, imgSizeY-border, border, border);
		for (int i=1; i<(scn.plot.voxSpace.bbSize.x)*10; i++)
			g.drawLine(border+i*10, imgSizeY-border, border+i*10, imgSizeY-border+3);
		for (int j=1; j<(scn.plot.voxSpace.bbSize.y)*10; j++)
			g.drawLine(border, imgSizeY-border-j*10, border-3, imgSizeY-border-j*10);
		g.setClip(0,0,imgSizeX, imgSizeY);
		for (int i=0; i<scn.stand.plantList.size(); i++)
		{
			Plant plant = scn.stand.plantList.get(i);
			int numDta = scn.SpeciesList.indexOf(plant.species);
			Color col = Color.getHSBColor((numDta+1)/10f, 0.9f, 0.6f);
			g.setColor(col);
			BoundingBox plantBB = new BoundingBox();
			for (int o=0; o<plant.organList.size(); o++)
			{
				Organ organ = plant.organList.get(o);
				plantBB = plantBB.findBoundingBox(plantBB, organ.shape.getBoundingBox());
			}
			// The radius is a quarter of width plus depth in centimetres. A 2 m by 1 m plant box
			// gives 75 px.
			int radius = (int)(((plantBB.max.x-plantBB.min.x)+(plantBB.max.y-plantBB.min.y))*100/4);
			g.fillOval((int) (plant.position.x*100-10+border), (int)(imgSizeY-(plant.position.y*100+10+border)), 20,20);
			g.drawOval((int) (plant.position.x*100-radius+border), (int)(imgSizeY-(plant.position.y*100+radius+border)), 2*radius, 2*radius);
			g.setColor(new Color(200, 200, 0));
			g.drawString("0", border/2, imgSizeY-border/2-1);
			g.drawString(String.valueOf(scn.plot.voxSpace.boundingBox.max.x), imgSizeX-border/2-1, imgSizeY-border/2-1);
			g.drawString(String.valueOf(scn.plot.voxSpace.boundingBox.max.y), border/2, border/2);
		}
		String imageName = conf.getImagePath() + scn.getName() + "_layout.bmp";
		File f_img = new File(imageName); 
		// Unlike Layout, a write failure here is thrown to the caller.
		ImageIO.write(bimg, "bmp", f_img);
		System.out.println("\n"+imageName+" created");
	}


	/**
	 * Creates a scene presenting a top-view of a stand and save the corresponding image in <code>.bmp</code> format 
	 * under the scene's name, in the directory <code>conf.getImagePath()</code>.
	 * The area corresponding to the plot size is painted in brown 
	 * and all individuals in this stand are presented by a small disk with a 
	 * color depending on their species, and an ellipse sized after the plant's bounding box. 
	 * The image is rescaled so that the largest side of the plot spans 800 pixels, plus the borders.
	 * @param scn Scene with its plot and stand
	 * @param conf the configuration with the directory name where to store the image.
	 */
	public void LayoutBB2(Scene scn, Configuration conf){

		int border = 40;
		Point3D bbSize = new Point3D(scn.plot.voxSpace.getBoundingBox().max);
		bbSize = bbSize.minus(scn.plot.voxSpace.getBoundingBox().min);
		// Pixels per metre, so that the longer side of the plot box spans 800 pixels. For a 20 m
		// by 10 m box this gives 40, and an image of 880 by 480 pixels. A box with zero width and
		// zero depth gives an infinite scaling.
		float scaling = 800/Math.max(bbSize.x, bbSize.y);
		int imgSizeX = (int) (bbSize.x*scaling) + border*2;
		int imgSizeY = (int) (bbSize.y*scaling) + border*2;
		BufferedImage bimg = new BufferedImage(imgSizeX, imgSizeY, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = bimg.createGraphics();
		g.setColor(new Color(80, 30, 0));
		g.fillRect(border, border, imgSizeX-2*border, imgSizeY-2*border);
		g.setColor(new Color(200, 200, 0));
		g.drawLine(border, imgSizeY-border, imgSizeX-border, imgSizeY-border);
		g.drawLine(border, imgSizeY-border, border, border);
		for (int i=1; i<(bbSize.x)*10; i++)
			g.drawLine(border+(int)(i*scaling/10), imgSizeY-border, border+(int)(i*scaling/10), imgSizeY-border+3);
		for (int j=1; j<(bbSize.y)*10; j++)
			g.drawLine(border, imgSizeY-border-(int)(j*scaling/10), border-3, imgSizeY-border-(int)(j*scaling/10));
		g.setClip(0,0,imgSizeX, imgSizeY);
		for (int i=0; i<scn.stand.plantList.size(); i++)
		{
			Plant plant = scn.stand.plantList.get(i);
			int numDta = scn.SpeciesList.indexOf(plant.species);
			Color col = Color.getHSBColor((numDta+1)/10f, 0.9f, 0.6f);
			g.setColor(col);
			BoundingBox plantBB = new BoundingBox();
			for (int o=0; o<plant.organList.size(); o++)
			{
				Organ organ = plant.organList.get(o);
				plantBB = plantBB.findBoundingBox(plantBB, organ.shape.getBoundingBox());
			}
			int radius = (int)(((plantBB.max.x-plantBB.min.x)+(plantBB.max.y-plantBB.min.y))*scaling/4);
			int diameterX = (int)((plantBB.max.x-plantBB.min.x)*scaling);
			int diameterY = (int)((plantBB.max.y-plantBB.min.y)*scaling);
			int innerRadius = 5;
			g.fillOval((int) (plant.position.x*scaling-innerRadius+border), (int)(imgSizeY-(plant.position.y*scaling+innerRadius+border)), 2*innerRadius,2*innerRadius);
			g.drawOval((int) (plantBB.min.x*scaling+border), (int)(imgSizeY-(plantBB.max.y*scaling+border)), diameterX, diameterY);
			g.setColor(new Color(200, 200, 0));
			g.drawString("0", border/2, imgSizeY-border/2-1);
			g.drawString(String.valueOf(scn.plot.voxSpace.boundingBox.max.x), imgSizeX-border/2-1, imgSizeY-border/2-1);
			g.drawString(String.valueOf(scn.plot.voxSpace.boundingBox.max.y), border/2, border/2);
		}

		try
		{
			String imageName = conf.getImagePath() + scn.getName() + "_layout.bmp";
			File f_img = new File(imageName); 
			ImageIO.write(bimg, "bmp", f_img);
			System.out.println("\n"+imageName+" created");
		}
		catch (Exception e)
		{
			System.out.println(e.getMessage());
		}
	}



	public void setName(String name) 
	{
		this.name = name;
	}

	public String getName() 
	{
		return name;
	}

	public void showMaterials()
	{
		for (int s=0; s<SpeciesList.size(); s++)
			for (int m=0; m<SpeciesList.get(s).getMatList().size(); m++)
			{
				Material mat = SpeciesList.get(s).getMatList().get(m);
				System.out.println(SpeciesList.get(s).getName() +"\t"+mat.name+"\t"+mat.ident+"\t"+mat.shapeName);
			}
		Material mat = soil.material;
		System.out.println("Soil\t"+mat.name+"\t"+mat.ident+"\t"+mat.shapeName);
	}

	/**
	 * Reads the radiative models of the scene materials in the file 
	 * <code>&lt;scenePath&gt;&lt;name&gt;_radModels&lt;modelNumber&gt;.txt</code>.
	 * One line per material of each species, then one line for the soil; 
	 * the first four words of a line are skipped, the others are the model parameters.
	 * @param modelNumber number of the models file
	 * @param conf current configuration.
	 * @throws IOException
	 */
	public void readRadModels(int modelNumber, Configuration conf) throws IOException
	{
		// For scene "test" and model number 2, this reads "<scenePath>test_radModels2.txt".
		String fileName = conf.getScenePath()+name+"_radModels"+modelNumber+".txt";
		System.out.println(fileName);
		BufferedReader reader = new BufferedReader(new FileReader(fileName));
		// Lines must follow the order of SpeciesList and then each material list, with the soil
		// last. A missing line throws when tokenized. So does a line with fewer than four words.
		for (int s=0; s<SpeciesList.size(); s++)
			for (int m=0; m<SpeciesList.get(s).getMatList().size(); m++)
			{
				Material mat = SpeciesList.get(s).getMatList().get(m);
				String line = reader.readLine();
				StringTokenizer st = new StringTokenizer(line);
				st.nextToken();
				st.nextToken();
				st.nextToken();
				st.nextToken();
				// Parameters are joined with tabs, including a trailing one: "a b c d 0.1 0.2"
				// gives "0.1\t0.2\t".
				String params = "";
				while (st.hasMoreTokens())
					params = params.concat(st.nextToken()+"\t");
				mat.radModel = ModelFactory.construct(params);
			}
		Material mat = soil.material;
		String line = reader.readLine();
		StringTokenizer st = new StringTokenizer(line);
		st.nextToken();
		st.nextToken();
		st.nextToken();
		st.nextToken();
		String params = "";
		while (st.hasMoreTokens())
			params = params.concat(st.nextToken()+"\t");
		mat.radModel = ModelFactory.construct(params);
		reader.close();
	}

	
	/**
	 * Prints a profile of the plant area lying in a vertical beam.
	 * <ol>
	 * <li>plant parts (polygons) are retained if their barycenter is in the beam,
	 * <li>their areas are summed by height step and by material, giving <code>histos[z][matindex]</code>
	 * <li>results are printed as tabulated text.
	 * </ol> 
	 * 
	 * @param beamCenterX beam center x-axis projection
	 * @param beamCenterY beam center y-axis projection
	 * @param beamRadius radius of the beam
	 * @param step height step of the profile
	 */
	public void areaProfileInBeamNew(float beamCenterX, float beamCenterY, float beamRadius, float step)
	{
		float radius2 = beamRadius * beamRadius;
		// Ten extra steps are kept above the plot height. For a 3 m plot with a 0.5 m step, this
		// gives 6 + 10 = 16 rows. A barycenter more than about 9.5 steps above the plot top is out
		// of range and throws.
		int nbSteps = (int) ((plot.voxSpace.bbSize.z)/step + 10);	// a margin is added to ensure each index is lower than histo.length (nbSteps)
		/** histos[nbSteps][nbMat] */
		/** numbering of materials, species after species */
		int nbMats = 0;
		// Columns are numbered species after species. With species A having 3 materials and B
		// having 2, B's materials are columns 3 and 4.
		for (int s=0; s<SpeciesList.size(); s++)
			nbMats += SpeciesList.get(s).getMatList().size();
		
			
		String [] matName = new String [nbMats];
		nbMats = 0;
		for (int s=0; s<SpeciesList.size(); s++)
			for(int m=0; m<SpeciesList.get(s).getMatList().size(); m++)
			{
				matName[nbMats] = SpeciesList.get(s).getName().concat(SpeciesList.get(s).getMatList().get(m).name);
				nbMats++;
			}
		
		float histos [][] = new float [nbSteps][nbMats];
		for (int p=0; p<stand.plantList.size(); p++)
		{
			Plant plant = stand.plantList.get(p);
			/** find species corresponding to the current plant*/
			Species species = plant.species;
			int matIndex = 0, sp;
			// Finds the first species with the same name. If the name is not in SpeciesList, the
			// loop runs past the end and throws.
			for(sp=0; species.getName().compareTo(SpeciesList.get(sp).getName())!=0; sp++);											// sp <- species index in SpeciesList
			for(int s=0; s<sp; s++)	matIndex+=SpeciesList.get(s).getMatList().size();								// index of first material of the species
			System.out.println(species.getName() +": sp"+ sp+" mat="+matIndex+ "(matsize:"+species.getMatList().size()+")");

			/**compute profile in the following loop*/
			for (int o=0; o<plant.organList.size(); o++)
			{
				Organ organ = plant.organList.get(o);
				// Every organ shape must be a NonParametric3D, or this cast throws.
				NonParametric3D shp = (NonParametric3D) organ.shape;
				for(int f=0; f<shp.getNbPolygons(); f++)
				{
					Polygon3D pol = shp.getPolygon(f);
					Point3D bary = pol.getConvexBarycenter();
					// Squared distances are compared with the squared radius, so no square root is
					// needed.
					float dist2ToBeam = (bary.x-beamCenterX)*(bary.x-beamCenterX)+(bary.y-beamCenterY)*(bary.y-beamCenterY);
					if(dist2ToBeam <= radius2)
					{
						float area = pol.getConvexArea();
						// Rounds to the nearest step: z 0.74 with step 0.5 gives (int)1.98 = 1.
						// Negative heights go to row 0.
						int index = (int)((bary.z/step)+0.5f);					
						index = Math.max(index, 0);
						histos[index][matIndex+organ.getIndex()] += area;
					}
				}
			}
		}

		/** print results */
		System.out.print("\nmatName\theight\t");
		for (int m=0; m<nbMats; m++)
			System.out.print(matName[m]+"\t");
		for (int i=0; i<nbSteps; i++)
		{
			System.out.print("\n"+i+"\t"+(i+.5f)*step+"\t");
			for(int j=0; j<nbMats; j++)
				System.out.print(histos[i][j]+"\t");
		}
	}



	/**
	 * Gets a bounding box containing all plant components in the scene.
	 * @return a BoundingBox corresponding to this scene's plants geometries
	 */
	public BoundingBox getBoundingBox() 
	{
		// Only plant organs are included; the soil is not.
		BoundingBox BB = new BoundingBox();
		for(Plant plant : stand.plantList)
		{
			for (Organ organ : plant.organList)
			{
				Shape3D shp = organ.shape;
				BB = BB.findBoundingBox(BB, shp.getBoundingBox());
			}
		}
		return BB;
	}

	/**
	 * This sets the plot's voxel space box. It does not change what getBoundingBox computes from
	 * the plants.
	 */
	public void setBoundingBox(BoundingBox boundingBox) 
	{
		plot.voxSpace.setBoundingBox(boundingBox);
	}
	
	public void setBoundingBox(Point3D min, Point3D max) 
	{
		BoundingBox boundingBox = new BoundingBox(min, max);
		plot.voxSpace.setBoundingBox(boundingBox);
	}
	
	/**
	 * Builds the tree Shapes, then stand, then plant, then organ shapes. Each call appends one
	 * more stand list to Shapes.
	 */
	public void setShapes()
	{
		stand.shape = new ShapeList();

		/** individuals */
		for (Plant plant : stand.plantList)
		{
			Species species = plant.species;
			plant.shape = new ShapeList();
			for (Organ organ : plant.organList)
			{
				// The organ index is a position in the species material list. Plants without a
				// species keep their organs' current material.
				if(species != null){
					Material mat = species.getMatList().get(organ.getIndex());
					organ.shape.setMaterial(mat);
					
				}
				plant.shape.shapes.add(organ.shape);
			}
			
			stand.shape.shapes.add(plant.shape);
		}
		Shapes.shapes.add(stand.shape);
	}	
	
	public Organ getElement() 
	{
		throw new Error("Unresolved compilation problems: \n\tindex cannot be resolved to a variable\n\tindex cannot be resolved or is not a field\n\tindex cannot be resolved or is not a field\n");
	}
	
}
