package com.branovan.hollysheep.vo;

import com.branovan.hollysheep.objects.TaskSprite;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
*	Represents the loading screen.
*	Imports jpg file and shows it to the player while the game is loading.
*/
public class Preloader {
	private static TextureRegion preloader;
	private static BitmapTextureAtlas backgroundAtlas;
	
	/**
	 * Preloads the preloader graphics for the loading screen.
	 */
	public static void init() {
		backgroundAtlas = new BitmapTextureAtlas(512, 1024, TextureOptions.BILINEAR);
		Constants.defaultEngine.getTextureManager().loadTexture(backgroundAtlas);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(Constants.ASSETS_PLACEMENT);
		preloader = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundAtlas, 
				Constants.defaultContext, "menu/preloader.jpg", 0, 0);
	}
	
	/**
	 * Sets the preloader graphics as the background of the given scene.
	 * 
	 * @param pScene scene in which the preloader is shown
	 */
	public static void showPreloader(Scene pScene) {
		pScene.setBackground(new SpriteBackground(new TaskSprite(0f, 0f, preloader, 0)));
		pScene.sortChildren();
	}
}
