/*
 * A Plane variant with its own image, a speed of 220 and a turn speed of 200.
 */
package com.dorbero.foizsdorie.levels;

import com.dorbero.foizsdorie.GameApp;

/**
 * The third plane, faster and quicker to turn than the first.
 */
public class FastPlane extends Plane {
	public FastPlane(Level level) {
		super(level);
		// As in HelicopterPlane, these take effect from the next turn.
		speed = 220;
		turnSpeed = 200;
	}

	@Override
	protected void createContent() {
		setImage(GameApp.createImage("plane2"));
	}
}
