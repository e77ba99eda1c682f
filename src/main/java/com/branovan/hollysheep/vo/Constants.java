/*
 * Holds mutable static game state that the scenes, the saver and the texture helpers read and
 * write directly, with no accessors. The engine, context and resources fields start null and must
 * be assigned before ImageSheet, Preloader or any scene uses them.
 */
package com.branovan.hollysheep.vo;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.branovan.hollysheep.MainActivity;
import com.branovan.hollysheep.scenes.SceneManager;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Global settings and state shared across the game.
 */
public class Constants {
	public static Engine defaultEngine;
	public static BaseGameActivity defaultContext;
	public static TextureManager textureManager;
	public static MainActivity mainActivity;
	public static Resources defaultResources;
	public static SharedPreferences sharedPreferences;
	
	public static float STAGE_WIDTH = 480;
	public static float STAGE_HEIGHT = 800;
	
	/**
	 * These start at zero, and PackScene sizes its background sprite from them, so they must be
	 * set before a scene is built.
	 */
	public static float CAMERA_WIDTH = 0;
	public static float CAMERA_HEIGHT = 0;
	
	/**
	 * StagePosition multiplies by these, so PackScene snaps a pack at startX 100 to 100 * 1.5 =
	 * 150 when the scale is 1.5.
	 */
	public static float STAGE_SCALE_X = 1;
	public static float STAGE_SCALE_Y = 1;
	
	/* values of accelerometer are stored here. */
	public static float ACC_X = 0;
	public static float ACC_Y = 0;
	public static float ACC_Z = 0;
	
	/* is the device shaking? */
	public static boolean IS_SHAKE = false;
	
	public static boolean IS_MULTI_TOUCH = false;
	
	/** For level selection */
	public static int CURRENT_PACK = 1;
	public static int CURRENT_LEVEL = 1;
	public static int CURRENT_LEVEL_STARS = 3;
	
	public static int COMPLETED_LEVELS = 0;
	public static int NUMBER_OF_LEVELS = 50;
	public static int NUMBER_OF_LEVELS_IN_PACK = 15;
	public static int NUMBER_OF_UNLOCKED_PACKS = 0;
	
	public static boolean isLevelComplete = false; // When a level is completed or not.
	public static boolean isNeedRefresh = false; // Whether a refresh is needed.
	public static int REFRESH_COUNT = 0;
	
	public static SceneManager sceneManager = null;	
	public static String ASSETS_PLACEMENT = "gfx/";
	
	public static int totalSumOfStars = 0;
	
	/**
	 * Saver stores one hex digit for each entry, so each value must stay within 0 to 15, and a
	 * loaded string must not be longer than this array.
	 */
	public static int[] numberOfAvaibleLevels = {1, 1};
	
	public static boolean isMute = false;
}
