/*
 * Loads the game's three sound effects and its looping theme music into static fields that the
 * rest of the game plays directly. It reads Constants.defaultEngine and Constants.defaultContext,
 * so init only works after MainActivity.onLoadEngine has set them.
 */
package com.branovan.hollysheep.enums;

import com.branovan.hollysheep.vo.Constants;

import java.io.IOException;
import java.util.ArrayList;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;

public class SoundsEnum {

	public static Sound BUTTON_TAP = null;
	public static Sound FALL = null;
	public static Sound BLEATING = null;
	public static Music THEME_MUSIC = null;
	
	public static ArrayList<Music> unloadList = new ArrayList<Music>();

	public static void init() {
		// The base path must be set before the create calls, because the file names below are
		// resolved under the assets folder mfx/.
		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");

		// A single try covers every load, so one IOException leaves that field and all later ones
		// null; for example, if fall.mp3 fails, FALL, BLEATING and THEME_MUSIC stay null.
		try {
			BUTTON_TAP = SoundFactory.createSoundFromAsset(
					Constants.defaultEngine.getSoundManager(),
					Constants.defaultContext, "button_tap.mp3");
			FALL = SoundFactory.createSoundFromAsset(
					Constants.defaultEngine.getSoundManager(),
					Constants.defaultContext, "fall.mp3");
			BLEATING = SoundFactory.createSoundFromAsset(
					Constants.defaultEngine.getSoundManager(),
					Constants.defaultContext, "bleating.mp3");
			BLEATING.setVolume(0.1F);
			
			THEME_MUSIC = MusicFactory.createMusicFromAsset(Constants.defaultEngine.getMusicManager(), Constants.defaultContext, "theme.mp3");
			THEME_MUSIC.setLooping(true);
			THEME_MUSIC.setVolume(.5F);
		} catch (IOException e) {
		}
	}

}
