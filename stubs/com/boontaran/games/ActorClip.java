// Stand-in for the com.boontaran library, which no registry serves: only what this project calls.
package com.boontaran.games;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An actor that plays its clip, drawn centred on its position.
 */
public class ActorClip extends Actor {
	private final Clip clip;

	public ActorClip(Clip clip) {
		this.clip = clip;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		clip.update(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		clip.draw(batch, getX(), getY(), getScaleX(), getScaleY(), getRotation());
		batch.setColor(Color.WHITE);
	}
}
