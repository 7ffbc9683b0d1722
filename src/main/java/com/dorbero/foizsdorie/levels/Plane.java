/*
 * A player plane that steers toward a target angle at a fixed turn rate and keeps its velocity
 * aligned with its heading through setVDeg. Headings are kept in the 0 to 360 range. Subclasses
 * change speed and turnSpeed and override createContent. Five debris pieces are created up front,
 * and a shield image is drawn over the plane while the shield flag is set.
 */
package com.dorbero.foizsdorie.levels;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.boontaran.games.Clip;
import com.dorbero.foizsdorie.GameItem;
import com.dorbero.foizsdorie.GameApp;

public class Plane extends GameItem {
	private Array<Debris> debris;
	private float lastDiff;
	private boolean withShield;
	protected float speed = 200;

	protected float turnSpeed = 180;
	private float targetAngle;
	private Image shieldImg;

	public Plane(Level level) {
		super(level);
		radius = 20;
		// Because createContent is called from this constructor, a subclass override runs before
		// the subclass's own constructor body.
		createContent();
		createDebris();

		// The plane starts at -90 degrees, and the target is normalized to the matching 270, so it
		// does not turn until setTargetAngle is called.
		setRotation(-90);
		setVDeg(speed, getRotation());

		targetAngle = getRotation();
		if (targetAngle < 0) targetAngle += 360;
		shieldImg = GameApp.createImage("plane_shield");
	}

	protected void createContent() {
		Clip clip =new Clip(GameApp.getRegion("plane"),50,50);
		clip.playFrames(new int[]{0,1,2,3,2,1},true);
		setClip(clip);
	}

	protected void createDebris() {
		debris = new Array<Debris>();
		for (int i=1;i<=5;i++) {
			debris.add(new Debris(level,i));
		}
	}

	public Array<Debris> getDebris() {
		return debris;
	}

	@Override
	public void update(float delta) {
		float curAngle = getRotation();
		if (curAngle < 0) curAngle += 360;
		boolean rotate = true;
		// Wraps the difference into the -180 to 180 range so the plane turns the short way: target
		// 10 and current 350 give -340, which becomes +20.
		float diff = targetAngle - curAngle;
		if (diff > 180)  diff = diff - 360;
		if (diff < -180) diff = diff + 360;

		// Within 4 degrees on either side counts as on target, which stops the plane from
		// oscillating.
		if (diff >=0 && diff <4) rotate = false;
		else if (diff <=0 && diff >-4) rotate = false;

		lastDiff = diff;
		if (rotate) {
			if (diff >0) {
				rotateBy(turnSpeed*delta);
			}else {
				rotateBy(-turnSpeed*delta);
			}

			if (getRotation() > 360) rotateBy(-360);
			if (getRotation() <0) rotateBy(360);

			// A sign flip between the old and new difference means this step crossed the target.
			// For example, diff 5 with a 9 degree step leaves -4, so the heading snaps to the
			// target.
			if (isPassingTarget()) {
				setRotation(targetAngle);
			}
			// Velocity is recomputed only on frames where the plane turns.
			setVDeg(speed,getRotation());
		}
	}
	
	private boolean isPassingTarget() {
		float curAngle = getRotation();
		if (curAngle < 0) curAngle +=360;

		float diff = targetAngle - curAngle;
		if (diff > 180) diff = diff -360;
		if (diff <-180) diff = diff +360;

		return lastDiff*diff < 0 ;
	}


	public void setTargetAngle(float angle){
		targetAngle = angle;
	}

	public void setShield(boolean withShield) {
		this.withShield = withShield;
	}

	public boolean isWithShield() {
		return withShield;
	}

	public void draw (Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		// The shield is centered on the plane and rotated with it.
		if (withShield) {

			
			 Color color = getColor();
			 shieldImg.setX ( getX() - shieldImg.getWidth()/2 + contentOffsetX);
			 shieldImg.setY ( getY() - shieldImg.getHeight()/2 + contentOffsetY);
			 shieldImg.setScale(getScaleX(),getScaleY());
			 shieldImg.setOrigin(shieldImg.getWidth()/2,shieldImg.getHeight()/2);
			 shieldImg.setRotation(getRotation());
			 shieldImg.draw(batch, color.a*parentAlpha);

		}
	}
}
