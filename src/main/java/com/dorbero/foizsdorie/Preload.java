/*
 * A one-label screen with a white "Loading" text, centred across and placed at mid height.
 */
package com.dorbero.foizsdorie;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.boontaran.games.StageGame;
import com.boontaran.games.Util;

/**
 * Shown while the files load. The atlas and fonts are not there yet, so it uses libGDX's own
 * font.
 */
public class Preload extends StageGame {
	@Override
	protected void create() {
		Label label = Util.createLabel("Loading", new BitmapFont(), Color.WHITE);
		addOverlayChild(label);
		centerActorX(label);
		// The label's bottom sits at mid height, so the text is just above the centre.
		label.setY(getHeight() / 2);
	}
}
