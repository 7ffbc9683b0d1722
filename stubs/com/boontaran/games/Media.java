// Stand-in for the com.boontaran library, which no registry serves: only what this project calls.
package com.boontaran.games;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.badlogic.gdx.utils.ObjectSet;

/**
 * Plays the sounds and musics loaded in an asset manager, by file name inside their folders.
 */
public class Media {
	private final AssetManager assetManager;
	private final String soundDir, musicDir;
	private final ObjectSet<String> playing = new ObjectSet<String>();
	// Seconds left, and the full time, of each music that fades out.
	private final ObjectFloatMap<String> fadeLeft = new ObjectFloatMap<String>();
	private final ObjectFloatMap<String> fadeTime = new ObjectFloatMap<String>();
	private boolean mute;

	public Media(AssetManager assetManager, String soundDir, String musicDir) {
		this.assetManager = assetManager;
		this.soundDir = soundDir;
		this.musicDir = musicDir;
	}

	private Music music(String name) {
		return assetManager.get(musicDir + "/" + name, Music.class);
	}

	public void playSound(String name) {
		if (!mute) assetManager.get(soundDir + "/" + name, Sound.class).play();
	}

	public void playMusic(String name) {
		Music music = music(name);
		fadeLeft.remove(name, 0);
		music.setLooping(true);
		music.setVolume(mute ? 0 : 1);
		music.play();
		playing.add(name);
	}

	public void stopMusic(String name) {
		music(name).stop();
		playing.remove(name);
		fadeLeft.remove(name, 0);
	}

	public void stopMusicFadeout(String name, float seconds) {
		if (!playing.contains(name)) return;
		fadeLeft.put(name, seconds);
		fadeTime.put(name, seconds);
	}

	/**
	 * Music keeps playing while muted, so unmuting lets it be heard again.
	 */
	public void setMute(boolean mute) {
		this.mute = mute;
		for (String name : playing) music(name).setVolume(mute ? 0 : 1);
	}

	public void update(float delta) {
		for (String name : fadeLeft.keys().toArray()) {
			float left = fadeLeft.get(name, 0) - delta;
			if (left <= 0) {
				stopMusic(name);
				continue;
			}
			fadeLeft.put(name, left);
			if (!mute) music(name).setVolume(left / fadeTime.get(name, 1));
		}
	}
}
