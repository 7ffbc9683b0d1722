/*
 * A cloud image that takes no touches, with its size rolled on creation and again on each reset.
 */
package com.dorbero.foizsdorie.levels;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.dorbero.foizsdorie.GameApp;

/**
 * A cloud at a random size. The screens move it by its own height per second, so the size sets
 * its speed.
 */
public class Cloud extends Image {
	public Cloud() {
		super(GameApp.getRegion("cloud"));
		setTouchable(Touchable.disabled);
		reset();
	}

	/**
	 * Rolls a new size, from half to one and a half times the region's.
	 */
	public void reset() {
		float scale = MathUtils.random(0.5f, 1.5f);
		// For example, scale 1.2 on a 100x60 region gives a 120x72 cloud.
		setSize(getPrefWidth() * scale, getPrefHeight() * scale);
	}
}
