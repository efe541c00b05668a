/*
 * Computes light interception for a stand of plants on a plot tilted by a slope, and writes
 * results per organ and per soil cell. run first calls readMirConfig, which fills the fields from
 * mmr.cfg and sums the 46 direction fluxes into Global. It then loads the stand, rotates it about
 * the x axis by the slope and reorients the directions by azimuth. Mir.Run is called once per
 * direction with enough flux, and flux-weighted values are accumulated in each organ's OrganBag
 * and in a per-pixel soil grid. Totals become percentages of Global, written as tab-separated
 * text, with the soil grid drawn as a BMP; runOld is a flat-plot variant with its own parsing and
 * no slope handling.
 */
package MMR;

import qualaRio.Colouring;
import qualaRio.Configuration;
import qualaRio.ImageScaled;
import qualaRio.ModelFactory;
import qualaRio.Temporaire;

import geom.BoundingBox;
import geom.NonParametric3D;
import geom.Point3D;
import geom.PolarCoordinates;
import geom.Polygon3D;
import geom.Turtle;
import geom.Vecteur3D;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.imageio.ImageIO;

import scene.Material;
import scene.Organ;
import scene.Plant;
import scene.Scene;
import scene.StretchScene;

/**
 * Holds the parsed configuration between readMirConfig and run, so readMirConfig must be called
 * before any field is used by run.
 */
public class MirStretch {
	/**
	 * Set from the torus flag in the configuration (1 means true) and passed to every Mir.Run
	 * call.
	 */
	boolean toricity = false;
	/**
	 * Set to true only when the configuration's translucency flag is 1, then passed to every
	 * Mir.Run call.
	 */
	boolean translucent = false;
	/**
	 * Copied into the plot's voxel space xSplits by readMirConfig; run reads the split counts from
	 * the voxel space, runOld from these fields.
	 */
	int nbCellsX; //number of cells on x direction for MirPlot voxel space
	int nbCellsY;
	int nbPixels;
	/**
	 * Output option: 46 turns on one image per direction; the soil map is written in run
	 * regardless, and in runOld only when it is above 0.
	 */
	int imgOuputs;
	/**
	 * One flux value per direction index, paired by index with the Turtle direction list; run
	 * overwrites these with slope-adjusted values.
	 */
	float flux[] = new float[46];
	
	/**
	 * Sum of the raw fluxes as read, before any slope adjustment, and used as the 100 percent
	 * reference for every output percentage.
	 */
	float Global;
	/**
	 * Read in degrees, converted to radians in place by run, so run must not be called twice on
	 * the same instance without re-reading.
	 */
	float slope;
	/**
	 * Read in degrees; run negates it and converts it to radians in place.
	 */
	float azimuth;
	float latitude;
	float clearness;

	public MirStretch() { };

