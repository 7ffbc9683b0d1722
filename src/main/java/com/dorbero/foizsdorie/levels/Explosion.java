/*
 * A pooled explosion animation built from 100x100 frames at 20 fps. It plays whenever it is added
 * to a stage, at a random rotation, and when the clip completes it detaches itself and returns to
 * its pool.
 */
package com.dorbero.foizsdorie.levels;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Pool;
import com.boontaran.games.ActorClip;
import com.boontaran.games.Clip;
import com.dorbero.foizsdorie.GameApp;

public class Explosion extends Group {
	private final Pool<Explosion> pool;
	private Clip clip;
	private ActorClip aClip;

	public Explosion(final Pool<Explosion> pool) {
		this.pool = pool;

		setTransform(false);
		
		clip = new Clip(GameApp.getRegion("explosion"),100,100);
		clip.setFPS(20);
		clip.addListener(new Clip.ClipListener () {
			public void onComplete () {
				// Removing before freeing leaves the instance detached, so setStage fires again
				// and restarts the clip when it is reused.
				remove();
				pool.free(Explosion.this);
			}
			public void onFrame (int num) {

			}
		});

		aClip = new ActorClip(clip);
		addActor(aClip);
	}

	@Override
	protected void setStage(Stage stage) {
		super.setStage(stage);
		if (stage != null) {
			// The clip restarts from the first frame each time the group enters a stage.
			clip.playAllFrames(false);
			aClip.setRotation(MathUtils.random(0,360));
		}

	}
}
