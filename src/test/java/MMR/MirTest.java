/*
 * Checks the Mir light run on a 2 x 2 m scene lit straight from above. plot builds the empty
 * scene, square adds unit leaf squares that carry a porosity model and a Mir.OrganBag, and bag
 * reads each organ's results back after Mir.Run. The tests compare the irradiance each leaf
 * collects, its irradIsolated within its own plant, and the intensity grid left on mir. The
 * boolean arguments of Run select wrapping at the plot edges and the translucent or the opaque top
 * buffer, as the values asserted in each test show.
 */
package MMR;

import static org.junit.Assert.assertEquals;

import geom.BoundingBox;
import geom.Point3D;
import geom.Polygon3D;
import geom.Vecteur3D;

import org.junit.Test;

import qualaRio.ModelFactory;
import scene.Material;
import scene.Organ;
import scene.Plant;
import scene.Scene;

public class MirTest {

	// 2 x 2 plot; 400 pixels of 0.1
	static Scene plot() {
		Scene scn = new Scene();
		// Only the plot box is set. At 0.1 m a pixel over 2 m, the grid is 20 x 20, so a unit
		// square covers 10 x 10 = 100 pixels.
		scn.plot.voxSpace.boundingBox = new BoundingBox(new Point3D(0, 0, 0), new Point3D(2, 2, 2));
		return scn;
	}

	// square [x0, x0+1] x [0, 1] at height z, in a new or given plant
	static Organ square(Scene scn, Plant plant, float x0, float z, float porosity) {
		Polygon3D pol = new Polygon3D();
		pol.addPoints(new Point3D(x0, 0, z));
		pol.addPoints(new Point3D(x0 + 1, 0, z));
		pol.addPoints(new Point3D(x0 + 1, 1, z));
		pol.addPoints(new Point3D(x0, 1, z));
		Material mat = new Material();
		// Porosity is the share of light a leaf lets through, as the tests' numbers show: porosity
		// 0.5 takes 0.5 of each pixel and porosity 0.2 takes 0.8.
		mat.radModel = ModelFactory.construct("porosity " + porosity);
		pol.setMaterial(mat);
		Organ organ = new Organ(pol);
		organ.name = "leaf";
		// A fresh bag is needed on every organ because Mir writes irradiance and irradIsolated
		// into it, and bag() casts it back.
		organ.bag = new Mir.OrganBag();
		// With null, each leaf gets its own plant named from the current plant count. Passing a
		// plant groups leaves, which changes what irradIsolated counts.
		if (plant == null) {
			plant = new Plant("p" + scn.stand.plantList.size());
			scn.stand.plantList.add(plant);
		}
		organ.setPlant(plant);
		plant.organList.add(organ);
		return organ;
	}

	static Mir.OrganBag bag(Organ organ) {
		return (Mir.OrganBag) organ.bag;
	}

	@Test
	public void translucentBufferSharesLightByPorosityAndIsolatesEachPlant() throws Exception {
		Scene scn = plot();
		Organ upper = square(scn, null, 0, 1, 0.5f);
		Organ lower = square(scn, null, 0, 0.5f, 0.2f);
		Mir mir = new Mir(scn);
		mir.Run(400, new Vecteur3D(0, 0, 1), false, true, false, null);
		// 100 pixels each: the upper leaf takes 0.5 a pixel, the lower 0.5 * 0.8
		assertEquals(50, bag(upper).irradiance, 1e-3);
		assertEquals(40, bag(lower).irradiance, 1e-3);
		// alone with its plant, the lower leaf would take 0.8 a pixel
		assertEquals(80, bag(lower).irradIsolated, 1e-3);
		// Pixel [5][5] lies under both leaves, so 1 x 0.5 x 0.2 = 0.1 reaches below. Pixel
		// [15][15] is outside both leaves and keeps the full 1.
		assertEquals(0.1f, mir.intensity[5][5], 1e-6);
		assertEquals(1f, mir.intensity[15][15], 1e-6);
	}

	@Test
	public void organsOfOnePlantShadeEachOtherWhenIsolated() throws Exception {
		Scene scn = plot();
		Organ upper = square(scn, null, 0, 1, 0.5f);
		Organ lower = square(scn, upper.plant, 0, 0.5f, 0.2f);
		new Mir(scn).Run(400, new Vecteur3D(0, 0, 1), false, true, false, null);
		// In one plant the upper leaf still shades the lower one: 0.5 x 0.8 = 0.4 a pixel, 40 over
		// 100 pixels, not the 80 of separate plants.
		assertEquals(40, bag(lower).irradIsolated, 1e-3);
	}

	@Test
	public void topBufferGivesEachPixelToTheHighestOpaqueOrgan() throws Exception {
		Scene scn = plot();
		Organ lower = square(scn, null, 0, 0.5f, 0);
		Organ upper = square(scn, null, 0, 1, 0);
		Mir mir = new Mir(scn);
		// With the fourth argument false, each pixel goes whole to the highest organ, so the upper
		// leaf takes all 100 pixels and the lower one none.
		mir.Run(400, new Vecteur3D(0, 0, 1), false, false, false, null);
		assertEquals(100, bag(upper).irradiance, 1e-3);
		assertEquals(0, bag(lower).irradiance, 1e-3);
		// Nothing passes an opaque leaf. Pixel [15][5] lies at x 1.5, beside the leaves, and stays
		// lit.
		assertEquals(0f, mir.intensity[5][5], 0);
		assertEquals(1f, mir.intensity[15][5], 0);
	}

	@Test
	public void toricityWrapsPixelsOutsideThePlot() throws Exception {
		Scene scn = plot();
		// This square spans x 1.5 to 2.5, so half of it lies outside the 2 m plot.
		Organ organ = square(scn, null, 1.5f, 1, 0);
		Mir mir = new Mir(scn);
		mir.Run(400, new Vecteur3D(0, 0, 1), false, true, false, null);
		// Unwrapped, only the 50 pixels inside the plot count. With the third argument true, the
		// outer half wraps onto x 0 to 0.5 and the leaf takes all 100 pixels.
		assertEquals(50, bag(organ).irradiance, 1e-3);
		mir.Run(400, new Vecteur3D(0, 0, 1), true, true, false, null);
		assertEquals(100, bag(organ).irradiance, 1e-3);
		// Pixel [2][5] at x 0.2 is shaded only through the wrapped half of the leaf.
		assertEquals(0f, mir.intensity[2][5], 0);
	}
}
