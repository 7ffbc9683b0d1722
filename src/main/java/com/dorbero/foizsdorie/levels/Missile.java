/*
 * A missile whose update steers toward the target that Level sets each frame, then points its
 * velocity along its rotation at the speed fixed at launch.
 */
package com.dorbero.foizsdorie.levels;

import com.badlogic.gdx.math.MathUtils;
import com.dorbero.foizsdorie.GameApp;
import com.dorbero.foizsdorie.GameItem;

/**
 * Flies at a constant speed and turns toward its target at a limited rate, so a sharp turn
 * escapes it. With no target it flies straight on.
 */
public class Missile extends TrackableGameItem {
	private static final float TURN_SPEED = 120;
	private final float speed;
	private GameItem target;

	public Missile(Level level, float speed) {
		super(level);
		this.speed = speed;
		radius = 8;
		setImage(GameApp.createImage("missile"));
	}

	public void setTarget(GameItem target) {
		this.target = target;
	}

	@Override
	public void update(float delta) {
		if (target != null) {
			float angle = MathUtils.atan2(target.getY() - getY(), target.getX() - getX()) * MathUtils.radDeg;
			// Folded into -180..180, so it turns the shorter way.
			float diff = ((angle - getRotation()) % 360 + 540) % 360 - 180;
			float step = TURN_SPEED * delta;
			rotateBy(MathUtils.clamp(diff, -step, step));
		}
		setVDeg(speed, getRotation());
	}
}