	/**
	 * Flow: read config, load stretch scene, build soil cells, tilt and lift the stand, weight
	 * directions, run Mir per direction, then normalize and write organ rows, soil-cell rows and
	 * the soil image.
	 */
	public void run(Configuration conf) throws IOException {
		Scene scn = new Scene();
		//read simulation configuration
		readMirConfig(scn, conf);
		System.out.println(scn.getName());
		System.out.println("toricity: " + toricity);
		System.out.println("translucent: " + translucent);
		System.out.println(scn.getBoundingBox().min.toString());
		System.out.println(scn.getBoundingBox().max.toString());
		System.out.println("nb soil cells: " + nbCellsX + " x " + nbCellsY);
		System.out.println("nb pixels: " + nbPixels);
		System.out.println("output option: " + imgOuputs);
		for (int dir = 0; dir < 46; dir++) {
			System.out.println("flux [" + dir + "]= " + flux[dir]);
		}

		//load stretch scene
		StretchScene str = new StretchScene(scn.plot);
		// readStretchFile returns a new Scene that replaces scn, so anything set on the old scene
		// must already sit in scn.plot, which is handed to StretchScene.
		scn = str.readStretchFile(scn.getName(), conf);
		//create soil
		scn.soil.rectangularCells(scn.plot.voxSpace.xSplits, scn.plot.voxSpace.ySplits, scn.plot.getMin(), scn.plot.getMax() );
		//create soil as plant to display cells values
		Plant soil = new Plant("soil");
		// A separate Plant wraps each soil cell as an Organ with a zero-porosity material, so cell
		// results can carry a bag and a name like plant organs.
		soil.shape = scn.soil.shape;
		Material mat = new Material();
		mat.radModel = ModelFactory.construct("porosity 0");
		mat.name = "soil";
		for (int o=0; o<soil.shape.getSize(); o++) {
			Organ organ = new Organ ( soil.shape.shapes.get(o) );
			organ.name = scn.soil.organList.get(o).name;
			organ.shape.setMaterial(mat);
			soil.organList.add(organ);
		}

		//need to declare Bounding Boxes for pack windows 1 organs, 2 plants, 3 plot
		scn.LayoutBB2(scn, conf);
		// Both angles are turned into radians here; azimuth is negated first, so directions turn
		// the opposite way to the configured angle.
		slope = (float)Math.toRadians(slope);
		azimuth = (float)Math.toRadians(-azimuth);
		//rotate plot
		//rotate BB first
		scn.plot.voxSpace.boundingBox.show();
		Point3D ptMin = scn.plot.voxSpace.boundingBox.min;
		Point3D ptMax = scn.plot.voxSpace.boundingBox.max;
		// z is computed from the old y before y is stretched, so these two lines must stay in this
		// order. Example: slope 30 degrees and y 10 give z 5.77 and y 11.55.
		ptMax.z = (float)(ptMax.y * Math.tan(slope) );
		ptMax.y = (float)(ptMax.y / Math.cos(slope) );
		System.out.println(ptMin.toString() +" => " + ptMax.toString() );
		scn.plot.voxSpace.setBoundingBox(new BoundingBox(ptMin,ptMax));
		//rotate organs
		for (Plant plant : scn.stand.plantList) {
			for (Organ organ : plant.organList) {
				// Each organ is rotated about the x axis by the slope, tilting the stand so it
				// lies on the inclined plot.
				organ.rotateAxisX(slope);
			}
		}
		BoundingBox bbRotated = scn.stand.getBoundingBox();
		bbRotated.show();
		//move the rotated stand so that its lowest point is at z = 0
		Point3D translation = new Point3D(0f, 0f, -bbRotated.min.z);
		for (Plant plant : scn.stand.plantList) {
			plant.position = plant.position.add(translation);
			for (Organ organ : plant.organList) {
				organ.translate(translation);
			}
		}
		//check
		bbRotated = scn.stand.getBoundingBox();
		bbRotated.show();
		//update plot bounding box height
		scn.plot.voxSpace.boundingBox.max.z = bbRotated.max.z - bbRotated.min.z;
		scn.plot.voxSpace.boundingBox.show();

		//check
		System.out.println("Calculated BB");
		bbRotated = scn.stand.getBoundingBox();
		bbRotated.show();
		

		Mir mir = new Mir(scn);


		for (Plant plant : scn.stand.plantList) {
			for (Organ organ : plant.organList) {
				// Every plant organ and soil cell gets a new bag here, before the direction loop
				// starts accumulating into them.
				organ.bag = new Mir.OrganBag();
			}
		}
		for (Organ cell : soil.organList) {
			cell.bag = new Mir.OrganBag();
		}

		//build the directions
		ArrayList<Vecteur3D> directions = new ArrayList<Vecteur3D>();
		Turtle turtle = new Turtle();
		directions.addAll(turtle.directions);
		// Each Turtle direction is rotated about z by the azimuth, then x and y are negated, which
		// turns it half a turn about the vertical axis.
		for (Vecteur3D dir : directions) {
			dir.rotateAxisZ(azimuth);
			dir.point.x = -dir.point.x;
			dir.point.y = -dir.point.y;
		}
		
		//directions coming from below the slope get no flux
		Vecteur3D normalSlope = new Vecteur3D(PolarCoordinates.polarToPoint3D(slope, azimuth));
		for (int s=0; s<46; s++) {
			float DP = normalSlope.dotProduct(directions.get(s));
			// Example: flux 10, direction z 0.5, dot product 0.4 gives 10 / 0.5 * 0.4 = 8, so
			// light is rescaled from horizontal to the sloped surface.
			if (DP<=0) flux[s] = 0;
			else {
				//divide by the reverse of vertical projection
				flux[s] /= directions.get(s).getZ();
				//surface capacte is function of slope normal
				flux[s] *= DP;
			}
		}

		
		boolean outputImage = false;
		// Mir writes an image per direction only when the output option is exactly 46.
		if ( imgOuputs==46 ) outputImage = true;
		long duration = System.currentTimeMillis();
		ImageScaled imgs = null;
		float[][] soilIrr = null;
		boolean soilMap = true;
		if (imgOuputs>0) soilMap = true;
		// The soil grid is sized from the requested pixel count and the plot width and height
		// after tilting; the per-direction intensity grid of Mir is read with these same
		// dimensions.
		imgs = new ImageScaled(nbPixels, scn.plot.voxSpace.getBbSize().x, scn.plot.voxSpace.getBbSize().y);
		soilIrr = new float[imgs.nbPixelsX][imgs.nbPixelsY];

		System.out.print("\nDirections: ");
		for (int dir = 0; dir < directions.size(); dir++) {
			//ignore directions with low flux
			if ( flux[dir]/Global> 0.001 ) {
				String imageName = conf.getImagePath() + scn.getName() + "_mir" + String.valueOf(dir) + ".bmp";
				System.out.print(".");
				mir.Run(nbPixels, directions.get(dir), toricity, translucent, outputImage, imageName);
				for (Plant plant : scn.stand.plantList) {
					for (Organ organ : plant.organList) {
						Mir.OrganBag orgBag = (Mir.OrganBag) organ.bag;
						// The per-direction values left in each bag by Mir.Run are weighted by
						// this direction's flux and summed, for both the stand case and the
						// isolated case.
						orgBag.irradianceTotal += orgBag.irradiance * flux[dir] ;
						orgBag.irradTotalIsolated += orgBag.irradIsolated * flux[dir];
					}
				}
				for (int i = 0; i < imgs.nbPixelsX; i++) {
					for (int j = 0; j < imgs.nbPixelsY; j++) {
						// Soil irradiance is accumulated per pixel across directions, weighted the
						// same way as the organs.
						soilIrr[i][j] += mir.intensity[i][j] * flux[dir];
					}
				}
			}
		}
		System.out.println();
		//here we have irradiance in arbritrary units for absorbed light and light not intercepted by canopy!
		for (Plant plant : scn.stand.plantList) {
			float irradPlant = 0, irradIsolated = 0;
			for (Organ organ : plant.organList) {
				Mir.OrganBag orgBag = (Mir.OrganBag) organ.bag;
				irradPlant += orgBag.irradianceTotal;
				irradIsolated += orgBag.irradTotalIsolated;
			}
			// Prints the plant's absorbed total as a percentage of its isolated total.
			System.out.println("plant[" +plant.getName() + "] CP= " + irradPlant*100/irradIsolated);
		}

		
		String fileName;
		fileName = conf.getWorkingPath() + scn.getName() + "_mir.txt";
		System.out.println("output: " + fileName);
		FileOutputStream fos = new FileOutputStream(fileName);
		// Area of one pixel: plot ground area divided by the requested pixel count, used to turn
		// pixel sums into area-based values.
		float pixelArea = scn.plot.voxSpace.getBbSize().x * scn.plot.voxSpace.getBbSize().y;
		pixelArea /= nbPixels;
		ArrayList<Polygon3D> pols = new ArrayList<Polygon3D>();
		String output = "plant\tbranch\tarea\tpercentAbsorbed\tpercentIsolated\n";
		fos.write(output.getBytes());
		for (Plant plant : scn.stand.plantList) {
			for (Organ organ : plant.organList) {
				Mir.OrganBag orgBag = (Mir.OrganBag) organ.bag;
				NonParametric3D shape = (NonParametric3D)organ.shape;
				pols = shape.getPolygons();

				float polArea = 0;
				for (Polygon3D pol : pols) {
					polArea += pol.getConvexArea();
				}
				// Organs without polygon area are written with zeros, which also avoids dividing
				// by zero area.
				if (polArea == 0 ) {
					orgBag.irradianceTotal = 0 ;
					orgBag.irradTotalIsolated = 0 ;
				}
				else {
					if (orgBag.irradTotalIsolated > 0 ) {
						// This ratio must be taken before irradianceTotal is normalized below,
						// since both columns come from the raw accumulated totals.
						orgBag.irradTotalIsolated = orgBag.irradianceTotal / orgBag.irradTotalIsolated;
					}
					else { orgBag.irradTotalIsolated = 0; }
					// Example: total 500, area 2, pixel area 0.01, Global 1000 gives 500 / 2 *
					// 0.01 * 0.1 = 0.25 percent.
					orgBag.irradianceTotal /= polArea;
					orgBag.irradianceTotal *= pixelArea;
					//express as percentage of global irradiance
					orgBag.irradianceTotal *= (100.0/Global);
				}
				output = plant.getName() + "\t" + organ.name + "\t" + polArea + "\t" + orgBag.irradianceTotal  + "\t" + orgBag.irradTotalIsolated*100 +"\n";
				fos.write(output.getBytes());
			}
		}
		
		Temporaire.printDuration( System.currentTimeMillis() - duration);
		// The real grid size can differ from the requested nbPixels, so the count is recomputed
		// from the grid's dimensions.
		imgs.nbPixels = imgs.nbPixelsX * imgs.nbPixelsY;
		System.out.println("nb pixels= " + imgs.nbPixels + " (" + imgs.nbPixelsX + "x" + imgs.nbPixelsY + ")");
		float irradCellMax = 0;
		float irradBareSoil =0;
		// Bare-soil reference: the sum of all adjusted fluxes, including the directions skipped in
		// the loop, which is what an open pixel would receive.
		for (int dir = 0; dir < 46; dir++) {
			irradBareSoil += flux[dir];
		}
		Integer[] cellArea = new Integer[scn.plot.voxSpace.xSplits*scn.plot.voxSpace.ySplits];
		for (int c = 0; c < scn.plot.voxSpace.xSplits * scn.plot.voxSpace.ySplits; c++) {
			Organ cell = soil.organList.get(c);
			Mir.OrganBag orgBag = (Mir.OrganBag) cell.bag;
			orgBag.irradianceTotal = 0;
			orgBag.irradTotalIsolated = 0;
			cellArea[c] = 0;
		}
		//get the maximum irradiance and accumulate pixels per soil cell
		float irradPixMax = 0;
			// Pixels map to cells by scaling each index by the pixels per cell; example: 100 by
			// 100 pixels with 4 by 5 cells, pixel (37, 62) gives icell 1, jcell 3 and index 3 + 1
			// * 5 = 8.
			for (int i = 0; i < imgs.nbPixelsX; i++) {
				for (int j = 0; j < imgs.nbPixelsY; j++) {
					irradPixMax = Math.max(irradPixMax, soilIrr[i][j]);
					int icell = (int) ( i/((float)imgs.nbPixelsX/scn.plot.voxSpace.xSplits) );
					int jcell = (int) ( j/((float)imgs.nbPixelsY/scn.plot.voxSpace.ySplits) );
					int cellIndex = jcell + icell * scn.plot.voxSpace.ySplits;
					Organ cell = soil.organList.get(cellIndex);
					cellArea[cellIndex] += 1;
					Mir.OrganBag orgBag = (Mir.OrganBag) cell.bag;
					orgBag.irradianceTotal += soilIrr[i][j];
					// Each pixel adds the bare-soil reference, so after the loop the ratio of the
					// two sums is the mean fraction of open-sky light for the cell.
					orgBag.irradTotalIsolated += irradBareSoil ;
				}
			}
		for (int c = 0; c < scn.plot.voxSpace.xSplits * scn.plot.voxSpace.ySplits; c++) {
			Organ cell = soil.organList.get(c);
			Mir.OrganBag orgBag = (Mir.OrganBag) cell.bag;
			// The ratio is taken from the raw sums first; the division by the pixel count then
			// gives the cell's mean irradiance.
			orgBag.irradTotalIsolated = orgBag.irradianceTotal / orgBag.irradTotalIsolated ;
			orgBag.irradianceTotal /= cellArea[c];
			orgBag.irradianceTotal *= (100.0/Global);
			// Cell area is its pixel count times the pixel area.
			float cellSize = cellArea[c] * pixelArea;
			output = soil.getName() + "\t" + cell.name + "\t" + cellSize + "\t" + orgBag.irradianceTotal +"\t"+orgBag.irradTotalIsolated*100+"\n";
			fos.write(output.getBytes());
			// The largest cell percentage is kept to scale the soil map to the range 0 to 1.
			irradCellMax = Math.max(irradCellMax, orgBag.irradianceTotal);
		}
		fos.close();


		if (soilMap) {
			boolean cellIrradiance=true;
			if (cellIrradiance) {
				for (int i = 0; i < imgs.nbPixelsX; i++) {
					for (int j = 0; j < imgs.nbPixelsY; j++) {
						int icell = (int) ( i/((float)imgs.nbPixelsX/scn.plot.voxSpace.xSplits) );
						int jcell = (int) ( j/((float)imgs.nbPixelsY/scn.plot.voxSpace.ySplits) );
						int cellIndex = jcell + icell * scn.plot.voxSpace.ySplits;
						Organ cell = soil.organList.get(cellIndex);
						cellArea[cellIndex] += 1;
						Mir.OrganBag orgBag = (Mir.OrganBag) cell.bag;
						// Every pixel takes its cell's value divided by the largest cell value, so
						// the map shows cells as flat blocks.
						soilIrr[i][j] = orgBag.irradianceTotal / irradCellMax;
					}
				}
			}
			else {
				for (int i = 0; i < imgs.nbPixelsX; i++) {
					for (int j = 0; j < imgs.nbPixelsY; j++) {
						// In this branch each pixel is instead scaled by the largest pixel sum.
						soilIrr[i][j] /= irradPixMax;
					}
				}
			}
			String imageName = conf.getImagePath() + scn.getName() + "_soil.bmp";
			System.out.println("create image "+ imageName);

			BufferedImage img = new BufferedImage(imgs.nbPixelsX, imgs.nbPixelsY, BufferedImage.TYPE_INT_RGB);
			File f_img = new File(imageName);

			Graphics2D g = img.createGraphics();
			//clear with water color
			g.setColor(new Color(0, 0, 200));
			// The whole image is first filled with blue, and the loop below then paints over every
			// pixel.
			g.fillRect(0, 0, imgs.nbPixelsX, imgs.nbPixelsY) ;

			for (int i = 0; i < imgs.nbPixelsX; i++) {
				for (int j = 0; j < imgs.nbPixelsY; j++) {
					Colouring col = new Colouring( soilIrr[i][j]);
					col.rainbow();
					g.setColor(col.getColor());
					// Row j is drawn at height minus 1 minus j, so j 0 ends up at the bottom of
					// the image.
					g.fillRect(i, img.getHeight()-1-j, 1, 1) ;
				}
			}
			
			ImageIO.write(img, "bmp", f_img);
		}
	}
	
