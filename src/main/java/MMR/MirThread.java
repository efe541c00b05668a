/*
 * Runnable form of the projection step. setOptions stores the settings in fields, and run must be
 * called after it. For one direction, run fills either per-pixel hit lists or the random top-hit
 * buffer. Unlike Mir.Run, run stops after projection: it computes no irradiance, writes no image,
 * and appends hits to each list unsorted. The results stay in the package-private hBuff or topBuff
 * fields.
 */
package MMR;

import qualaRio.Bag;
import qualaRio.ImageScaled;
import qualaRio.Pixel;

import geom.H_Buffer;
import geom.NonParametric3D;
import geom.Point2D;
import geom.Polygon3D;
import geom.Vecteur3D;

import java.util.ArrayList;

import scene.Material;
import scene.Organ;
import scene.Plant;
import scene.Scene;

// projects the organs of the scene into an image buffer along a direction

public class MirThread implements Runnable{
		public Scene scn;
		pixMirList[][] hBuff;
		pixMir[][] topBuff; 
		float[][] intensity; 
		int nbPixels;
		Vecteur3D direction;
		boolean toricity;
		boolean translucent;
		boolean image;
		String imageName;

		/**
		 * Non-static inner class distinct from Mir.OrganBag; each organ's bag must be one of these
		 * or the cast in run throws.
		 */
		public class OrganBag extends Bag{
			float irradiance;
			float area;
			float irradianceTotal;

			public void setIrradiance(float irr){
				this.irradiance = irr;
			}
		}
		
	public MirThread(Scene scn){
		this.scn = scn;
	}
	
	/**
	 * Must be called before run; a null direction makes run fail at its first print.
	 */
	public void setOptions(int nbPixels, Vecteur3D direction,boolean toricity, 
			boolean translucent,
			boolean image, String imageName){
		this.nbPixels = nbPixels; this.direction=direction; this.toricity = toricity; 
		this.translucent=translucent; this.image=image; this.imageName=imageName;
	}
	
	@Override
	public void run(){
		System.out.println("\nmir "+direction.point.toString());
		// the image
		
		ImageScaled imgs =new ImageScaled(nbPixels,
				scn.plot.voxSpace.getBbSize().x,
				scn.plot.voxSpace.getBbSize().y);
		Point2D pixSizeXY = new Point2D(imgs.pixelSizeX,
				imgs.pixelSizeX);
		 
		intensity = new float[imgs.nbPixelsX][imgs.nbPixelsY];
		
		ArrayList<Polygon3D> pols = new
		ArrayList<Polygon3D>();
	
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
					OrganBag bag = (OrganBag) organ.bag;
					// Clears only irradiance, which run itself never increases.
					bag.setIrradiance(0);
					Material mat = organ.shape.getMaterial();
					float porosity = mat.radModel.getPorosity();
					NonParametric3D shape = (NonParametric3D) organ.shape;
					pols = shape.getPolygons();
					for (Polygon3D pol : pols){
						
						H_Buffer hbuffPoly = new H_Buffer();
						hbuffPoly = hbuffPoly.projectPoly(pol, 
								new Point2D(0,0),pixSizeXY,direction.point);
						// A null projection skips this organ's remaining polygons too.
						if (hbuffPoly == null)
							break;
						
						for (Pixel pix : hbuffPoly.pixels){
							int i = pix.i;
							int j = pix.j;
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
							if (i>=0 && j>=0 && i<imgs.nbPixelsX 
									&& j<imgs.nbPixelsY){
								pix.setOrgan(organ);
								if (translucent){
									// Appends in projection order, so these lists are not sorted
									// by value as insertPix would leave them.
									hBuff[i][j].pixList.add(new pixMir(pix.val,pix.organ));
								}
								else{// top buffer only
									// Keeps the hit with probability 1 - porosity, as in Mir.Run.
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
			
		}
	

}
