// Stand-in for the com.boontaran library, which no registry serves: only what this project calls.
package com.boontaran.games;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;

/**
 * A screen with a scene2d stage at the game's virtual size. Three layers are drawn in order: the
 * background, the children and the overlay. Only the children follow the view.
 */
public abstract class StageGame implements Screen {
	public interface Callback {
		void call(int code, int value);
	}

	private final Stage stage = new Stage(new FitViewport(GdxGame.width, GdxGame.height));
	private final Group background = new Group(), children = new Group(), overlay = new Group();
	private final Array<String> delayCodes = new Array<String>();
	private final Array<Float> delayTimes = new Array<Float>();
	private boolean created;
	private Callback callback;

	public StageGame() {
		stage.addActor(background);
		stage.addActor(children);
		stage.addActor(overlay);
	}

	/**
	 * Runs once, when the screen is first shown.
	 */
	protected abstract void create();

	protected void update(float delta) {
	}

	protected void onDelayCall(String code) {
	}

	public boolean keyDown(int keycode) {
		return false;
	}

	public float getWidth() {
		return stage.getWidth();
	}

	public float getHeight() {
		return stage.getHeight();
	}

	/**
	 * The flags stretch the actor to the full width and height; it is centred on the screen.
	 */
	protected void addBackground(Actor actor, boolean fillWidth, boolean fillHeight) {
		if (fillWidth) actor.setWidth(getWidth());
		if (fillHeight) actor.setHeight(getHeight());
		actor.setPosition((getWidth() - actor.getWidth()) / 2, (getHeight() - actor.getHeight()) / 2);
		background.addActor(actor);
	}

	public void addChild(Actor actor) {
		children.addActor(actor);
	}

	public void removeChild(Actor actor) {
		children.removeActor(actor);
	}

	protected void addOverlayChild(Actor actor) {
		overlay.addActor(actor);
	}

	protected void centerActorX(Actor actor) {
		actor.setX((getWidth() - actor.getWidth()) / 2);
	}

	/**
	 * Moves the children so that the point x, y shows at the centre of the screen.
	 */
	protected void setViewCenter(float x, float y) {
		children.setPosition(getWidth() / 2 - x, getHeight() / 2 - y);
	}

	protected void delayCall(String code, float seconds) {
		delayCodes.add(code);
		delayTimes.add(seconds);
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	protected void call(int code) {
		call(code, 0);
	}

	protected void call(int code, int value) {
		if (callback != null) callback.call(code, value);
	}

	@Override
	public void show() {
		if (!created) {
			created = true;
			create();
		}
		Gdx.input.setInputProcessor(new InputMultiplexer(stage, new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {
				return StageGame.this.keyDown(keycode);
			}
		}));
	}

	@Override
	public void render(float delta) {
		update(delta);
		stage.act(delta);
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.draw();

		// Last, because a delayed call may dispose this screen.
		for (int i = delayCodes.size - 1; i >= 0; i--) {
			float left = delayTimes.get(i) - delta;
			delayTimes.set(i, left);
			if (left <= 0) {
				delayTimes.removeIndex(i);
				onDelayCall(delayCodes.removeIndex(i));
			}
		}
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		stage.dispose();
	}
}