	/**
	 * Each line of mmr.cfg holds a label token, which is skipped, followed by a value. Fixed
	 * order: scene name, torus flag, plot min x y z, max x y z, cells in x and y, pixel count,
	 * output option, 46 flux lines, translucency flag, slope, azimuth. A missing line or token
	 * throws.
	 */
	public void readMirConfig(Scene scn, Configuration conf) throws IOException {
		String fileName = conf.getWorkingPath() + "mmr.cfg" ;
		BufferedReader reader = new BufferedReader(new FileReader(fileName));
		String line = reader.readLine();
		StringTokenizer st = new StringTokenizer(line);
		st.nextToken();//scene
		String sceneName = st.nextToken();
		scn.setName(sceneName);
		line = reader.readLine(); 
		st = new StringTokenizer(line);
		st.nextToken();
		int torus = Integer.parseInt(st.nextToken());
		toricity = false;
		if (torus==1) toricity = true;
		// xmin ymin zmin xmax ymax zmax
		BoundingBox bbPlot = new BoundingBox();
		line = reader.readLine();
		st = new StringTokenizer(line);
		st.nextToken();
		bbPlot.min.x = Float.parseFloat(st.nextToken());
		line = reader.readLine();
		st = new StringTokenizer(line);
		st.nextToken();
		bbPlot.min.y = Float.parseFloat(st.nextToken());
		line = reader.readLine();
		st = new StringTokenizer(line);
		st.nextToken();
		bbPlot.min.z = Float.parseFloat(st.nextToken());
		//maximum
		line = reader.readLine();
		st = new StringTokenizer(line);
		st.nextToken();
		bbPlot.max.x = Float.parseFloat(st.nextToken());
		line = reader.readLine();
		st = new StringTokenizer(line);
		st.nextToken();
		bbPlot.max.y = Float.parseFloat(st.nextToken());
		line = reader.readLine();
		st = new StringTokenizer(line);
		st.nextToken();
		bbPlot.max.z = Float.parseFloat(st.nextToken());
		// The parsed plot box and the cell counts are written into the scene's voxel space, where
		// run later reads them.
		scn.plot.voxSpace.boundingBox = bbPlot;
		line = reader.readLine();
		st = new StringTokenizer(line);
		st.nextToken();
		nbCellsX = Integer.parseInt(st.nextToken());
		scn.plot.voxSpace.xSplits = nbCellsX;
		line = reader.readLine();
		st = new StringTokenizer(line);
		st.nextToken();
		nbCellsY = Integer.parseInt(st.nextToken());
		scn.plot.voxSpace.ySplits = nbCellsY;

		line = reader.readLine();
		st = new StringTokenizer(line);
		st.nextToken();
		nbPixels = Integer.parseInt(st.nextToken());
		line = reader.readLine();
		st = new StringTokenizer(line);
		st.nextToken();
		imgOuputs = Integer.parseInt(st.nextToken());
		// Global is reset and re-summed from the raw fluxes, so it reflects the file and not any
		// earlier adjustment.
		Global = 0;
		for (int dir = 0; dir < 46; dir++) {
			line = reader.readLine();
			st = new StringTokenizer(line);
			st.nextToken();
			flux[dir] = Float.parseFloat(st.nextToken());
			Global += flux[dir];
		}
		line = reader.readLine();
		st = new StringTokenizer(line);
		st.nextToken();
		int trs = Integer.parseInt(st.nextToken());
		if (trs==1) translucent = true;
		line = reader.readLine();
		st = new StringTokenizer(line);
		st.nextToken();
		slope = Float.parseFloat(st.nextToken());
		line = reader.readLine();
		st = new StringTokenizer(line);
		st.nextToken();
		azimuth = Float.parseFloat(st.nextToken());
		reader.close();
	}

