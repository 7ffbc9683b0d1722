/*
 * Boots the game, loads its shared assets and switches between the main menu, the plane selection
 * screen and the game level. create queues the atlas, sounds and music on an AssetManager and
 * shows a Preload screen; render then polls the manager each frame, and once loading ends it
 * builds the atlas, fonts and Media before opening the menu. Each screen reports back through a
 * StageGame.Callback, and the handlers dispose the current screen before building the next. Save
 * data, fonts, media, atlas and the host callback are static, so other screens read them directly.
 */
package com.dorbero.foizsdorie;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.boontaran.games.GdxGame;
import com.boontaran.games.Media;
import com.boontaran.games.StageGame;
import com.dorbero.foizsdorie.levels.Level;
import com.dorbero.foizsdorie.levels.Cloud;

public class GameApp extends GdxGame {
	
	public static boolean useLeaderBoard = true;
	public static boolean useMarketLink = true;

	private static final boolean PROFILE_GL = false;
	
	public static Media media;
	
	private AssetManager assetManager;    
	public static BitmapFont font1,font2,font3,font4;
	private MainMenu intro;
	private Level level;
	private boolean loading;
	
	private PlaneSelectScreen planeSelect;   
	
	/**
	 * Created in create and flushed on pause; screens read and change the player's stars, unlocks
	 * and selected plane through it.
	 */
	public static SaveData data;
	
	public static final int SHOW_INSTERSTITIALS = 2;
	public static final int OPEN_LEADERBOARD = 3;
	public static final int OPEN_MARKET = 4;
	public static final int SUBMIT_SCORE = 5;
	
	public static final int READY = 1;
	/**
	 * Host-side receiver of message codes, screen names and event labels; static so trackEvent can
	 * be reached from any screen.
	 */
	private static Callback callback;

	private static TextureAtlas atlas;


	public GameApp(Callback call) {
		super(480, 800);
		callback = call;
	}

	@Override
	public void create() {
		data = new SaveData();
		
		Gdx.input.setCatchBackKey(true);
        Gdx.input.setCatchMenuKey(true);
        
		// Only queues the files; the loading itself happens step by step in render while loading
		// is true.
		assetManager = new AssetManager();
        assetManager.load("images/pack.atlas",TextureAtlas.class);
        
        assetManager.load("sounds/button.mp3", Sound.class);
        assetManager.load("sounds/explosion.mp3", Sound.class);
        assetManager.load("sounds/powerup.mp3", Sound.class);
        assetManager.load("sounds/rocket.mp3", Sound.class);
        assetManager.load("sounds/star.mp3", Sound.class);
        
        assetManager.load("musics/music1.ogg",Music.class);
        assetManager.load("musics/music2.ogg",Music.class);
        
        loading = true;
        
        // Padding starts at 0 before any Level exists; the host can change it later through
        // setLevelTopPadding.
        Level.setTopPadding(0);

		// READY is sent before the assets finish loading, so the host hears it while the Preload
		// screen is still shown.
		callback.sendMessage(READY);
        
        setScreen(new Preload());
	}
	
	@Override
	public void pause() {
		if (data != null) data.flush();
		super.pause();
	}
	
	public static void trackEvent(String label) {
		callback.trackEvent(label);
	}
	
	private void onAssetsLoaded() {
		showIntro();
	}

	private void showIntro() {
		showIntro(null);
	}

	private void showIntro(Array<Cloud> clouds) {
		intro = new MainMenu(clouds);
		setScreen(intro);
		
		intro.setCallback(new StageGame.Callback() {
			
			@Override
			public void call(int code, int score) {
				if (code == MainMenu.START) {
					hideIntro();
					showLevel();
				} else if (code == MainMenu.SELECT_PLANE) {
					// The clouds are read before hideIntro, because hideIntro disposes the menu
					// and sets intro to null.
					Array<Cloud> clouds = intro.getClouds();
					hideIntro();
					showPlaneSelect(clouds);
				} else if (code == OPEN_LEADERBOARD) {
					callback.sendMessage(OPEN_LEADERBOARD);
				} else if (code == OPEN_MARKET) {
					callback.sendMessage(OPEN_MARKET);
				}
				
			}
		});
		
		callback.trackScreen("intro");
		
		GameApp.media.playMusic("music1.ogg");
	}
	
	private void hideIntro() {
		intro.dispose();
		intro = null;
	}

