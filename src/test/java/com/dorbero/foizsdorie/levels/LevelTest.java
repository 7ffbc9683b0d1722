/*
 * Drives a running Level from the test thread through its package-private lists and methods,
 * placing missiles and pickups on or near the plane to force hits.
 */
package com.dorbero.foizsdorie.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorbero.foizsdorie.GameApp;
import com.dorbero.foizsdorie.GameTest;
import com.dorbero.foizsdorie.MainMenu;
import org.junit.Test;

public class LevelTest extends GameTest {
	private Level level;

	private Missile missileAt(float dx, float dy) throws Exception {
		return onGame(() -> {
			level.launchMissile();
			// peek gives the missile just added, since launchMissile appends it.
			Missile missile = level.missiles.peek();
			missile.setPosition(level.plane.getX() + dx, level.plane.getY() + dy);
			return missile;
		});
	}

	private void pickupAtPlane(int type) throws Exception {
		onGame(() -> {
			level.addPickup(type);
			// Placed on the plane, so the next checkHits picks it up.
			level.pickups.peek().setPosition(level.plane.getX(), level.plane.getY());
			return null;
		});
	}

	@Test
	public void aHitEndsTheRunAndThePanelRestartsOrGoesHome() throws Exception {
		level = play();
		pickupAtPlane(0);
		// Over a second of play, so the whole-second score saved on the hit is at least 1.
		Thread.sleep(1200);
		missileAt(0, 0);
		waitFor(() -> messages.contains(GameApp.SUBMIT_SCORE));
		assertTrue(onGame(() -> GameApp.data.getHiScore()) >= 1);
		assertEquals(1, (int) onGame(() -> GameApp.data.getTotalStars()));

		// Longer than the 1.5 s before the panel appears.
		Thread.sleep(2000);
		// The restart button; (240, 370) below is the home button.
		click(120, 370);
		waitFor(() -> game.getScreen() instanceof Level && game.getScreen() != level);
		level = (Level) game.getScreen();
		missileAt(0, 0);
		Thread.sleep(2000);
		click(240, 370);
		waitFor(() -> game.getScreen() instanceof MainMenu);
		// Over the two ended runs, SHOW_INSTERSTITIALS is expected twice.
		assertEquals(2, messages.stream().filter(m -> m == GameApp.SHOW_INSTERSTITIALS).count());
	}

	@Test
	public void theShieldTakesOneHit() throws Exception {
		level = play();
		onGame(() -> {
			level.plane.setShield(true);
			return null;
		});
		missileAt(0, 0);
		waitFor(() -> !level.plane.isWithShield());
		assertTrue(level.plane.hasParent());
		missileAt(0, 0);
		waitFor(() -> !level.plane.hasParent());
	}

	@Test
	public void twoMissilesThatMeetBothExplode() throws Exception {
		level = play();
		Missile first = missileAt(200, 200);
		Missile second = missileAt(200, 200);
		// Both sit at the same point, 0 apart, which is less than their summed radii of 16.
		waitFor(() -> !first.hasParent() && !second.hasParent());
		assertTrue(level.plane.hasParent());
	}

	@Test
	public void aMissileTurnsTowardADistractor() throws Exception {
		level = play();
		pickupAtPlane(2);
		waitFor(() -> level.distractors.size > 0);
		// Straight above the plane, heading for it, with the distractors to its right.
		Missile missile = missileAt(0, 300);
		onGame(() -> {
			missile.setRotation(-90);
			for (DistractorItem d : level.distractors) {
				d.setPosition(missile.getX() + 200, missile.getY());
				d.v.setZero();
			}
			return null;
		});
		// Turning right at 120 degrees per second, going from -90 past -45 takes more than 0.375
		// s.
		waitFor(() -> missile.getRotation() > -45);
	}

	@Test
	public void thePlaneTurnsTheShorterWayAndSnapsOntoItsTarget() throws Exception {
		onGame(() -> {
			// With no level, act would not run update, so update is called directly.
			Plane plane = new Plane(null);
			plane.setRotation(350);
			plane.setTargetAngle(10);
			// From 350 toward 10, the shorter way is +20; 1.8 degrees in 0.01 s means 180 degrees
			// per second.
			plane.update(0.01f);
			assertEquals(351.8f, plane.getRotation(), 0.01f);
			plane.setRotation(0);
			// At that rate, 0.1 s would turn 18 degrees, past the 10 needed, so the rotation stops
			// at 10.
			plane.update(0.1f);
			assertEquals(10, plane.getRotation(), 0.01f);
			return null;
		});
	}

	@Test
	public void aBannerMovesARunningLevelsHud() throws Exception {
		level = play();
		onGame(() -> {
			game.setLevelTopPadding(50);
			assertEquals(-50, level.hud.getY(), 0);
			return null;
		});
	}
}
