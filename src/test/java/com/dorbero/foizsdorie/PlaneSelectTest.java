/*
 * Checks buying and selecting planes on the plane select screen, with stars granted directly
 * through GameApp.data.
 */
package com.dorbero.foizsdorie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlaneSelectTest extends GameTest {
	private Object openWithStars(int stars) throws Exception {
		onGame(() -> {
			GameApp.data.addStars(stars);
			return null;
		});
		click(330, 405);
		waitFor(() -> game.getScreen() instanceof PlaneSelectScreen);
		// Returned so that a test can tell when the screen is replaced by a new one.
		return onGame(() -> game.getScreen());
	}

	@Test
	public void unlockingTakesThePriceAndSelectsThePlane() throws Exception {
		Object screen = openWithStars(100);
		click(240, 427);
		// A purchase replaces the screen with a new PlaneSelectScreen; 100 stars less the price
		// leave 25, so plane 1 costs 75.
		waitFor(() -> game.getScreen() != screen);
		assertTrue(game.getScreen() instanceof PlaneSelectScreen);
		assertEquals(25, (int) onGame(() -> GameApp.data.getTotalStars()));
		assertTrue(onGame(() -> GameApp.data.isPlaneUnlocked(1)));
		assertEquals(1, (int) onGame(() -> GameApp.data.getSelectedPlaneId()));
	}

	@Test
	public void tooFewStarsOrALockedPlaneChangeNothing() throws Exception {
		Object screen = openWithStars(100);
		click(400, 427);
		click(400, 507);
		// Gives both clicks time to take effect before the test checks that nothing changed.
		Thread.sleep(300);
		assertSame(screen, onGame(() -> game.getScreen()));
		assertEquals(100, (int) onGame(() -> GameApp.data.getTotalStars()));
		assertFalse(onGame(() -> GameApp.data.isPlaneUnlocked(2)));
		assertEquals(0, (int) onGame(() -> GameApp.data.getSelectedPlaneId()));
	}
}
