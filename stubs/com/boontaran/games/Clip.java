// Stand-in for the com.boontaran library, which no registry serves: only what this project calls.
package com.boontaran.games;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/**
 * Frames cut from one region, played at a frame rate. Its holder calls update each frame and
 * draws the current frame.
 */
public class Clip {
	public interface ClipListener {
		void onComplete();
		void onFrame(int num);
	}

	private final Array<TextureRegion> frames = new Array<TextureRegion>();
	private final Array<ClipListener> listeners = new Array<ClipListener>();
	private int[] sequence = {0};
	private boolean loop, playing;
	private float fps = 15, time;
	private int index;

	public Clip(TextureRegion sheet, int frameWidth, int frameHeight) {
		for (TextureRegion[] row : sheet.split(frameWidth, frameHeight)) frames.addAll(row);
	}

	public void setFPS(int fps) {
		this.fps = fps;
	}

	public void addListener(ClipListener listener) {
		listeners.add(listener);
	}

	public void playFrames(int[] frames, boolean loop) {
		sequence = frames;
		this.loop = loop;
		playing = true;
		time = 0;
		index = 0;
	}

	public void playAllFrames(boolean loop) {
		int[] all = new int[frames.size];
		for (int i = 0; i < all.length; i++) all[i] = i;
		playFrames(all, loop);
	}

	public void update(float delta) {
		if (!playing) return;
		time += delta;
		int next = (int) (time * fps);
		if (next >= sequence.length) {
			if (loop) {
				next %= sequence.length;
			} else {
				playing = false;
				index = sequence.length - 1;
				for (ClipListener listener : listeners) listener.onComplete();
				return;
			}
		}
		if (next != index) {
			index = next;
			for (ClipListener listener : listeners) listener.onFrame(sequence[index]);
		}
	}

	/**
	 * Draws the current frame centred on x, y. The batch colour is the caller's.
	 */
	public void draw(Batch batch, float x, float y, float scaleX, float scaleY, float rotation) {
		TextureRegion frame = frames.get(sequence[index]);
		float w = frame.getRegionWidth(), h = frame.getRegionHeight();
		batch.draw(frame, x - w / 2, y - h / 2, w / 2, h / 2, w, h, scaleX, scaleY, rotation);
	}
}
