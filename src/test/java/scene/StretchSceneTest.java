/*
 * Reads the stand3 example through StretchScene, sets a 4 x 3 x 2 plot box on the scene, and
 * checks the printed area profile, whose rows must span the box height at a step of 0.1.
 */
package scene;

import static org.junit.Assert.assertTrue;

import geom.Point3D;

import org.junit.Test;

import qualaRio.Configuration;

public class StretchSceneTest {

	@Test
	public void profileRowsSpanThePlotBoxSetOnTheScene() throws Exception {
		Configuration conf = new Configuration();
		conf.setScenePath("data/");
		Scene scn = new StretchScene().readStretchFile("stand3", conf);
		scn.setBoundingBox(new Point3D(0, 0, 0), new Point3D(4, 3, 2));
		// leaf1 lies at 1.5 m: row 15 of 2 / 0.1 + 10 rows
		String profile = AmapSceneTest.printed(() -> scn.areaProfileInBeamNew(1, 1, 0.5f, 0.1f));
		// (?s) lets .* cross line breaks. Row 15 must show 0.0 and then 0.66 in its area columns,
		// and row 29, the last of 2 / 0.1 + 10 = 30 rows, must be printed.
		assertTrue(profile.matches("(?s).*\n15\t[^\t]*\t0.0\t0.66\t.*"));
		assertTrue(profile.contains("\n29\t"));
	}
}