	private void showPlaneSelect(final Array<Cloud> clouds) {
		planeSelect = new PlaneSelectScreen(clouds);
		setScreen(planeSelect);

		planeSelect.setCallback(new StageGame.Callback() {
			@Override
			public void call(int code, int value) {
				if (code == PlaneSelectScreen.BACK) {
					hidePlaneSelect();
					// The same cloud array goes back to a new MainMenu.
					showIntro(clouds);
				} else if (code == PlaneSelectScreen.PLANE_UNLOCKED) {
					hidePlaneSelect();
					// The screen is rebuilt because the star total, unlock buttons and selection
					// box are only read when the screen is created.
					showPlaneSelect(clouds);
				}
			}
		});

		callback.trackScreen("plane_select");
	}

	private void hidePlaneSelect() {
		planeSelect.dispose();
		planeSelect = null;
	}
	
	private void showLevel() {
		level = new Level();
		setScreen(level);
		
		level.setCallback(new StageGame.Callback() {
			
			@Override
			public void call(int code, int score) {
				// Code 1 opens a fresh Level and code 2 returns to the menu with no clouds, both
				// after asking the host for an interstitial; codes 3 and 4 are only passed on to
				// the host.
				if (code == 1) {
					callback.sendMessage(SHOW_INSTERSTITIALS);
					hideLevel();
					showLevel();
				} else if (code == 2) {
					callback.sendMessage(SHOW_INSTERSTITIALS);
					hideLevel();
					showIntro();
				} else if (code == 3) {
					callback.sendMessage(OPEN_LEADERBOARD);
				} else if (code == 4) {
					callback.sendMessage(SUBMIT_SCORE);
				}
			}

		});
		
		callback.trackScreen("level");
		
		// The level track starts first and the menu track is then stopped; hideLevel stops it
		// again, and showIntro starts the menu track.
		GameApp.media.playMusic("music2.ogg");
		GameApp.media.stopMusic("music1.ogg");
	}
	
	private void hideLevel() {
		level.dispose();
		level = null;
		
		GameApp.media.stopMusic("music2.ogg");
	}
	
	/**
	 * The padding is stored statically so each later Level picks it up, and it is applied at once
	 * to a level that is already open.
	 */
	public void setLevelTopPadding(float padding) {
		Level.setTopPadding(padding);
		
		if (level != null) {
			level.applyTopPadding();
		}
	}
	
	@Override
	public void render() {
		super.render();
		
		if (loading) {
			// update loads one step per call and returns true once everything queued is ready, so
			// this block runs only once.
			if (assetManager.update()) {
				loading = false;
				
				atlas = assetManager.get("images/pack.atlas", TextureAtlas.class);

				createFonts();

				// Media has to exist before onAssetsLoaded, because showIntro plays music through
				// it; the mute state comes from the save data.
				media = new Media(assetManager,"sounds","musics");
				media.setMute(data.isMuted());

				onAssetsLoaded();
			}
		}
	
		// media stays null until loading has finished, so nothing is updated before then.
		if (media != null) media.update(Gdx.graphics.getDeltaTime());
	}
	
	private void createFonts() {
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/German Beauty.ttf"));

		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		// Mipmaps let the glyphs stay smooth when the fonts are drawn smaller than their generated
		// size.
		parameter.genMipMaps = true;
		parameter.minFilter= Texture.TextureFilter.MipMapLinearNearest;
		parameter.magFilter=Texture.TextureFilter.Linear;

		parameter.size = 28;
		font1 = generator.generateFont(parameter);

		parameter.size = 40;
		font2 = generator.generateFont(parameter);

		parameter.size = 32;
		font3 = generator.generateFont(parameter);

		parameter.size = 48;
		font4 = generator.generateFont(parameter);
		
		// The generator is only needed while the four fonts are made, at sizes 28, 40, 32 and 48;
		// the fonts stay usable after it is disposed.
		generator.dispose();
	}

	public static TextureAtlas getAtlas() {
		return atlas;
	}

	/**
	 * Only valid after render has loaded the atlas, since atlas is null until then; a name not in
	 * the atlas gives null.
	 */
	public static TextureRegion getRegion(String name) {
		return atlas.findRegion(name);
	}

	public static Image createImage(String regionName) {
		return new Image(GameApp.getRegion(regionName) );
	}

	public static ImageButton createButton(String regionName) {
		TextureRegionDrawable down = null;

		TextureRegionDrawable up = new TextureRegionDrawable(GameApp.getRegion(regionName) );

		// The pressed image is optional: with no "<name>_down" region, down stays null and the
		// button uses only the up image.
		if (GameApp.getRegion(regionName+"_down") != null )
			down = new TextureRegionDrawable(GameApp.getRegion(regionName+"_down") );

		return new ImageButton(up,down);
	}
}