	/**
	 * Flat-plot variant: it parses the same file inline, stopping after the translucency flag, and
	 * uses every direction with its raw flux. It shifts the scene so the plot minimum becomes the
	 * origin and writes four-column rows.
	 */
	public void runOld(Configuration conf) throws IOException {
		Scene scn = new Scene();

		String fileName = conf.getWorkingPath() + "mmr.cfg" ;
		BufferedReader reader = new BufferedReader(new FileReader(fileName));
		String line = reader.readLine();
		StringTokenizer st = new StringTokenizer(line);
		st.nextToken();//scene
		String sceneName = st.nextToken();
		scn.setName(sceneName);
		line = reader.readLine(); 
		st = new StringTokenizer(line);
		st.nextToken();
		int torus = Integer.parseInt(st.nextToken());
		toricity = false;
		if (torus==1) toricity = true;
		// xmin ymin zmin xmax ymax zmax
		//plot bounding box
		BoundingBox bbPlot = new BoundingBox();
		line = reader.readLine();
		st = new StringTokenizer(line);
		st.nextToken();
		bbPlot.min.x = Float.parseFloat(st.nextToken());
		line = reader.readLine();
		st = new StringTokenizer(line);
		st.nextToken();
		bbPlot.min.y = Float.parseFloat(st.nextToken());
		line = reader.readLine();
		st = new StringTokenizer(line);
		st.nextToken();
		bbPlot.min.z = Float.parseFloat(st.nextToken());
		//maximum
		line = reader.readLine();
		st = new StringTokenizer(line);
		st.nextToken();
		bbPlot.max.x = Float.parseFloat(st.nextToken());
		line = reader.readLine();
		st = new StringTokenizer(line);
		st.nextToken();
		bbPlot.max.y = Float.parseFloat(st.nextToken());
		line = reader.readLine();
		st = new StringTokenizer(line);
		st.nextToken();
		bbPlot.max.z = Float.parseFloat(st.nextToken());
		scn.plot.voxSpace.boundingBox = bbPlot;

		line = reader.readLine();
		st = new StringTokenizer(line);
		st.nextToken();
		nbCellsX = Integer.parseInt(st.nextToken());
		line = reader.readLine();
		st = new StringTokenizer(line);
		st.nextToken();
		nbCellsY = Integer.parseInt(st.nextToken());

		line = reader.readLine();
		st = new StringTokenizer(line);
		st.nextToken();
		nbPixels = Integer.parseInt(st.nextToken());
		line = reader.readLine();
		st = new StringTokenizer(line);
		st.nextToken();
		imgOuputs = Integer.parseInt(st.nextToken());
		// Here the sum is a local variable; the Global field is not updated by this method.
		float Global = 0;
		for (int dir = 0; dir < 46; dir++) {
			line = reader.readLine();
			st = new StringTokenizer(line);
			st.nextToken();
			flux[dir] = Float.parseFloat(st.nextToken());
			Global += flux[dir];
		}
		line = reader.readLine();
		st = new StringTokenizer(line);
		st.nextToken();
		int trs = Integer.parseInt(st.nextToken());
		if (trs==1) translucent = true;
		reader.close();

		System.out.println(sceneName);
		System.out.println("toricity: " + toricity);
		System.out.println("translucent: " + translucent);
		System.out.println(bbPlot.min.toString());
		System.out.println(bbPlot.max.toString());
		System.out.println("nb soil cells: " + nbCellsX + " x " + nbCellsY);
		System.out.println("nb pixels: " + nbPixels);
		System.out.println("output option: " + imgOuputs);
		for (int dir = 0; dir < 46; dir++) {
			System.out.println("flux [" + dir + "]= " + flux[dir]);
		}


		StretchScene str = new StretchScene(scn.plot);
		scn = str.readStretchFile(scn.getName(), conf);
		//create soil
		scn.soil.rectangularCells(nbCellsX, nbCellsY, scn.plot.getMin(), scn.plot.getMax() );
		//create soil as plant to display cells values
		Plant soil = new Plant("soil");
		soil.shape = scn.soil.shape;
		Material mat = new Material();
		mat.radModel = ModelFactory.construct("porosity 0");
		mat.name = "soil";
		for (int o=0; o<soil.shape.getSize(); o++) {
			Organ organ = new Organ ( soil.shape.shapes.get(o) );
			organ.name = scn.soil.organList.get(o).name;
			organ.shape.setMaterial(mat);
			soil.organList.add(organ);
		}

		//need to declare Bounding Boxes for pack windows 1 organs, 2 plants, 3 plot
		scn.setShapes();
		
		Point3D translation = new Point3D();
		// The translation is the negated plot minimum, so the plot box and every organ move to
		// start at the origin.
		translation = translation.minus(scn.plot.voxSpace.boundingBox.min);
		for (Plant plant : scn.stand.plantList) {
			plant.position = plant.position.add(translation);
			for (Organ organ : plant.organList) {
				organ.translate(translation);
			}
		}
		scn.plot.voxSpace.boundingBox.show();
		scn.plot.voxSpace.boundingBox.translate(translation);
		scn.plot.voxSpace.boundingBox.show();
		// Layout runs after the shift, unlike run, where it runs before the tilt.
		scn.LayoutBB2(scn, conf);


		Mir mir = new Mir(scn);
		float irradSoil=0;
		for (Plant plant : scn.stand.plantList) {
			for (Organ organ : plant.organList) {
				organ.bag = new Mir.OrganBag();
			}
		}
		for (Organ cell : soil.organList) {
			cell.bag = new Mir.OrganBag();
		}
		ArrayList<Vecteur3D> directions = new ArrayList<Vecteur3D>();
		Turtle turtle = new Turtle();
		directions.addAll(turtle.directions);

		boolean outputImage = false;
		if ( imgOuputs==46 ) outputImage = true;
		long duration = System.currentTimeMillis();
		ImageScaled imgs = null;
		float[][] soilIrr = null;
		boolean soilMap = false;
		if (imgOuputs>0) soilMap = true;
		imgs = new ImageScaled(nbPixels, scn.plot.voxSpace.getBbSize().x, scn.plot.voxSpace.getBbSize().y);
		soilIrr = new float[imgs.nbPixelsX][imgs.nbPixelsY];

		System.out.print("\nDirections: ");
		// Every direction is run with no flux threshold, and the flux values are used exactly as
		// read.
		for (int dir = 0; dir < directions.size(); dir++) {
			String imageName = conf.getImagePath() + scn.getName() + "_mir" + String.valueOf(dir) + ".bmp";
			System.out.print(".");
			mir.Run(nbPixels, directions.get(dir), toricity, translucent, outputImage, imageName);
			for (Plant plant : scn.stand.plantList) {
				for (Organ organ : plant.organList) {
					Mir.OrganBag orgBag = (Mir.OrganBag) organ.bag;
					orgBag.irradianceTotal += orgBag.irradiance * flux[dir] ;
				}
			}
			for (int i = 0; i < imgs.nbPixelsX; i++) {
				for (int j = 0; j < imgs.nbPixelsY; j++) {
					soilIrr[i][j] += mir.intensity[i][j] * flux[dir];
					// Total soil irradiance over all pixels and directions, printed after the
					// organ rows.
					irradSoil += mir.intensity[i][j] * flux[dir];
				}
			}
		}
		
		
		fileName = conf.getWorkingPath() + scn.getName() + "_mir.txt";
		System.out.println("output: " + fileName);
		FileOutputStream fos = new FileOutputStream(fileName);
		float pixelArea = scn.plot.voxSpace.getBbSize().x * scn.plot.voxSpace.getBbSize().y;
		pixelArea /= nbPixels;
		ArrayList<Polygon3D> pols = new ArrayList<Polygon3D>();
		String output = "plant\tbranch\tarea\tpercent_absorbed\n";
		fos.write(output.getBytes());
		for (Plant plant : scn.stand.plantList) {
			for (Organ organ : plant.organList) {
				Mir.OrganBag orgBag = (Mir.OrganBag) organ.bag;
				NonParametric3D shape = (NonParametric3D)organ.shape;
				pols = shape.getPolygons();
				
				float polArea = 0;
				for (Polygon3D pol : pols) {
					polArea += pol.getConvexArea();
				}
				if (polArea == 0 ) {
					orgBag.irradianceTotal = 0 ;
				}
				else {
					orgBag.irradianceTotal /= polArea;
					orgBag.irradianceTotal *= pixelArea;
					//express as percentage of global irradiance
					orgBag.irradianceTotal *= (100.0/Global);
				}
				output = plant.getName() + "\t" + organ.name + "\t" + polArea + "\t" + orgBag.irradianceTotal +"\n";
				fos.write(output.getBytes());
			}
		}
		Temporaire.printDuration( System.currentTimeMillis() - duration);
		System.out.println("irrad soil= "+ irradSoil);
		imgs.nbPixels = imgs.nbPixelsX * imgs.nbPixelsY;
		System.out.println("nb pixels= " + imgs.nbPixels + " (" + imgs.nbPixelsX + "x" + imgs.nbPixelsY + ")");
		float irradMax = 0;
		Integer[] cellArea = new Integer[nbCellsX*nbCellsY];
		for (int c = 0; c < nbCellsX * nbCellsY; c++) {
			Organ cell = soil.organList.get(c);
			Mir.OrganBag orgBag = (Mir.OrganBag) cell.bag;
			orgBag.irradianceTotal = 0;
			cellArea[c] = 0;
		}
			for (int i = 0; i < imgs.nbPixelsX; i++) {
				for (int j = 0; j < imgs.nbPixelsY; j++) {
					int icell = (int) ( i/((float)imgs.nbPixelsX/nbCellsX) );
					int jcell = (int) ( j/((float)imgs.nbPixelsY/nbCellsY) );
					// Same pixel-to-cell index as in run, but computed from the cell count fields
					// instead of the voxel space splits.
					int cellIndex = jcell + icell * nbCellsY;
					Organ cell = soil.organList.get(cellIndex);
					cellArea[cellIndex] += 1;
					Mir.OrganBag orgBag = (Mir.OrganBag) cell.bag;
					orgBag.irradianceTotal += soilIrr[i][j];
				}
			}
		for (int c = 0; c < nbCellsX * nbCellsY; c++) {
			Organ cell = soil.organList.get(c);
			Mir.OrganBag orgBag = (Mir.OrganBag) cell.bag;
			orgBag.irradianceTotal /= cellArea[c];
			orgBag.irradianceTotal *= (100.0/Global);
			// The size column written here is the cell's pixel count, not an area.
			output = soil.getName() + "\t" + cell.name + "\t" + cellArea[c] + "\t" + orgBag.irradianceTotal +"\n";
			fos.write(output.getBytes());
			irradMax = Math.max(irradMax, orgBag.irradianceTotal);
		}
		fos.close();
		for (int i = 0; i < imgs.nbPixelsX; i++) {
			for (int j = 0; j < imgs.nbPixelsY; j++) {
				int icell = (int) ( i/((float)imgs.nbPixelsX/nbCellsX) );
				int jcell = (int) ( j/((float)imgs.nbPixelsY/nbCellsY) );
				int cellIndex = jcell + icell * nbCellsY;
				Organ cell = soil.organList.get(cellIndex);
				cellArea[cellIndex] += 1;
				Mir.OrganBag orgBag = (Mir.OrganBag) cell.bag;
				// Normalization to the largest cell value happens before the soilMap check, so it
				// runs even when no image is written.
				soilIrr[i][j] = orgBag.irradianceTotal / irradMax;
			}
		}

		if (soilMap) {
			String imageName = conf.getImagePath() + scn.getName() + "_soil.bmp";
			System.out.println("create image "+ imageName);

			BufferedImage img = new BufferedImage(imgs.nbPixelsX, imgs.nbPixelsY, BufferedImage.TYPE_INT_RGB);
			File f_img = new File(imageName);

			Graphics2D g = img.createGraphics();
			//clear with water color
			g.setColor(new Color(0, 0, 200));
			g.fillRect(0, 0, imgs.nbPixelsX, imgs.nbPixelsY) ;

			for (int i = 0; i < imgs.nbPixelsX; i++) {
				for (int j = 0; j < imgs.nbPixelsY; j++) {
					Colouring col = new Colouring( soilIrr[i][j]);
					col.rainbow();
					g.setColor(col.getColor());
					g.fillRect(i, img.getHeight()-1-j, 1, 1) ;
				}
			}
			
			ImageIO.write(img, "bmp", f_img);
		}
	}
	
}
