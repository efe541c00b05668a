/*
 * Checks that RainBow.getColour and RGB_to_Ratio undo each other within 0.005 for ratios from 0 to
 * 0.9.
 */
package qualaRio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RainBowTest {

	@Test
	public void colourOfARatioConvertsBackToIt() {
		RainBow rainBow = new RainBow(0);
		for (float ratio : new float[] { 0, 0.2f, 0.4f, 0.6f, 0.9f })
			assertEquals(ratio, rainBow.RGB_to_Ratio(RainBow.getColour(ratio)), 0.005);
	}
}
