/*
 * Runs the game on the desktop: builds the services and the game, links each to the other, then
 * opens a fixed-size window on the game.
 */
package com.dorbero.foizsdorie;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Opens the game in a 480x800 window. The optional argument is the height of a top banner in
 * pixels.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		// No argument means no banner, a height of 0.
		ServicesStandIn services = new ServicesStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		GameApp game = new GameApp(services);
		services.setGame(game);

		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Plane and missiles");
		config.setWindowedMode(480, 800);
		config.setResizable(false);
		new Lwjgl3Application(game, config);
	}
}
