/*
 * The play screen's loop: each frame, update advances the score and the view, launches missiles
 * and pickups on timers, wraps the clouds, retargets every missile and drops its trail. Then
 * checkHits resolves collisions, and the pointers are placed last. Items leave play by losing
 * their parent; the lists are pruned at the end of checkHits, and pooled power items go back to
 * their pool on removal. endRun freezes play and schedules the result panel, whose buttons, like
 * the back key, reach the host through call.
 */
package com.dorbero.foizsdorie.levels;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.boontaran.games.StageGame;
import com.boontaran.games.Util;
import com.dorbero.foizsdorie.GameApp;
import com.dorbero.foizsdorie.GameItem;
import com.dorbero.foizsdorie.levels.ui.Pointer;

/**
 * The play screen. The view follows the plane; missiles chase it and pickups appear near it
 * until a missile hits it. Calls 1 to restart, 2 to go home, 3 for the leaderboard and 4 to
 * submit the score.
 */
public class Level extends StageGame {
	/**
	 * Static, so a padding set before a level exists still reaches its HUD in create.
	 */
	private static float topPadding;

	/**
	 * Package-private so LevelTest can reach the plane and the lists.
	 */
	Plane plane;
	Array<Missile> missiles = new Array<Missile>();
	/**
	 * Holds stars and power items; each also has a Pointer in the overlay.
	 */
	Array<TrackableGameItem> pickups = new Array<TrackableGameItem>();
	Array<DistractorItem> distractors = new Array<DistractorItem>();
	private Array<Cloud> clouds = new Array<Cloud>();
	private Randomizer randomizer = new Randomizer();

	private boolean gameOver;
	private float time;
	private int stars;
	/**
	 * Seconds to the next missile; the first comes 2 s in.
	 */
	private float missileTime = 2;
	private float pickupTime = 3;
	/**
	 * Counts down to the next round of trail puffs.
	 */
	private float trailTime;
	/**
	 * The view centre. It stops following the plane once the run is over, so the view stays where
	 * the plane fell.
	 */
	private float viewX, viewY;

	Group hud;
	private Label scoreLabel, starLabel;

	private Pool<MissileTrail> poolTrail = new Pool<MissileTrail>() {
		protected MissileTrail newObject() {
			return new MissileTrail(poolTrail);
		}
	};
	private Pool<Explosion> poolExplosion = new Pool<Explosion>() {
		protected Explosion newObject() {
			return new Explosion(poolExplosion);
		}
	};
	private Pool<StarSplash> poolSplash = new Pool<StarSplash>() {
		protected StarSplash newObject() {
			return new StarSplash(Level.this, poolSplash);
		}
	};
	/**
	 * Power items are reused through this pool; stars are always made anew.
	 */
	private Pool<PowerItem> poolPower = new Pool<PowerItem>() {
		protected PowerItem newObject() {
			return new PowerItem(Level.this);
		}
	};

	public static void setTopPadding(float padding) {
		topPadding = padding;
	}

