/*
 * Builds the main menu stage with a background, title, buttons, clouds, a display plane and, once
 * a score exists, the high score and star total. Every frame, update drifts the clouds downward
 * and wraps them back to the top. It also drops a pooled trail image under the plane every 0.1 s
 * and scrolls the trails down. The play button flies the plane off the top and, one second later,
 * onDelayCall passes START to call. The clouds array can be passed into the constructor and read
 * back with getClouds, so one set of clouds can be reused by later menu instances.
 */
package com.dorbero.foizsdorie;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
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
import com.dorbero.foizsdorie.levels.MissileTrail;
import com.dorbero.foizsdorie.levels.Plane;
import com.dorbero.foizsdorie.levels.HelicopterPlane;
import com.dorbero.foizsdorie.levels.Cloud;
import com.dorbero.foizsdorie.levels.FastPlane;

public class MainMenu extends StageGame {
	/**
	 * Codes passed to call(...) by the buttons and by the delayed start.
	 */
	public final static int START = 1;
	public final static int SELECT_PLANE =   2;
	public final static int LEADERBOARD =    3;
	public final static int STORE =          4;

	private ImageButton changeBtn;
	private Plane plane;
	/**
	 * Countdown in seconds to the next trail; it starts at zero, so the first update spawns a
	 * trail at once.
	 */
	private float trailTime ;

	private Array<MissileTrail> trails = new Array<MissileTrail>();
	/**
	 * Each new trail gets this pool so that it can free itself once its fade ends.
	 */
	private Pool<MissileTrail> poolTrail = new Pool<MissileTrail>() {
		protected MissileTrail newObject() {
			return new MissileTrail(poolTrail);
		}
	};

	private Array<Cloud> clouds;

	/**
	 * clouds may be null, in which case create() builds a fresh set.
	 */
	public MainMenu(Array<Cloud> clouds) {
		this.clouds = clouds;
	}

