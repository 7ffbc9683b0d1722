/*
 * A toggle image that keeps the saved mute flag, the media mute and its own icon in step.
 */
package com.dorbero.foizsdorie;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Shows whether sound is on. A click flips it, saves it and applies it.
 */
public class SoundBtn extends Image {
	public SoundBtn() {
		// Starts with the on icon only to get a size; showState then picks the icon from the saved
		// flag.
		super(GameApp.getRegion("out/sound_on"));
		showState();
		addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				boolean mute = !GameApp.data.isMuted();
				GameApp.data.setMute(mute);
				GameApp.media.setMute(mute);
				// The click sound plays only when sound has just been turned on.
				if (!mute) GameApp.media.playSound("button.mp3");
				showState();
			}
		});
	}

	private void showState() {
		setDrawable(new TextureRegionDrawable(GameApp.getRegion(GameApp.data.isMuted() ? "out/sound_off" : "out/sound_on")));
	}
}
