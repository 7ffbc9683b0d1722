/*
 * A small pickup that spins at a random rate while its velocity decays each frame.
 */
package com.dorbero.foizsdorie.levels;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.dorbero.foizsdorie.GameItem;
import com.dorbero.foizsdorie.GameApp;

public class DistractorItem extends GameItem {
	private float aSpeed;

	public DistractorItem(Level level) {
		super(level);
		radius = 10;
		setImage(GameApp.createImage("distractor_item"));
	}

	@Override
	protected void setStage(Stage stage) {
		super.setStage(stage);
		if (stage != null) {
			// A new spin rate between -1000 and 1000 degrees per second is chosen each time the
			// item enters a stage.
			aSpeed = MathUtils.random(-1000,1000);

		}
	}

	@Override
	public void update(float delta) {
		rotateBy(aSpeed*delta);

		// Each frame removes half the component times delta, so v.x = 100 with delta 0.1 becomes
		// 95.
		v.x -= v.x/2 * delta;

		v.y -= v.y/2 * delta;
	}
}
