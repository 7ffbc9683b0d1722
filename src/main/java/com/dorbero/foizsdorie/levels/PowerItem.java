/*
 * A pooled pickup of one of two types. Each instance holds both images and shows one through
 * setType. reset clears the shown image when the item is freed.
 */
package com.dorbero.foizsdorie.levels;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Pool;
import com.dorbero.foizsdorie.GameApp;

public class PowerItem extends TrackableGameItem implements Pool.Poolable {
	public final static int TYPE_SHIELD =1;
	public final static int TYPE_DISTRACTOR =2;

	private int type;
	private Image imgShield;
	private Image imgDistractor;

	public PowerItem(Level level) {
		super(level);
		radius = 10;
		imgShield = GameApp.createImage("shield");
		imgDistractor = GameApp.createImage("distractor");
	}

	public void setType(int type) {
		this.type = type;
		// Any type other than the two constants stores the value but shows no image.
		Image img =null;

		if (type == TYPE_SHIELD) img = imgShield;
		else if (type == TYPE_DISTRACTOR) img = imgDistractor;
		setImage(img);
	}

	public int getType() {
		return type;
	}

	@Override
	public void reset() {
		// Only the image is cleared, so setType must be called again after the item is obtained
		// from the pool.
		setImage(null);
	}
}
