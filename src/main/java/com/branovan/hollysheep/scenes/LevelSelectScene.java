/*
 * Shows the level grid for the current pack and starts the chosen level. The constructor loads the
 * sheet and background, registers itself as both area and scene touch listener, and builds a back
 * button plus one icon with a digit overlay per level. Icons past the pack's unlocked count show
 * the lock tile and never start a game. Choosing a level sets CURRENT_LEVEL and the
 * gameSceneIsLoading flag, which makes the scene ignore later touches.
 */
package com.branovan.hollysheep.scenes;

import com.branovan.hollysheep.enums.SoundsEnum;
import com.branovan.hollysheep.objects.TaskSprite;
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
import org.anddev.andengine.input.touch.detector.ClickDetector;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class LevelSelectScene extends Scene implements IOnSceneTouchListener,
		IOnAreaTouchListener {

	private SpriteBackground background;
	private ClickDetector mClickDetector;
	private Scene scene = this;
	private ImageSheet imageSheet;

	private TaskTiledSprite backButton;
	private TaskTiledSprite[] buttons, digits;
	private TaskSprite[] levels;
	private String PACK_ASSETS_PLACEMENT = "level_select/";

	private int numberOfLevels = Constants.NUMBER_OF_LEVELS_IN_PACK;
	private int startX = 38, startY = 15, paddingX = 40, paddingY = 10, rows = 5, columns = 3;
	
	private boolean gameSceneIsLoading = false;

	public LevelSelectScene() {
		
		imageSheet = new ImageSheet(PACK_ASSETS_PLACEMENT+"level_select.atlas",
				1024, 1024);
		
		TexturesUnloader.add(imageSheet);
		
		this.detachChildren();
		initBackground();
		setBackground();
		this.setOnAreaTouchListener(this);
		this.setOnSceneTouchListener(this);
		createLevelSelectScene();
	}

	private void createLevelSelectScene() {
		this.detachChildren();
		backButton = new TaskTiledSprite(40, 626, imageSheet.getTiledTexture("back.png", 2, 1), 0,3);

		buttons = new TaskTiledSprite[] { backButton };

		for (TiledSprite button : buttons) {
			registerTouchArea(button);
			attachChild(button);
		}
		
		levels = new TaskSprite[numberOfLevels];
		digits = new TaskTiledSprite[numberOfLevels];
		
		TextureRegion levelSpriteTexture = imageSheet.getTexture("level_icon.png");
		
		for (int i=0; i < numberOfLevels; i++)
		{
			// Icon i goes to column i % columns, row i / columns; for i = 4 with three columns
			// that is x = 38 + (40 + w), y = 15 + (10 + h), w and h being the icon size.
			levels[i] = new TaskSprite(startX+(paddingX+levelSpriteTexture.getWidth())*(i%(columns)), startY+(paddingY+levelSpriteTexture.getHeight())*(i/(columns)), levelSpriteTexture , 5);
		
			registerTouchArea(levels[i]);
			attachChild(levels[i]);
			
			// The digit overlay shares its icon's position and shows tile i of the 4x4 digits
			// sheet, so level i+1 uses tile i.
			digits[i] = new TaskTiledSprite(startX+(paddingX+levelSpriteTexture.getWidth())*(i%(columns)), startY+(paddingY+levelSpriteTexture.getHeight())*(i/(columns)), imageSheet.getTiledTexture("digits.png", 4, 4 ), i, 6);
			
			attachChild(digits[i]);
			
		}
		
		// Locked levels show the lock tile instead of a digit
		for (int i = Constants.numberOfAvaibleLevels[Constants.CURRENT_PACK - 1]; i < numberOfLevels; i++)
			digits[i].setCurrentTileIndex(numberOfLevels);
		
		
	}

	public boolean onAreaTouched(TouchEvent event, ITouchArea area, float x,
			float y) {
		// gameSceneIsLoading is never cleared here, so once a level is chosen every later touch is
		// ignored.
		if (!gameSceneIsLoading){
		if (event.isActionDown()) {
			for (TiledSprite button : buttons) {
				if (button.equals(area)) {
					button.setCurrentTileIndex(1);
					break;
				}
			}
			
			// Only unlocked icons are tested, so locked icons, though registered as touch areas,
			// start nothing.
			for (int i = 0; i < Constants.numberOfAvaibleLevels[Constants.CURRENT_PACK-1]; i++)
			{
				if (levels[i].equals(area)){
					SoundsEnum.BUTTON_TAP.play();
					Constants.CURRENT_LEVEL = i+1;
					// Set before the switch so further taps while loading cannot request a second
					// game scene.
					gameSceneIsLoading = true;
					Constants.sceneManager.setGameScreen(Constants.CURRENT_PACK, Constants.CURRENT_LEVEL);
				}
			}
		}
		
		// Back acts on release over the button and does not check that it was pressed first.
		if (event.isActionUp())
		{
		// Back
			if (backButton.equals(area)) {
				SoundsEnum.BUTTON_TAP.play();
				Constants.sceneManager.setPackScreen();
			}
		}
		}
		return false;
	}

	public boolean onSceneTouchEvent(Scene scene, TouchEvent event) {
		// Any release anywhere returns the back button to tile 0; onAreaTouched returns false, so
		// releases over the button reach here too.
		if (event.isActionUp()){
			for (int i=0; i < buttons.length; i++)
				buttons[i].setCurrentTileIndex(0);
		return false;}
		return false;
	}

	// ------------------------------ Background
	// ---------------------------------------//
	private void initBackground() {
		// The atlas is registered with TexturesUnloader and loaded, then the shared base path is
		// reset before level_select/background.jpg is read and stretched to the camera size.
		BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(512,
				1024, TextureOptions.BILINEAR);
		TexturesUnloader.add(bitmapTextureAtlas);
		Constants.defaultEngine.getTextureManager().loadTexture(
				bitmapTextureAtlas);

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(Constants.ASSETS_PLACEMENT);
		TextureRegion texture = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bitmapTextureAtlas, Constants.defaultContext,
						PACK_ASSETS_PLACEMENT + "background.jpg", 0, 0);

		background = new SpriteBackground(new Sprite(0, 0,
				Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, texture));
	}

	private void setBackground() {
		this.setBackground(background);
	}
}
