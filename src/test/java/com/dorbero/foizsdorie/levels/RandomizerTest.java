/*
 * Expects 8000 draws from a Randomizer weighted 6, 1, 1 to land near 6000, 1000 and 1000, each
 * within 200.
 */
package com.dorbero.foizsdorie.levels;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.MathUtils;
import org.junit.Test;

public class RandomizerTest {
	@Test
	public void picksFollowTheWeights() {
		MathUtils.random.setSeed(1);
		Randomizer randomizer = new Randomizer();
		randomizer.setDistribution(6, 1, 1);
		int[] counts = new int[3];
		// An index outside 0 to 2 throws here rather than failing an assertion.
		for (int i = 0; i < 8000; i++) counts[randomizer.getInt()]++;
		assertEquals(6000, counts[0], 200);
		assertEquals(1000, counts[1], 200);
		assertEquals(1000, counts[2], 200);
	}
}
