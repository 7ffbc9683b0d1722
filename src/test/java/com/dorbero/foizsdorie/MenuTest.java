/*
 * Checks the main menu's buttons through clicks at fixed game coordinates: play, plane select and
 * back, leaderboard, market and sound.
 */
package com.dorbero.foizsdorie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;
import com.dorbero.foizsdorie.levels.Cloud;
import java.util.Arrays;
import org.junit.Test;

public class MenuTest extends GameTest {
	@Test
	public void startSendsReadyAndShowsTheMenu() throws Exception {
		// Only READY has been sent once the menu is up.
		assertEquals(Arrays.asList(GameApp.READY), messages);
	}

	@Test
	public void playLeadsToTheLevelOnceThePlaneHasFlownOut() throws Exception {
		long start = System.currentTimeMillis();
		play();
		// Play is expected to take at least a second before the level shows.
		assertTrue(System.currentTimeMillis() - start >= 1000);
	}

	@Test
	public void planeSelectAndBackKeepTheClouds() throws Exception {
		Array<Cloud> clouds = onGame(() -> ((MainMenu) game.getScreen()).getClouds());
		click(330, 405);
		waitFor(() -> game.getScreen() instanceof PlaneSelectScreen);
		click(240, 75);
		waitFor(() -> game.getScreen() instanceof MainMenu);
		// The menu shown after back holds the very same cloud Array as before.
		assertSame(clouds, onGame(() -> ((MainMenu) game.getScreen()).getClouds()));
	}

	@Test
	public void cupAndStoreOpenTheLeaderboardAndTheMarket() throws Exception {
		click(400, 90);
		click(80, 90);
		// Each click sends one message, in click order, after READY.
		assertEquals(Arrays.asList(GameApp.READY, GameApp.OPEN_LEADERBOARD, GameApp.OPEN_MARKET), messages);
	}

	@Test
	public void soundButtonSavesMute() throws Exception {
		// Each press flips the saved flag.
		click(240, 600);
		assertTrue(onGame(() -> GameApp.data.isMuted()));
		click(240, 600);
		assertFalse(onGame(() -> GameApp.data.isMuted()));
	}
}
