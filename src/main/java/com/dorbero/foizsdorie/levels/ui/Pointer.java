/*
 * An on-screen arrow that Level keeps at the view's edge for each tracked item.
 */
package com.dorbero.foizsdorie.levels.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.dorbero.foizsdorie.GameApp;

/**
 * Points from the edge of the view toward an item that is out of view.
 */
public class Pointer extends Image {
	public Pointer() {
		super(GameApp.getRegion("pointer"));
		setOrigin(getWidth() / 2, getHeight() / 2);
		setTouchable(Touchable.disabled);
	}

	/**
	 * dx, dy is the item's offset from the centre of a view of the given size. In view, the
	 * pointer is hidden; else it stands at the edge on the line toward the item.
	 */
	public void point(float dx, float dy, float viewWidth, float viewHeight) {
		setVisible(Math.abs(dx) > viewWidth / 2 || Math.abs(dy) > viewHeight / 2);
		if (!isVisible()) return;

		// The offset is scaled to reach the edge, less one pointer width. With dx = 0 the first
		// term is infinite, so min takes the second. In a 480x800 view with a 20-wide pointer and
		// an offset of (600, 200), scale is 220/600, so the pointer centres at (460, 473).
		float scale = Math.min((viewWidth / 2 - getWidth()) / Math.abs(dx), (viewHeight / 2 - getWidth()) / Math.abs(dy));
		setPosition(viewWidth / 2 + dx * scale - getWidth() / 2, viewHeight / 2 + dy * scale - getHeight() / 2);
		setRotation(MathUtils.atan2(dy, dx) * MathUtils.radDeg);
	}
}
