/*
 * A star pickup with radius 16; Level counts it when the plane touches it.
 */
package com.dorbero.foizsdorie.levels;

import com.dorbero.foizsdorie.GameApp;

public class Star extends TrackableGameItem {
	public Star(Level level) {
		super(level);
		radius = 16;
		setImage(GameApp.createImage("star"));
	}
}
