/*
 * Base of the level's moving items: act advances the clip, then, inside a level, runs the
 * subclass's update and moves by v times delta, so v is in units per second. draw centres the
 * image on x, y plus the content offset and hands the same point to the clip, both with the
 * actor's scale, rotation and alpha.
 */
package com.dorbero.foizsdorie;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.boontaran.games.Clip;
import com.dorbero.foizsdorie.levels.Level;

/**
 * An item whose x, y is its centre, drawn with its image or clip. Only an item in a level runs
 * update and moves by its velocity v, so the planes the menus show stand still.
 */
public class GameItem extends Actor {
	protected Level level;
	protected float radius;
	public Vector2 v = new Vector2();
	/**
	 * Shifts where the image and clip are drawn from x, y without moving the item itself.
	 */
	protected float contentOffsetX, contentOffsetY;
	private Image image;
	private Clip clip;

	public GameItem(Level level) {
		this.level = level;
	}

	/**
	 * Null draws nothing.
	 */
	public void setImage(Image image) {
		this.image = image;
	}

	public void setClip(Clip clip) {
		this.clip = clip;
	}

	public float getRadius() {
		return radius;
	}

	public void setVDeg(float speed, float degrees) {
		// Sets v to an absolute direction: setVDeg(300, 90) gives v = (0, 300).
		v.set(speed, 0).setAngleDeg(degrees);
	}

	public void update(float delta) {
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (clip != null) clip.update(delta);
		if (level != null) {
			update(delta);
			moveBy(v.x * delta, v.y * delta);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		float x = getX() + contentOffsetX, y = getY() + contentOffsetY;
		if (image != null) {
			image.setPosition(x - image.getWidth() / 2, y - image.getHeight() / 2);
			image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
			image.setScale(getScaleX(), getScaleY());
			image.setRotation(getRotation());
			image.draw(batch, color.a * parentAlpha);
		}
		if (clip != null) {
			batch.setColor(1, 1, 1, color.a * parentAlpha);
			clip.draw(batch, x, y, getScaleX(), getScaleY(), getRotation());
			// Restored so the batch colour does not fade whatever is drawn next.
			batch.setColor(Color.WHITE);
		}
	}
}
