/*
 * A Plane variant with speed 180 and turn rate 220 instead of the defaults 200 and 180. It draws a
 * body image in place of the animated clip. A separate blade image spins at 1000 degrees per
 * second in act and is drawn over the body each frame, centered on the plane with its scale and
 * alpha.
 */
package com.dorbero.foizsdorie.levels;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.dorbero.foizsdorie.GameApp;

public class HelicopterPlane extends Plane {
	private Image blade;
	public HelicopterPlane(Level level) {
		super(level);
		speed = 180;
		turnSpeed = 220;

		// The blade is not a child actor, so draw positions and renders it by hand each frame.
		blade = GameApp.createImage("heli_blade");
	}

	@Override
	protected void createContent() {
		Image body = GameApp.createImage("heli_body");
		setImage(body);
	}

	public void act (float delta) {
		super.act(delta);

		blade.rotateBy(delta * 1000);
	}

	public void draw (Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		Color color = getColor();

		// The blade is centered on the plane's position plus its content offset.
		blade.setX( getX() - blade.getWidth()/2 + contentOffsetX);
		blade.setY( getY() - blade.getHeight()/2 + contentOffsetY);
		blade.setScale(getScaleX(),getScaleY());
		blade.setOrigin(blade.getWidth()/2, blade.getHeight()/2);
		blade.draw(batch, color.a*parentAlpha);
	}

}
