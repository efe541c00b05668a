/*
 * Writes a small scene in the format loadAmapScene reads into a temporary folder before each test.
 * It then checks how Scene, Dta, AmapPattern and ElasticLine read it: plants placed from a
 * .pol/.pts pair and from a .lig with an .smb pattern, species and materials from the .dta,
 * radiative models, the layout image and the area profile printed for a beam. writeScene points
 * every path of conf at that folder, so each test reads freshly written files. printed captures
 * what a call writes to System.out, and the last test reads the example under data/ instead.
 */
package scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import geom.BoundingBox;
import geom.Mesh;
import geom.Point3D;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import qualaRio.Configuration;
import telneRio.ByteOutputStream;

public class AmapSceneTest {

	/**
	 * The rule makes a new folder for each test and deletes it afterward.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	String path;
	Configuration conf = new Configuration();

	File file(String name) {
		return new File(tmp.getRoot(), name);
	}

	void text(String name, String content) throws Exception {
		Files.writeString(file(name).toPath(), content);
	}

	@Before
	public void writeScene() throws Exception {
		// path ends with "/" because file names are appended to it directly, as in path +
		// "plant.lig".
		path = tmp.getRoot().getPath() + "/";
		conf.setScenePath(path);
		conf.setLigPath(path);
		conf.setPatternPath(path);
		conf.setImagePath(path);
		text("scn.plot", "stand1 1\n0 0 0\n10 10 3\n2 2 1\n-----\n45 0 100\n");
		// As the assertions show, the first three numbers of each placement move the plant, by (1,
		// 2, 0) and (5, 5, 0), and the last scales it, by 1 and 2.
		text("stand1.scn", "plant12.pol 1 2 0 0 0 1\nplant.lig 5 5 0 0 0 2\n");
		StringBuilder dta = new StringBuilder();
		// Fourteen header lines come before the material lines. Each "C" line gives an ident and a
		// name read back as leaf01 and stem02.
		for (int i = 0; i < 14; i++) dta.append("header\n");
		text("plant.dta", dta + "C 1 leaf 01\nC 2 stem 02\nLEAFF\n");
		// readRadModels(1, ...) reads this file, named from the scene with suffix 1. It gives
		// stem02 porosity 0.6 and the soil 0.
		text("scn_radModels1.txt", "plant leaf01 1 m porosity 0.2\nplant stem02 2 m porosity 0.6\nsoil soil 0 m porosity 0\n");

		// pattern of material leaf01: face 0 turns its normal (+z) away from its vertex normals
		DataOutputStream smb = new DataOutputStream(new FileOutputStream(file("leaf01.smb")));
		// DataOutputStream writes big-endian: 2 faces, then 4 vertices. Each face is a count of 3
		// and two shorts, followed by two ints and a short for each vertex.
		smb.writeInt(2);
		smb.writeInt(4);
		for (int[] face : new int[][] { { 0, 1, 2 }, { 1, 2, 3 } }) {
			smb.writeInt(3);
			smb.writeShort(0);
			smb.writeShort(0);
			for (int index : face) {
				smb.writeInt(index);
				smb.writeInt(index);
				smb.writeShort(0);
			}
		}
		// Each vertex is written as nine floats, with the normal's z third and x, y, z next.
		// Vertices 0 to 2 have normal z of -1.
		float[][] vertices = { { 0, 0, 0, -1 }, { 1, 0, 0, -1 }, { 0, 1, 0, -1 }, { 1, 1, 0, 1 } };
		for (float[] v : vertices) {
			for (float f : new float[] { 0, 0, v[3], v[0], v[1], v[2], 0, 0, 0 }) smb.writeFloat(f);
		}
		smb.close();

		// plant12.pol: ident 1 with face 0 1 2, ident 2 with face 2 3 4; points stored x z y
		DataOutputStream pol = new DataOutputStream(new FileOutputStream(file("plant12.pol")));
		// Each record gives the mesh ident, 0, 1, a count of 3, then three 0-based indices into
		// the points file.
		for (int[] mesh : new int[][] { { 1, 0, 1, 2 }, { 2, 2, 3, 4 } }) {
			pol.writeInt(mesh[0]);
			pol.writeInt(0);
			pol.writeInt(1);
			pol.writeInt(3);
			for (int p = 1; p < 4; p++) pol.writeInt(mesh[p]);
		}
		pol.close();
		DataOutputStream pts = new DataOutputStream(new FileOutputStream(file("plant12.pts")));
		// Mesh 2 uses points 2, 3 and 4, a vertical right triangle with unit legs spanning z 0.5
		// to 1.5. Mesh 1 is flat at z 0.5.
		float[][] points = { { 0, 0, 0.5f }, { 1, 0, 0.5f }, { 0, 1, 0.5f }, { 0, 1, 1.5f }, { -1, 1, 1.5f } };
		for (float[] pt : points) {
			for (float f : new float[] { 0, 1, 0, pt[0], pt[2], pt[1], 0, 0, 0 }) pts.writeFloat(f);
		}
		pts.close();

		// plant.lig: one element of ident 1, raised by 1
		ByteOutputStream lig = new ByteOutputStream(new FileOutputStream(file("plant.lig")), ByteOrder.BIG_ENDIAN);
		lig.write(new byte[80]);
		for (int i : new int[] { 1, 0, 0, 0 }) lig.writeInt(i);
		for (float f : new float[] { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 1, 1, 1 }) lig.writeFloat(f);
		lig.writeInt(0);
		lig.close();
	}

	static void assertPoint(float x, float y, float z, Point3D pt) {
		assertEquals(x, pt.x, 1e-5);
		assertEquals(y, pt.y, 1e-5);
		assertEquals(z, pt.z, 1e-5);
	}

	// what the call prints on System.out
	static String printed(Runnable call) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			call.run();
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	public void amapSceneLoadsItsPlantsSpeciesAndPlacedOrgans() throws Exception {
		// Both plant12.pol and plant.lig resolve to plant.dta, so the two plants share one
		// species.
		Scene scn = new Scene().loadAmapScene("scn", conf);
		assertEquals(2, scn.stand.plantList.size());
		assertEquals(1, scn.SpeciesList.size());
		Species species = scn.SpeciesList.get(0);
		assertEquals("plant", species.getName());
		assertEquals("leaf01", species.getMatList().get(0).name);
		assertEquals(2, species.getMatList().get(1).ident);

		Plant polPlant = scn.stand.plantList.get(0);
		assertSame(species, polPlant.species);
		assertEquals(2, polPlant.organList.size());
		// Organs are indexed from 0 in reading order.
		assertEquals(0, polPlant.organList.get(0).getIndex());
		assertEquals(1, polPlant.organList.get(1).getIndex());
		// each mesh keeps only its points, faces inverted, moved by (1, 2, 0)
		Mesh second = (Mesh) polPlant.organList.get(1).shape;
		assertEquals(3, second.pointList.size());
		assertEquals(Arrays.asList(2, 1, 0), second.faceList.get(0));
		// Only points 2, 3 and 4 are kept, renumbered 0 to 2. Point 2, (0, 1, 0.5), moved by (1,
		// 2, 0) becomes (1, 3, 0.5). That point is also the third point of the first mesh.
		assertPoint(1, 3, 0.5f, second.pointList.get(0));
		assertPoint(0, 3, 1.5f, second.pointList.get(2));
		assertPoint(1, 3, 0.5f, ((Mesh) polPlant.organList.get(0).shape).pointList.get(2));

		// the leaf pattern raised by 1, scaled by 2, moved to (5, 5, 0)
		Plant ligPlant = scn.stand.plantList.get(1);
		assertSame(species, ligPlant.species);
		assertEquals(1, ligPlant.organList.size());
		Mesh leaf = (Mesh) ligPlant.organList.get(0).shape;
		// Pattern vertex 1, (1, 0, 0), raised to z 1, scaled by 2 and moved gives (2 + 5, 0 + 5,
		// 2) = (7, 5, 2). Vertex 3, (1, 1, 0), gives (7, 7, 2).
		assertPoint(7, 5, 2, leaf.pointList.get(1));
		assertPoint(7, 7, 2, leaf.pointList.get(3));
		assertEquals(Arrays.asList(2, 1, 0), leaf.faceList.get(0));
		assertEquals(Arrays.asList(1, 2, 3), leaf.faceList.get(1));
		// the material's own mesh is untouched
		assertPoint(1, 0, 0, species.getMatList().get(0).mesh.pointList.get(1));

		scn.LayoutBB2(scn, conf);
		// LayoutBB2 writes scn_layout.bmp into the image path.
		assertTrue(file("scn_layout.bmp").length() > 0);

		scn.readRadModels(1, conf);
		assertEquals(0.6f, species.getMatList().get(1).radModel.getPorosity(), 0);
		assertEquals(0, scn.soil.material.radModel.getPorosity(), 0);
		scn.setShapes();
		// setShapes gives each shape the species material whose ident matches its mesh: mesh ident
		// 2 gets stem02.
		assertSame(species.getMatList().get(1), polPlant.organList.get(1).shape.getMaterial());
		assertSame(species.getMatList().get(0), leaf.getMaterial());

		// both polygons of plant12 lie in the beam, one at each height step
		String profile = printed(() -> scn.areaProfileInBeamNew(1, 2.5f, 1, 0.5f));
		assertTrue(profile.contains("\n1\t0.75\t0.5\t0.0\t"));
		assertTrue(profile.contains("\n2\t1.25\t0.0\t0.5\t"));
	}

	@Test
	public void layoutDrawsThePlantsOfTheSceneItIsGivenInTheirBoxes() throws Exception {
		Scene scn = new Scene().loadAmapScene("scn", conf);
		// LayoutBB2 draws the scene passed to it, not the one it is called on.
		new Scene().LayoutBB2(scn, conf);
		BufferedImage img = ImageIO.read(file("scn_layout.bmp"));
		// plant12 spans x 0 to 2 and y 2 to 3 (80 px a metre): its ellipse's top is at y = 3
		assertEquals(Color.getHSBColor(0.1f, 0.9f, 0.6f).getRGB(), img.getRGB(40 + 80, 880 - (3 * 80 + 40)));
	}

	@Test
	public void ligReadingStopsAtATruncatedElement() throws Exception {
		// Eight extra bytes do not make a complete element, so reading keeps only the first one.
		Files.write(file("plant.lig").toPath(), new byte[8], StandardOpenOption.APPEND);
		ElasticLine elastic = new ElasticLine();
		elastic.readFile(path + "plant.lig");
		assertEquals(1, elastic.elementsList.size());
	}

	@Test
	public void dtaFallsBackToTheNameWithoutItsDigits() throws Exception {
		Dta dta = new Dta();
		// plant12.pol and plant.lig both resolve to plant.dta, while tree7.lig gives path + "tree"
		// with no extension.
		assertEquals(path + "plant.dta", dta.findName(path + "plant12.pol"));
		assertEquals(path + "plant.dta", dta.findName(path + "plant.lig"));
		assertEquals(path + "tree", dta.findName(path + "tree7.lig"));
		// readDta finds plant.dta from plant3.pol in the same way and reads both of its material
		// lines.
		dta.readDta(path + "plant3.pol");
		assertEquals(2, dta.matList.size());
		assertEquals("stem02", dta.matList.get(1).name);
	}

	@Test
	public void patternFacesTurnToTheirVertexNormals() {
		AmapPattern pattern = new AmapPattern();
		pattern.readPattern(path + "leaf01.smb");
		Mesh mesh = pattern.mesh;
		assertEquals(4, mesh.pointList.size());
		assertEquals(Arrays.asList(2, 1, 0), mesh.faceList.get(0));
		assertEquals(Arrays.asList(1, 2, 3), mesh.faceList.get(1));
		// Reordered as 2, 1, 0, face 0 runs (0, 1, 0), (1, 0, 0), (0, 0, 0), clockwise from above.
		// That gives a -z normal, matching its vertex normals.
		assertPoint(0, 0, -1, mesh.getPolygon(mesh, 0).getNormal().getPoint());
	}

	@Test
	public void shippedExampleLoadsItsTwoSpeciesApartOnThePlot() throws Exception {
		Configuration data = new Configuration();
		// The data/ paths are relative to the working directory the tests run in.
		data.setScenePath("data/");
		data.setLigPath("data/");
		data.setPatternPath("data/");
		Scene scn = new Scene().loadAmapScene("amap", data);
		assertEquals(2, scn.SpeciesList.size());
		Plant tree = scn.stand.plantList.get(0);
		Plant bush = scn.stand.plantList.get(1);
		assertEquals("tree", tree.species.getName());
		assertEquals("bush", bush.species.getName());
		assertEquals(4, tree.species.getMatList().get(0).mesh.pointList.size());
		assertEquals(3, bush.species.getMatList().get(0).mesh.pointList.size());
		// five leaves from the .lig, one mesh of four faces from the .pol
		assertEquals(5, tree.organList.size());
		assertEquals(4, ((Mesh) bush.organList.get(0).shape).faceList.size());
		assertPoint(3, 1, 0.8f, ((Mesh) bush.organList.get(0).shape).pointList.get(0));
		BoundingBox treeBox = tree.getBoundingBox();
		// The tree lies wholly at lower x than the bush, and its top is at 1.4 m.
		assertTrue(treeBox.max.x < bush.getBoundingBox().min.x);
		assertEquals(1.4f, treeBox.max.z, 1e-5);
	}
}