	@Override
	protected void create() {
		Image background = GameApp.createImage("bg/level_bg");
		addBackground(background,true,true);

		Image title = GameApp.createImage("out/title");
		addOverlayChild(title);
		centerActorX(title);
		title.setY(getHeight()-title.getHeight()-30);

		final ImageButton playBtn = GameApp.createButton("out/play_btn");
		addOverlayChild(playBtn);
        centerActorX(playBtn);
        playBtn.setY(40);

		playBtn.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// Disabling touch stops a second tap from queueing another flight and another
				// delayed start.
				playBtn.setTouchable(Touchable.disabled);
				// The plane climbs to 30 px above the top edge over 1 s, which matches the 1 s
				// delay before START.
				plane.addAction(Actions.moveTo(plane.getX(),getHeight()+30,1,Interpolation.sineIn));
				delayCall("start",1);
				changeBtn.setVisible(false);
				GameApp.media.playSound("button.mp3");
				GameApp.media.stopMusicFadeout("music1.ogg",0.8f);
			}
		});

        if (GameApp.useLeaderBoard){
            ImageButton cupBtn = GameApp.createButton("out/cup_btn");

            addOverlayChild(cupBtn);

            cupBtn.setSize(80,80);
            // Centers the 80 px button vertically on the play button's row: y = play y + (play
            // height - 80) / 2.
            cupBtn.setY(playBtn.getY() + (playBtn.getHeight()-cupBtn.getHeight()) / 2);
            cupBtn.setX(getWidth()-cupBtn.getWidth()-40);

            cupBtn.addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {
                    call(LEADERBOARD);
                    GameApp.media.playSound("button.mp3");
                }
            });
        }

        if (GameApp.useMarketLink){
            ImageButton storeBtn = GameApp.createButton("out/store_btn");
            addOverlayChild(storeBtn);

            storeBtn.setSize(80,80);
            storeBtn.setY(playBtn.getY() + (playBtn.getHeight()-storeBtn.getHeight()) / 2);
            storeBtn.setX(40);

            storeBtn.addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {
					call(STORE);
                    GameApp.media.playSound("button.mp3");
                }
            });
        }


		// Reused clouds are only re-added to the stage and keep their current positions.
		if (clouds == null) {
			createClouds();
		}else {
			for (Cloud cloud : clouds) {
				addChild(cloud);
			}
		}

		createPlaneClip();

		SoundBtn soundBtn = new SoundBtn();
		addOverlayChild(soundBtn);
		soundBtn.setY(title.getY()-soundBtn.getHeight()-20);
		centerActorX(soundBtn);


		int hiScore = GameApp.data.getHiScore();
		// The score label and star counter appear only once a score above zero has been saved.
		if (hiScore > 0) {
			Label hiScoreLabel = Util.createLabel("High Score : " + hiScore, GameApp.font3, new Color(0x3B060FFF));
			addOverlayChild(hiScoreLabel);
			centerActorX(hiScoreLabel);
			hiScoreLabel.setY(playBtn.getTop() + 70);


			Group starGroup = new Group();
			starGroup.setTransform(false);
			starGroup.addActor(GameApp.createImage("star"));
			Label starLabel = Util.createLabel("" + GameApp.data.getTotalStars(), GameApp.font3, new Color(0x3B060FFF));
			starGroup.addActor(starLabel);
			// The star label sits 40 px right of the star image, and the group width ends at the
			// label's right edge so that centerActorX centers both together.
			starLabel.setX(40);
			starGroup.setWidth(starLabel.getRight());
			centerActorX(starGroup);
			addOverlayChild(starGroup);
			starGroup.setY(playBtn.getTop() + 30);
		}

		setupUpgrades();
	}

	public Array<Cloud> getClouds() {
		return clouds;
	}

	private void createPlaneClip() {

	// Id 0 gives Plane and 1 gives HelicopterPlane. Any other id gives FastPlane. A null level is
	// used because this plane is only for display.
	int id =GameApp.data.getSelectedPlaneId();
		if (id == 0){
			plane =new Plane(null);
		}else if (id == 1){
			plane =new HelicopterPlane(null);
		}else {
			plane =new FastPlane(null);
		}

		plane.setRotation(90);

		plane.setX(getWidth() /2);
		plane.setY(getHeight()/2);
		addChild(plane);
	}

	private void setupUpgrades() {
		changeBtn = GameApp.createButton("out/change_btn");
		// Places the change button just right of the display plane's center position.
		changeBtn.setY(getHeight()/2 - 15);
		changeBtn.setX(getWidth()/2+40);
		addOverlayChild(changeBtn);

		changeBtn.addListener(new ClickListener() {
			public void clicked (InputEvent event, float x, float y) {
				call(SELECT_PLANE);
				GameApp.media.playSound("button.mp3");
			}
		});

	}

	private void createClouds() {
		clouds = new Array<Cloud>();
		// Fourteen clouds each start at a random point, then are shifted left by half their width
		// and up by half their height.
		int n = 14;
		while (n-- > 0) {
			Cloud cloud = new Cloud();
			cloud.setPosition(MathUtils.random(0, getWidth()), MathUtils.random(0, getHeight()));
			cloud.moveBy(-cloud.getWidth()/2,cloud.getHeight()/2);
			addChild(cloud);
			clouds.add(cloud);
		}
	}

	protected void update (float delta) {
		super.update(delta);

		trailTime -= delta;
		// Spawns one trail per 0.1 s; the trail is centered under the plane and 30 px below its y.
		if (trailTime < 0){
			trailTime = 0.1f;
			MissileTrail t = poolTrail.obtain();

			t.setX(plane.getX()-t.getWidth()/2);
			t.setY(plane.getY() - 30);

			addChild(t);
			trails.add(t);
		}

		for (Cloud cloud: clouds) {
			// Each cloud falls at its own height per second, so a 60 px cloud moves 60 px/s. Once
			// its top passes below zero, it is reset and moved to the top edge.
			cloud.moveBy(0, -delta*cloud.getHeight());

			if (cloud.getTop() < 0) {
				cloud.reset();
				cloud.setY(getHeight());
			}
		}


		// The loop runs backwards so that removing an entry does not skip the next one. Trails
		// fall at 300 px/s and leave this list once off screen. Each trail's own act removes it
		// from the stage and frees it when its fade ends.
		for(int i = trails.size - 1; i >= 0; i--){
			MissileTrail t = trails.get(i);
			t.moveBy(0,-delta*300);

			if (t.getTop() < 0){
				trails.removeValue(t,true);
			}
		}
	}

	public boolean keyDown (int keycode) {
		boolean v;
		// BACK or ESCAPE exits the app and reports the key as handled.
		if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE ) {
			Gdx.app.exit();
			v = true;
		} else {
			v = super.keyDown(keycode);
		}
		return v;
	}

	@Override
	protected void onDelayCall(String code) {
		// "start" is the code scheduled by the play button.
		if (code.equals("start")) call(START);
	}
}
