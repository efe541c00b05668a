/*
 * Runs MirStretch on a small scene written to a temporary folder and checks what it writes back.
 * write builds the configuration and scene files and a Configuration whose paths all point to that
 * folder. After run or runOld, output reads the absorbed value of each organ and soil cell, and
 * assertSoilTopRowDrawn checks the soil image. The two tests differ in the arguments passed to
 * write and in the run method called.
 */
package MMR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import qualaRio.Configuration;

public class MirStretchTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * "upper" sits at z 1.5 directly above "lower" at z 1.0, while "alone" has the same shape and
	 * height with nothing over it; "needle" alone uses P2.
	 */
	static final String SCENE = "#ORGANS\t4\n"
			+ "id\tfacetDate\tplant\tdaughter\tinterface\tname\tindex\tmaterial\tshape\tpoints\n"
			+ "#\n"
			+ "1\t0\t1\t0\t0\tupper\t1\tP1\ttr\t0.1 0.1 1.5\t0.9 0.1 1.5\t0.5 0.9 1.5\n"
			+ "2\t0\t1\t0\t0\tlower\t1\tP1\ttr\t0.1 0.1 1.0\t0.9 0.1 1.0\t0.5 0.9 1.0\n"
			+ "3\t0\t2\t0\t0\talone\t1\tP1\ttr\t2.6 1.9 1.0\t3.4 1.9 1.0\t3.0 2.7 1.0\n"
			+ "4\t0\t3\t0\t0\tneedle\t1\tP2\ttr\t0.1 2.1 0.5\t0.9 2.1 0.5\t0.5 2.9 0.5\n"
			+ "#OPTICAL_MODELS\t3\n"
			+ "P0\tporosity 0\n"
			+ "P1\tporosity 0.3\n"
			+ "P2\tlambert 0.1 0.1 0.05 0.05\n"
			+ "#SPECIES\t2\n1\tOak\n2\tPine\n"
			+ "#PLANTS\t3\n1\tOak1\n2\tOak2\n3\tPine1\n";

	// light from the zenith and the five directions at 69 degrees of elevation only
	Configuration write(int torus, int output, int translucent) throws Exception {
		// The 0..4 by 0..3 domain split into 4 by 3 cells gives the twelve soil cells counted in
		// output.
		StringBuilder cfg = new StringBuilder("scene\tstr\ntorus\t" + torus
				+ "\nxmin\t0\nymin\t0\nzmin\t0\nxmax\t4\nymax\t3\nzmax\t2\ncellsX\t4\ncellsY\t3\npixels\t4800\noutput\t" + output + "\n");
		for (int dir = 0; dir < 46; dir++) {
			// Only six directions get a flux of 1, so an image is expected for 0 and 17 but not
			// for 1.
			cfg.append("flux" + dir + "\t" + (dir == 0 || (dir >= 16 && dir <= 20) ? 1 : 0) + "\n");
		}
		cfg.append("translucent\t" + translucent + "\nslope\t10\nazimuth\t30\n");
		Files.writeString(new File(tmp.getRoot(), "mmr.cfg").toPath(), cfg);
		Files.writeString(new File(tmp.getRoot(), "str.txt").toPath(), SCENE);
		String path = tmp.getRoot().getPath() + "/";
		Configuration conf = new Configuration();
		conf.setScenePath(path);
		conf.setLigPath(path);
		conf.setPatternPath(path);
		conf.setImagePath(path);
		conf.SetWorkingPath(path);
		return conf;
	}

	// absorbed percentage of each organ and soil cell
	Map<String, Float> output() throws Exception {
		List<String> lines = Files.readAllLines(new File(tmp.getRoot(), "str_mir.txt").toPath());
		// A header, then one line for each of the 4 organs and the 12 soil cells.
		assertEquals(1 + 4 + 12, lines.size());
		Map<String, Float> absorbed = new HashMap<String, Float>();
		for (String line : lines.subList(1, lines.size())) {
			String[] cols = line.split("\t");
			// Column 1 holds the organ name or soil cell key such as soil0;0, and column 3 holds
			// the value.
			absorbed.put(cols[1], Float.parseFloat(cols[3]));
		}
		return absorbed;
	}

	// the soil map's top row is drawn, not left water blue
	void assertSoilTopRowDrawn() throws Exception {
		// getRGB returns ARGB, so the colour is compared with alpha ff.
		assertTrue(ImageIO.read(new File(tmp.getRoot(), "str_soil.bmp")).getRGB(0, 0) != 0xff0000c8);
	}

	@Test
	public void slopedTranslucentToricRunShadesTheLowerLeafAndTheSoilUnderIt() throws Exception {
		new MirStretch().run(write(1, 46, 1));
		Map<String, Float> absorbed = output();
		// lower is shaded by upper, while alone, at the same height, is not.
		assertTrue(absorbed.get("lower") < 0.75f * absorbed.get("alone"));
		assertTrue(absorbed.get("upper") > absorbed.get("lower"));
		assertTrue(absorbed.get("needle") > 0);
		// Cell 0;0 lies under the two stacked leaves, and cell 3;0 lies under no organ.
		assertTrue(absorbed.get("soil0;0") < absorbed.get("soil3;0"));
		assertTrue(new File(tmp.getRoot(), "str_layout.bmp").exists());
		assertSoilTopRowDrawn();
		// one image for each direction that gets light
		assertTrue(new File(tmp.getRoot(), "str_mir0.bmp").exists());
		assertTrue(new File(tmp.getRoot(), "str_mir17.bmp").exists());
		assertFalse(new File(tmp.getRoot(), "str_mir1.bmp").exists());
	}

	@Test
	public void flatTopBufferRunShadesTheLowerLeafAndTheSoilUnderIt() throws Exception {
		// runOld with torus 0, output 1 and translucent 0; only absorption and the soil map are
		// checked.
		new MirStretch().runOld(write(0, 1, 0));
		Map<String, Float> absorbed = output();
		assertTrue(absorbed.get("lower") < 0.75f * absorbed.get("alone"));
		assertTrue(absorbed.get("soil0;0") < absorbed.get("soil3;0"));
		assertSoilTopRowDrawn();
	}
}
