/*
 * Checks that SaveData keeps its values across a restart, resets a store that was edited from
 * outside, and keeps its own rules on writes.
 */
package com.dorbero.foizsdorie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import org.junit.Test;

public class SaveDataTest extends GameTest {
	@Test
	public void savedValuesAreThereAfterEscapeQuitsAndTheGameStartsAgain() throws Exception {
		onGame(() -> {
			GameApp.data.setHiScore(12);
			GameApp.data.addStars(30);
			GameApp.data.unlockPlane(2);
			GameApp.data.setSelectedPlaneId(2);
			GameApp.data.setMute(true);
			return null;
		});
		// ESCAPE on the main menu ends the application, so its thread finishes.
		key(Input.Keys.ESCAPE);
		thread.join(20000);
		assertFalse(thread.isAlive());

		// Relaunches on the same preferences folder, so the new GameApp.data reads what the first
		// run saved.
		launch();
		onGame(() -> {
			assertEquals(12, GameApp.data.getHiScore());
			assertEquals(30, GameApp.data.getTotalStars());
			assertEquals(2, GameApp.data.getSelectedPlaneId());
			assertTrue(GameApp.data.isPlaneUnlocked(2));
			assertTrue(GameApp.data.isMuted());
			return null;
		});
	}

	@Test
	public void aHandEditedStoreIsClearedToTheDefaults() throws Exception {
		onGame(() -> {
			GameApp.data.addStars(30);
			GameApp.data.unlockPlane(1);
			GameApp.data.setMute(true);
			// Changes one stored value without going through SaveData; a SaveData built afterwards
			// gives the default for every value.
			Gdx.app.getPreferences("plane-vs-missile").putInteger("ttlS", 5000);
			SaveData data = new SaveData();
			assertEquals(0, data.getTotalStars());
			assertFalse(data.isPlaneUnlocked(1));
			assertFalse(data.isMuted());
			return null;
		});
	}

	@Test
	public void onlyAHigherHighScoreIsKeptAndNoPlaneTwice() throws Exception {
		onGame(() -> {
			GameApp.data.setHiScore(5);
			GameApp.data.setHiScore(3);
			assertEquals(5, GameApp.data.getHiScore());
			GameApp.data.unlockPlane(1);
			GameApp.data.unlockPlane(1);
			// Plane 0 is listed from the start, and a second unlock of plane 1 adds nothing.
			assertEquals("0,1", Gdx.app.getPreferences("plane-vs-missile").getString("plns"));
			return null;
		});
	}
}
