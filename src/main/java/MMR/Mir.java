/*
 * Works out how much light arriving along one direction each organ of a scene intercepts, by
 * projecting every organ polygon onto a pixel grid that spans the plot's bounding box in x and y.
 * Run either keeps every hit per pixel, ordered by decreasing value (translucent), or keeps one
 * top hit per pixel chosen at random against porosity. entitiesIrradiance then walks each pixel's
 * hits from the top and adds intercepted light to the organs' OrganBag. In translucent mode,
 * shading first adds light that each organ would intercept if shaded only by its own plant.
 * createImage can write the top values as a colour image. Every organ's bag must be an OrganBag,
 * since each step casts it.
 */
package MMR;

import qualaRio.Bag;
import qualaRio.Colouring;
import qualaRio.ImageScaled;
import qualaRio.Pixel;

import geom.H_Buffer;
import geom.NonParametric3D;
import geom.Point2D;
import geom.Polygon3D;
import geom.Vecteur3D;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import scene.Material;
import scene.Organ;
import scene.Plant;
import scene.Scene;

public class Mir {
	public Scene scn;
		pixMirList[][] hBuff;
		pixMir[][] topBuff; 
		float[][] intensity; 

		/**
		 * irradiance sums light intercepted under shading from every organ; irradIsolated sums
		 * light intercepted when only organs of the same plant shade.
		 */
		static public class OrganBag extends Bag{
			float irradiance;
			float irradIsolated;
			float area;
			float irradianceTotal;
			float irradTotalIsolated;
			/**
			 * Sets both accumulators, so Run's call with 0 clears results from any earlier run.
			 */
			public void setIrradiance(float irr){
				this.irradiance = irr;
				this.irradIsolated = irr;
			}
		}
		
	public Mir(Scene scn){
		this.scn = scn;
	}
	
	public void Run(int nbPixels, 
		Vecteur3D direction, boolean toricity, boolean translucent, 
		boolean image, String imageName) throws IOException{
		
		// the image
		
		ImageScaled imgs =new ImageScaled(nbPixels,
				scn.plot.voxSpace.getBbSize().x,
				scn.plot.voxSpace.getBbSize().y);
		// Both components take pixelSizeX, so the projection uses the X pixel size on both axes.
		Point2D pixSizeXY = new Point2D(imgs.pixelSizeX,
				imgs.pixelSizeX);
		 
		intensity = new float[imgs.nbPixelsX][imgs.nbPixelsY];
		
		ArrayList<Polygon3D> pols = new
		ArrayList<Polygon3D>();
	
			// The translucent mode needs a full hit list per pixel because light passes through
			// porous organs to those below; otherwise only the top hit matters.
			if (translucent){
				hBuff = new pixMirList[imgs.nbPixelsX][imgs.nbPixelsY];
				for (int i=0; i<imgs.nbPixelsX; i++){
					for (int j=0; j<imgs.nbPixelsY; j++){
						hBuff[i][j] = new pixMirList();
					}
				}
			}
			else{// top buffer only
				topBuff = new pixMir[imgs.nbPixelsX][imgs.nbPixelsY];
				for (int i=0; i<imgs.nbPixelsX; i++){
					for (int j=0; j<imgs.nbPixelsY; j++){
						topBuff[i][j] = null;
					}
				}
			}
			// project the polygons of every organ into the image buffer
			
			for (Plant plant : scn.stand.plantList){
				for (Organ organ : plant.organList){
					// Throws ClassCastException if the organ's bag is not a Mir.OrganBag.
					OrganBag bag = (OrganBag) organ.bag;
					bag.setIrradiance(0.0f);
					Material mat = organ.shape.getMaterial();
					float porosity = mat.radModel.getPorosity();
					NonParametric3D shape = (NonParametric3D) organ.shape;
					pols = shape.getPolygons();
					for (Polygon3D pol : pols){
						
						H_Buffer hbuffPoly = new H_Buffer();
						hbuffPoly = hbuffPoly.projectPoly(pol, 
								new Point2D(0,0),pixSizeXY,direction.point);
						// A null projection ends the loop over this organ's polygons, so its
						// remaining polygons are skipped as well.
						if (hbuffPoly == null)
							break;
						
						for (Pixel pix : hbuffPoly.pixels){
							int i = pix.i;
							int j = pix.j;
							// Wraps indices onto the grid as on a torus, e.g. with 100 pixels, i =
							// -3 becomes 97 and i = 205 becomes 5.
							if (toricity){
								while (i<0){
									i += imgs.nbPixelsX;
								}
								while (j<0) {
									j += imgs.nbPixelsY;
								}
								while (i>=imgs.nbPixelsX){
									i -= imgs.nbPixelsX;
								}
								while (j>=imgs.nbPixelsY){
									j -= imgs.nbPixelsY;
								}
							}
							// Without toricity, hits outside the grid are dropped.
							if (i>=0 && j>=0 && i<imgs.nbPixelsX 
									&& j<imgs.nbPixelsY){
								pix.setOrgan(organ);
								if (translucent){
									hBuff[i][j].insertPix(new pixMir(pix.val,pix.organ));
								}
								else{// top buffer only
									// Keeps the hit with probability 1 - porosity, e.g. about 70%
									// of the time for porosity 0.3; a discarded hit lets a lower
									// organ show at that pixel.
									if (Math.random()>porosity){
										if (topBuff[i][j]==null)
											topBuff[i][j] = new pixMir(pix.val,pix.organ);
										else if (pix.val>topBuff[i][j].val){
											topBuff[i][j].val=pix.val; 
											topBuff[i][j].organ=pix.organ;
										}
									}
								}
							}
						}
					}
				}
			}
			
			// only the translucent buffer keeps the organ lists per pixel
			if (translucent)
				shading(imgs,translucent);
			// Must run after projection and, in translucent mode, after shading, since it reads
			// the buffers they fill.
			entitiesIrradiance(imgs,translucent);
			if (image)
				createImage(imgs,translucent,imageName);
			
		}
	
