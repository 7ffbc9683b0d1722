/*
 * Base of the window tests. Before each test it makes an empty preferences folder and launches the
 * game, waiting until MainMenu shows. The test thread then works the game only through onGame,
 * which runs code on the render thread, and through click, key and waitFor, which are built on it.
 * After each test the application is asked to exit and its thread is joined.
 */
package com.dorbero.foizsdorie;

import static org.junit.Assert.fail;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.MathUtils;
import com.dorbero.foizsdorie.levels.Level;
import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;

/**
 * Runs the game in a real window for each test, with a recording Callback in place of the
 * services and the preferences in a folder of the test's own. Screen points are in the game's
 * 480x800 units.
 */
public abstract class GameTest {
	/**
	 * Written on the game thread and read on the test thread, hence a copy-on-write list.
	 */
	protected final List<Integer> messages = new CopyOnWriteArrayList<Integer>();
	private File prefsDir;
	protected GameApp game;
	protected Thread thread;

	@Before
	public void start() throws Exception {
		prefsDir = java.nio.file.Files.createTempDirectory("prefs").toFile();
		launch();
	}

	@After
	public void stop() throws Exception {
		// A test that has already quit the game skips the exit.
		if (thread.isAlive()) Gdx.app.exit();
		thread.join(20000);
	}

	protected void launch() throws Exception {
		// A fixed seed makes MathUtils.random draws repeat from run to run.
		MathUtils.random.setSeed(1);
		final Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(480, 800);
		config.setForegroundFPS(60);
		// The same folder is reused if launch is called again within a test, so saved values carry
		// over.
		config.setPreferencesConfig(prefsDir.getPath() + "/", Files.FileType.Absolute);
		game = new GameApp(new Callback() {
			public void sendMessage(int message) {
				messages.add(message);
			}

			public void trackEvent(String label) {
			}

			public void trackScreen(String name) {
			}
		});
		// The last test's application is gone; onGame waits for this one.
		Gdx.app = null;
		thread = new Thread(() -> new Lwjgl3Application(game, config));
		thread.start();
		waitFor(() -> game.getScreen() instanceof MainMenu);
	}

	/**
	 * Runs the task on the game's thread, between two frames.
	 */
	protected <T> T onGame(Callable<T> task) throws Exception {
		FutureTask<T> future = new FutureTask<T>(task);
		while (Gdx.app == null) Thread.sleep(50);
		Gdx.app.postRunnable(future);
		// get rethrows a failure inside the task, such as a failed assertion, as an
		// ExecutionException on the test thread.
		return future.get(20, TimeUnit.SECONDS);
	}

	protected void waitFor(Callable<Boolean> condition) throws Exception {
		// Up to 400 polls 50 ms apart, so at least 20 s pass before it fails.
		for (int i = 0; i < 400; i++) {
			if (onGame(condition)) return;
			Thread.sleep(50);
		}
		fail("timed out");
	}

	protected void click(float x, float y) throws Exception {
		onGame(() -> {
			InputProcessor input = Gdx.input.getInputProcessor();
			int screenX = (int) (x * Gdx.graphics.getWidth() / 480);
			// Game y counts up from the bottom and screen y counts down from the top: (240, 90) in
			// a 480x800 window is pixel (240, 710).
			int screenY = (int) ((800 - y) * Gdx.graphics.getHeight() / 800);
			input.touchDown(screenX, screenY, 0, 0);
			return input.touchUp(screenX, screenY, 0, 0);
		});
	}

	protected void key(int keycode) throws Exception {
		onGame(() -> Gdx.input.getInputProcessor().keyDown(keycode));
	}

	protected Level play() throws Exception {
		click(240, 90);
		waitFor(() -> game.getScreen() instanceof Level);
		return (Level) game.getScreen();
	}
}
