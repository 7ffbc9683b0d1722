/*
 * A short-lived fragment that spins and fades; a level places and launches it.
 */
package com.dorbero.foizsdorie.levels;

import com.badlogic.gdx.math.MathUtils;
import com.dorbero.foizsdorie.GameApp;
import com.dorbero.foizsdorie.GameItem;

/**
 * One piece of a plane's debris. It spins and fades, then removes itself.
 */
public class Debris extends GameItem {
	private static final float LIFE_TIME = 1.5f;
	private float time = LIFE_TIME;
	/**
	 * A whole number from -720 to 720 degrees per second, either way round.
	 */
	private float aSpeed = MathUtils.random(-720, 720);

	public Debris(Level level, int num) {
		super(level);
		setImage(GameApp.createImage("debris" + num));
	}

	@Override
	public void update(float delta) {
		rotateBy(aSpeed * delta);
		time -= delta;
		// Alpha falls linearly: 0.75 s left gives 0.5; the max keeps it from going negative on the
		// last frame.
		setColor(1, 1, 1, Math.max(time, 0) / LIFE_TIME);
		if (time < 0) remove();
	}
}