		/**
		 * Each pixel starts with intensity 1. In translucent mode, each hit, taken top first, adds
		 * intensity*(1-porosity) to its organ's bag, then intensity is scaled by porosity unless
		 * the organ's name contains "soil". For example, porosities 0.5 then 0.2 give 0.5 and 0.4,
		 * leaving 0.1. In top-buffer mode, the top organ receives 1 and the pixel keeps 0.
		 */
		public void entitiesIrradiance(ImageScaled imgs, boolean translucent){
		
			intensity = new float[imgs.nbPixelsX][imgs.nbPixelsY];
			
			for (int i=0; i<imgs.nbPixelsX; i++){
				for (int j=0; j<imgs.nbPixelsY; j++){
					intensity[i][j] = 1;
					if (translucent){
						if (hBuff[i][j].pixList.size()>0){
							for (pixMir pm : hBuff[i][j].pixList){
								Organ organ = pm.organ;
								OrganBag bag = (OrganBag) organ.bag;
								Material mat = organ.shape.getMaterial();
								float porosity = mat.radModel.getPorosity();
								bag.irradiance += (intensity[i][j]*(1-porosity));
								if (!organ.name.contains("soil"))
									intensity[i][j] *= porosity;
							}
						}
					}
					else{// top buffer only
						if (topBuff[i][j]!=null){
							Organ organ = topBuff[i][j].organ;
							OrganBag bag = (OrganBag) organ.bag;
							bag.irradiance +=1;
							// nothing passes below it to the soil
							intensity[i][j] = 0;
						}
					}
				}
			}
		}

		/**
		 * For each pixel, each organ not yet handled is taken as the top of its plant's column and
		 * adds 1 - porosity to irradIsolated. Lower hits of the same plant then receive the
		 * intensity left after only that plant's organs above them. Hits from other plants are
		 * ignored in this chain. For example, same-plant porosities 0.5 and 0.2 add 0.5 and
		 * 0.5*0.8 = 0.4.
		 */
		public void shading(ImageScaled imgs, boolean translucent){
			
			for (int i=0; i<imgs.nbPixelsX; i++){
				for (int j=0; j<imgs.nbPixelsY; j++){
					ArrayList<pixMir> pixList = hBuff[i][j].pixList;
					// Flags hits already counted in an earlier organ's same-plant chain, so none
					// is counted twice.
					int[] done = new int[pixList.size()];
					for (int org=0; org<pixList.size(); org++){
						Organ organ = pixList.get(org).organ;
						if (done[org]==0){
							OrganBag bag = (OrganBag) organ.bag;
							Material mat = organ.shape.getMaterial();
							float porosity = mat.radModel.getPorosity();
							Plant plant = organ.plant;
							bag.irradIsolated += (1-porosity);
							float intensity = 1;
							for (int next=org+1; next<pixList.size(); next++){
								pixMir pm = pixList.get(next);
								Organ nextOrgan = pm.organ;
								if (done[next]==0 && nextOrgan.plant == plant){
									intensity *= porosity;
									bag = (OrganBag) nextOrgan.bag;
									mat = nextOrgan.shape.getMaterial();
									porosity = mat.radModel.getPorosity();
									bag.irradIsolated += (intensity*(1-porosity));
									done[next] = 1;
								}
							}
						}
					}
				}
			}
		}

	/**
	 * Paints a blue background, then colours each pixel from its top value divided by the bounding
	 * box's max z through a rainbow scale; empty pixels use Colouring(0). Rows are flipped so j =
	 * 0 is the bottom row.
	 */
	public void createImage(ImageScaled imgs, boolean translucent, String imageName) throws IOException {
		// 	dessiner
		System.out.println("create image "+imageName);
		BufferedImage img = new BufferedImage(
				imgs.nbPixelsX, imgs.nbPixelsY, BufferedImage.TYPE_INT_RGB);
		
		File f_img = new File(imageName);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(0,0,200));
		g.fillRect(0,0,imgs.nbPixelsX, imgs.nbPixelsY);
				
		for (int i=0; i<imgs.nbPixelsX; i++){
			for (int j=0; j<imgs.nbPixelsY; j++){
				Colouring col = new Colouring(0);
				if (translucent){
					if (hBuff[i][j].pixList.size()>0)
						col = new Colouring(hBuff[i][j].pixList.get(0).val/scn.plot.voxSpace.boundingBox.max.z);
				}
				else {
					if (topBuff[i][j] != null){
						col = new Colouring(topBuff[i][j].val/scn.plot.voxSpace.boundingBox.max.z);
					}
				}
				col.rainbow();
				g.setColor(col.getColor());
				g.fillRect( i,img.getHeight()-1-j, 1, 1); // j to put the Bottom Left as (0 , 0)
			}
		}
		// Writes a BMP image; any write failure propagates as IOException.
		ImageIO.write(img, "bmp", f_img);
	}
	
}
