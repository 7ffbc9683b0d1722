// Stand-in for the com.boontaran library, which no registry serves: only what this project calls.
package com.boontaran.games;

import com.badlogic.gdx.Game;

/**
 * A libGDX Game that sets the virtual size every StageGame uses.
 */
public abstract class GdxGame extends Game {
	static int width, height;

	public GdxGame(int width, int height) {
		GdxGame.width = width;
		GdxGame.height = height;
	}
}
