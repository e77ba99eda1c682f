/*
 * Shows the main menu: play and options buttons over a full-screen background. Each button uses
 * tile 0 as normal and tile 1 as pressed. A press over a button selects tile 1, a release over a
 * pressed button performs its action, and any release on the scene resets every button to tile 0.
 * Play asks sceneManager for the pack screen, and options starts an Android view intent.
 */
package com.branovan.hollysheep.scenes;

import android.content.Intent;
import android.net.Uri;

import com.branovan.hollysheep.enums.SoundsEnum;
import com.branovan.hollysheep.objects.TaskTiledSprite;
import com.branovan.hollysheep.vo.Constants;
import com.branovan.hollysheep.vo.ImageSheet;
import com.branovan.hollysheep.vo.TexturesUnloader;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.IOnAreaTouchListener;
import org.anddev.andengine.entity.scene.Scene.IOnSceneTouchListener;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class MenuScene extends Scene implements IOnSceneTouchListener,
		IOnAreaTouchListener {
	
	private TaskTiledSprite playButton, optionsButton;
	private TaskTiledSprite[] buttons;
	
	private ImageSheet imageSheet;
	
	private String PACK_ASSETS_PLACEMENT = "menu/";

	private SpriteBackground background;

	public MenuScene() {
		
		// One 1024x512 sheet, registered with TexturesUnloader, holds both button textures.
		imageSheet = new ImageSheet(PACK_ASSETS_PLACEMENT+"menu.atlas",
				1024, 512);
		
		TexturesUnloader.add(imageSheet);
		
		this.detachChildren();
		initBackground();
		setBackground();
		this.setOnAreaTouchListener(this);
		this.setOnSceneTouchListener(this);
		createMenuScene();

	}

	// ------------------------- MainMenu things
	// ---------------------------------------//

	private void createMenuScene() {
		this.detachChildren();
		playButton = new TaskTiledSprite(77, 351, imageSheet.getTiledTexture("play.png", 1, 2), 0,3);
		optionsButton = new TaskTiledSprite(77, 488, imageSheet.getTiledTexture("options.png", 1, 2), 0, 3);

		buttons = new TaskTiledSprite[] { playButton,
				optionsButton };

		for (TiledSprite button : buttons) {
			registerTouchArea(button);
			attachChild(button);
		}
	}

	// ------------------------------ Touching -------------------------------//

	public boolean onAreaTouched(TouchEvent event, ITouchArea area, float x,
			float y) {
		// A press shows the matching button's tile 1; the loop breaks at the first match.
		if (event.isActionDown()) {
			for (TiledSprite button : buttons) {
				if (button.equals(area)) {
					button.setCurrentTileIndex(1);
					break;
				}
			}
		}
		// A release opens only a pressed button, so the end of a tap that switched to this scene
		// opens nothing.
		if (event.isActionUp()) {
			if (playButton.equals(area) && playButton.getCurrentTileIndex() == 1) {
				SoundsEnum.BUTTON_TAP.play();
				Constants.sceneManager.setPackScreen();
			}
			
			if (optionsButton.equals(area) && optionsButton.getCurrentTileIndex() == 1) {
				SoundsEnum.BUTTON_TAP.play();
				// Hands off to whatever activity handles an ACTION_VIEW of this market: URI.
				Constants.mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.branovan.hollysheep")));
			}
		}
		return false;
	}

	public boolean onSceneTouchEvent(Scene scene, TouchEvent event) {
		// onAreaTouched returns false, so the engine passes each release on here after the pressed
		// tile was checked; resetting then also clears a press dragged off its button.
		if (event.isActionUp()){
			for (int i=0; i < buttons.length; i++)
				buttons[i].setCurrentTileIndex(0);
		return false;}
		return false;
	}
	
	// ------------------------- Background
	// ---------------------------------------//

	private void initBackground() {
		// Loads a 512x1024 atlas registered with TexturesUnloader, resets the shared asset base
		// path, and stretches menu/menu_back.jpg to the camera size.
		BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(512,
				1024, TextureOptions.BILINEAR);
		TexturesUnloader.add(bitmapTextureAtlas);
		Constants.defaultEngine.getTextureManager().loadTexture(
				bitmapTextureAtlas);

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(Constants.ASSETS_PLACEMENT);
		TextureRegion texture = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bitmapTextureAtlas, Constants.defaultContext,
						PACK_ASSETS_PLACEMENT + "menu_back.jpg", 0, 0);

		this.background = new SpriteBackground(new Sprite(0, 0,
				Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, texture));
	}

	private void setBackground() {
		this.setBackground(background);
	}
}