	@Override
	protected void create() {
		addBackground(GameApp.createImage("bg/level_bg"), true, true);

		int n = 8;
		while (n-- > 0) {
			Cloud cloud = new Cloud();
			// Scattered over one view-sized area around the origin; from then on, update wraps
			// them around the plane.
			cloud.setPosition(MathUtils.random(-getWidth() / 2, getWidth() / 2), MathUtils.random(-getHeight() / 2, getHeight() / 2));
			addChild(cloud);
			clouds.add(cloud);
		}

		// Id 0 gives Plane and 1 gives HelicopterPlane. Any other id gives FastPlane.
		int id = GameApp.data.getSelectedPlaneId();
		if (id == 0) {
			plane = new Plane(this);
		} else if (id == 1) {
			plane = new HelicopterPlane(this);
		} else {
			plane = new FastPlane(this);
		}
		addChild(plane);

		// Under the HUD and the buttons, so a press anywhere else steers the plane.
		Actor touchArea = new Actor();
		touchArea.setSize(getWidth(), getHeight());
		addOverlayChild(touchArea);
		touchArea.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				steer(x, y);
				// Returning true claims the touch, so the drags that follow also steer.
				return true;
			}

			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				steer(x, y);
			}
		});

		hud = new Group();
		// Because the HUD takes no touches, presses pass through it to the touch area.
		hud.setTouchable(Touchable.disabled);
		addOverlayChild(hud);
		scoreLabel = Util.createLabel("0", GameApp.font2, Color.WHITE);
		scoreLabel.setPosition(20, getHeight() - scoreLabel.getHeight() - 10);
		hud.addActor(scoreLabel);
		Image star = GameApp.createImage("star");
		star.setPosition(getWidth() - 140, getHeight() - 50);
		hud.addActor(star);
		starLabel = Util.createLabel("0", GameApp.font2, Color.WHITE);
		starLabel.setPosition(getWidth() - 95, getHeight() - starLabel.getHeight() - 10);
		hud.addActor(starLabel);
		applyTopPadding();

		// Weights of a star, a shield and a distractor.
		randomizer.setDistribution(6, 1, 1);
	}

	public void applyTopPadding() {
		hud.setY(-topPadding);
	}

	/**
	 * The plane is at the centre of the view, so the direction to the press is the direction
	 * from the plane.
	 */
	private void steer(float x, float y) {
		if (gameOver) return;
		// On a 480x800 view, a press at (240, 800) is 400 straight up from the centre, giving 90;
		// one at (0, 400) gives 180.
		float angle = MathUtils.atan2(y - getHeight() / 2, x - getWidth() / 2) * MathUtils.radDeg;
		// atan2 gives -180..180; this maps the result onto 0..360.
		if (angle < 0) angle += 360;
		plane.setTargetAngle(angle);
	}

	@Override
	protected void update(float delta) {
		super.update(delta);

		if (!gameOver) {
			time += delta;
			// The score is the number of whole seconds survived.
			scoreLabel.setText("" + (int) time);
			viewX = plane.getX();
			viewY = plane.getY();
			setViewCenter(viewX, viewY);

			missileTime -= delta;
			if (missileTime < 0) {
				// From 4 s apart at the start down to 1 s after a minute.
				missileTime = Math.max(1, 4 - time / 20);
				launchMissile();
			}

			pickupTime -= delta;
			if (pickupTime < 0) {
				// Pickups keep a fixed 3 s beat, unlike missiles.
				pickupTime = 3;
				addPickup(randomizer.getInt());
			}
		}

		for (Cloud cloud : clouds) {
			// A cloud that leaves the view comes back on the far side.
			float dx = cloud.getX() + cloud.getWidth() / 2 - viewX;
			float dy = cloud.getY() + cloud.getHeight() / 2 - viewY;
			float w = getWidth() + cloud.getWidth(), h = getHeight() + cloud.getHeight();
			if (Math.abs(dx) > w / 2) cloud.moveBy(-Math.signum(dx) * w, 0);
			if (Math.abs(dy) > h / 2) cloud.moveBy(0, -Math.signum(dy) * h);
		}

		trailTime -= delta;
		boolean dropTrail = trailTime < 0;
		// Trails are dropped at most every 0.1 s, not every frame.
		if (dropTrail) trailTime = 0.1f;

		for (Missile m : missiles) {
			GameItem nearest = null;
			for (DistractorItem d : distractors) {
				// The nearest distractor wins over the plane. With none, the plane is the target
				// until the run ends, after which missiles fly straight.
				if (nearest == null || dst(d, m) < dst(nearest, m)) nearest = d;
			}
			m.setTarget(nearest != null ? nearest : gameOver ? null : plane);
			if (dropTrail) {
				MissileTrail t = poolTrail.obtain();
				// Centred 15 units behind the missile along its heading.
				t.setPosition(m.getX() - t.getWidth() / 2 - MathUtils.cosDeg(m.getRotation()) * 15,
						m.getY() - t.getHeight() / 2 - MathUtils.sinDeg(m.getRotation()) * 15);
				addChild(t);
			}
		}

		// removeGone at the end of checkHits takes removed items out of the lists before the
		// pointer loops run.
		checkHits();

		for (Missile m : missiles) point(m);
		for (TrackableGameItem p : pickups) point(p);
	}

	private void point(TrackableGameItem item) {
		item.getPointer().point(item.getX() - viewX, item.getY() - viewY, getWidth(), getHeight());
	}

	private static float dst(GameItem a, GameItem b) {
		return Vector2.dst(a.getX(), a.getY(), b.getX(), b.getY());
	}

	private static boolean hits(GameItem a, GameItem b) {
		// A missile (radius 8) and a star (radius 16) touch once their centres are less than 24
		// apart.
		return dst(a, b) < a.getRadius() + b.getRadius();
	}

	/**
	 * Launched from just outside the view, in a random direction from the plane.
	 */
	void launchMissile() {
		// Faster than the plane by 30 percent: a speed of 220 gives 286.
		Missile m = new Missile(this, plane.speed * 1.3f);
		float angle = MathUtils.random(360f);
		// For a 480x800 view, half the diagonal is about 466, so the missile starts about 496 out.
		float distance = Vector2.len(getWidth(), getHeight()) / 2 + 30;
		m.setPosition(plane.getX() + MathUtils.cosDeg(angle) * distance, plane.getY() + MathUtils.sinDeg(angle) * distance);
		// Facing back along the launch angle, straight at the plane.
		m.setRotation(angle + 180);
		addTrackable(m);
		missiles.add(m);
		GameApp.media.playSound("rocket.mp3");
	}

	private void addTrackable(TrackableGameItem item) {
		addChild(item);
		Pointer pointer = new Pointer();
		item.setPointer(pointer);
		addOverlayChild(pointer);
		// Placed at once, so the pointer is right from its first frame.
		point(item);
	}

	/**
	 * Type 0 is a star, 1 a shield and 2 a distractor.
	 */
	void addPickup(int type) {
		TrackableGameItem item;
		if (type == 0) {
			item = new Star(this);
		} else {
			PowerItem power = poolPower.obtain();
			// A pooled item may still carry its last type, so the type is set on every obtain.
			power.setType(type == 1 ? PowerItem.TYPE_SHIELD : PowerItem.TYPE_DISTRACTOR);
			item = power;
		}
		float angle = MathUtils.random(360f);
		// A whole number of units, from 150 to 400.
		float distance = MathUtils.random(150, 400);
		item.setPosition(plane.getX() + MathUtils.cosDeg(angle) * distance, plane.getY() + MathUtils.sinDeg(angle) * distance);
		addTrackable(item);
		pickups.add(item);
	}

	/**
	 * A removed item has no parent, and leaves its list at the end of the check.
	 */
	private void checkHits() {
		for (int i = 0; i < missiles.size; i++) {
			Missile m = missiles.get(i);
			// Each pair is checked once, and checking stops as soon as m is gone.
			for (int j = i + 1; j < missiles.size && m.hasParent(); j++) {
				Missile other = missiles.get(j);
				if (other.hasParent() && hits(m, other)) {
					explode(m);
					explode(other);
				}
			}
			for (DistractorItem d : distractors) {
				// The parent checks keep an item that has already exploded from exploding again.
				if (m.hasParent() && d.hasParent() && hits(m, d)) {
					explode(m);
					explode(d);
				}
			}
			if (m.hasParent() && !gameOver && hits(m, plane)) {
				explode(m);
				// A shield takes one hit: it is used up and the plane flies on.
				if (plane.isWithShield()) {
					plane.setShield(false);
				} else {
					explode(plane);
					endRun();
				}
			}
		}

		for (TrackableGameItem p : pickups) {
			if (!gameOver && hits(p, plane)) {
				pick(p);
				// Once the run is over, pickups are no longer collected, but they are still
				// dropped once they are far away.
				removeItem(p);
			} else if (dst(p, plane) > 1200) {
				// Left far behind.
				removeItem(p);
			}
		}

		removeGone(missiles);
		removeGone(pickups);
		removeGone(distractors);
	}

	private static void removeGone(Array<? extends Actor> items) {
		// Backwards, so removeIndex does not shift an unvisited item into a visited slot.
		for (int i = items.size - 1; i >= 0; i--) {
			if (!items.get(i).hasParent()) items.removeIndex(i);
		}
	}

	private void removeItem(GameItem item) {
		item.remove();
		// The pointer lives in the overlay, apart from the item, so it has to be removed on its
		// own.
		if (item instanceof TrackableGameItem) ((TrackableGameItem) item).getPointer().remove();
		// Freed only after removal, so a reused item starts off the stage.
		if (item instanceof PowerItem) poolPower.free((PowerItem) item);
	}

	private void explode(GameItem item) {
		removeItem(item);
		Explosion e = poolExplosion.obtain();
		// The item's position can still be read after removal.
		e.setPosition(item.getX(), item.getY());
		addChild(e);
		GameApp.media.playSound("explosion.mp3");
	}

	private void pick(TrackableGameItem item) {
		if (item instanceof Star) {
			stars++;
			starLabel.setText("" + stars);
			for (int i = 0; i < 4; i++) {
				StarSplash splash = poolSplash.obtain();
				splash.setPosition(item.getX(), item.getY());
				splash.setVDeg(MathUtils.random(50, 150), MathUtils.random(360f));
				addChild(splash);
			}
			GameApp.media.playSound("star.mp3");
			return;
		}

		// Anything in pickups that is not a Star is a PowerItem, since addPickup adds only those
		// two.
		if (((PowerItem) item).getType() == PowerItem.TYPE_SHIELD) {
			plane.setShield(true);
		} else {
			// Thrown out from the plane in different directions, each gone after a few seconds.
			for (int i = 0; i < 5; i++) {
				DistractorItem d = new DistractorItem(this);
				d.setPosition(plane.getX(), plane.getY());
				// Each of the five takes its own 72-degree slice, with up to 30 degrees of jitter:
				// i = 2 heads between 144 and 174.
				d.setVDeg(300, i * 72 + MathUtils.random(30f));
				// Removed by an action after 4 s; removeGone then drops it from distractors.
				d.addAction(Actions.delay(4, Actions.removeActor()));
				addChild(d);
				distractors.add(d);
			}
		}
		GameApp.media.playSound("powerup.mp3");
	}

	/**
	 * The plane breaks up and the score and stars are saved. The panel follows shortly.
	 */
	private void endRun() {
		gameOver = true;
		// The debris pieces start at the plane's last position and scatter at 100 to 300 units per
		// second.
		for (Debris piece : plane.getDebris()) {
			piece.setPosition(plane.getX(), plane.getY());
			piece.setVDeg(MathUtils.random(100, 300), MathUtils.random(360f));
			addChild(piece);
		}

		// Whole seconds, as on the score label.
		GameApp.data.setHiScore((int) time);
		GameApp.data.addStars(stars);
		if (GameApp.useLeaderBoard) call(4);
		// Answered in onDelayCall 1.5 s later.
		delayCall("panel", 1.5f);
	}

	@Override
	protected void onDelayCall(String code) {
		if (code.equals("panel")) showPanel();
	}

	private void showPanel() {
		Group panel = new Group();
		panel.setSize(getWidth(), getHeight());
		addOverlayChild(panel);

		// The score is read again from time, which stopped growing at the hit.
		Label score = Util.createLabel("Score : " + (int) time, GameApp.font4, Color.WHITE);
		score.setPosition((getWidth() - score.getWidth()) / 2, getHeight() / 2 + 120);
		panel.addActor(score);
		Label hiScore = Util.createLabel("High Score : " + GameApp.data.getHiScore(), GameApp.font3, Color.WHITE);
		hiScore.setPosition((getWidth() - hiScore.getWidth()) / 2, getHeight() / 2 + 60);
		panel.addActor(hiScore);

		Array<ImageButton> buttons = new Array<ImageButton>();
		buttons.add(createPanelButton("out/restart_btn", 1));
		buttons.add(createPanelButton("out/home_btn", 2));
		if (GameApp.useLeaderBoard) buttons.add(createPanelButton("out/cup_btn", 3));

		// In a row, 20 apart, centred under the scores.
		float width = -20;
		// Starting at -20 counts one gap fewer than there are buttons: two 100-wide buttons make
		// 220, so on a 480 view they stand at x 130 and 250.
		for (ImageButton button : buttons) width += button.getWidth() + 20;
		float x = (getWidth() - width) / 2;
		for (ImageButton button : buttons) {
			button.setPosition(x, getHeight() / 2 - 80);
			x += button.getWidth() + 20;
			panel.addActor(button);
		}
	}

	private ImageButton createPanelButton(String regionName, final int code) {
		ImageButton button = GameApp.createButton(regionName);
		button.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				GameApp.media.playSound("button.mp3");
				call(code);
			}
		});
		return button;
	}

	@Override
	public boolean keyDown(int keycode) {
		// Android's back key and the desktop escape key both go home, as the home button does.
		if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
			call(2);
			return true;
		}
		return super.keyDown(keycode);
	}
}
