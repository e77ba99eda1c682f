package com.branovan.hollysheep.scenes;

import android.util.Log;

import com.branovan.hollysheep.enums.SoundsEnum;
import com.branovan.hollysheep.objects.TaskSprite;
import com.branovan.hollysheep.objects.TaskTiledSprite;
import com.branovan.hollysheep.utils.StagePosition;
import com.branovan.hollysheep.vo.Constants;
import com.branovan.hollysheep.vo.ImageSheet;
import com.branovan.hollysheep.vo.TexturesUnloader;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ClickDetector;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
* Represents the pack selection screen of the game.
* Initializing the background, the listeners, the buttons and the scrollable packs.
*/
public class PackScene extends Scene implements Scene.IOnSceneTouchListener, Scene.IOnAreaTouchListener,
		ClickDetector.IClickDetectorListener, ScrollDetector.IScrollDetectorListener {

	private Scene scene = this;  // Reference to this scene
	private SpriteBackground background; // declares the Background of the Scene
	private String PACK_ASSETS_PLACEMENT = "pack_select/";
	private SurfaceScrollDetector mScrollDetector;
	private ClickDetector mClickDetector;

	private TaskSprite[] packs;
	private TaskTiledSprite[] buttons;
	private TaskTiledSprite backButton;
	private ImageSheet imageSheet;
	private int numberOfPacks = 3;
	private int numberOfAvaible = 2;
	private int startX = 100;
	private int startY = 160;
	private int paddingX = 80;
	private int visiblePart = 20;
	private float leftEdge;
	private float rightEdge;
	private float dx;
	
	public PackScene() {
		imageSheet = new ImageSheet(PACK_ASSETS_PLACEMENT + "pack_select.atlas", 1024, 1024);
		TexturesUnloader.add(imageSheet);
		mScrollDetector = new SurfaceScrollDetector(this);
		this.detachChildren();
		initBackground(); // Calls the method witch initialize the Background field
		this.setBackground(); // This method Sets the Background loaded on the initBackground();
		this.setOnAreaTouchListener(this); // this line sets this scene to listen on the Touch Area
		this.setOnSceneTouchListener(this); // Scene to listen on the Touch
		createPackScene();
		mClickDetector = new ClickDetector(this);
	}

	private void createPackScene() {
		
		// delete all previously created buttons and display
		this.detachChildren();
		
		backButton = new TaskTiledSprite(40, 626, 
				imageSheet.getTiledTexture("back.png", 2, 1), 0, 3);
		
		buttons = new TaskTiledSprite[]{backButton};
		
		for (TiledSprite button : buttons) {
			registerTouchArea(button);
			attachChild(button);
		}
		
		packs = new TaskSprite[numberOfPacks];
		
		for (int i = 0; i < numberOfPacks; i++) {
			TextureRegion packIconTextureRegion = imageSheet.getTexture("pack" + (i + 1) + ".png");
			packs[i] = new TaskSprite(startX + (paddingX + packIconTextureRegion.getWidth()) * i, 
					startY, packIconTextureRegion, 5);
			registerTouchArea(packs[i]);
			attachChild(packs[i]);
		}
		
		leftEdge = packs[1].getX();
		rightEdge = visiblePart - packs[packs.length - 1].getWidth();
		
		mClickDetector = new ClickDetector(this);
	}
	
	/**
	 * Method is called automatically when an event occurred on a registered touch area.
	 * Shows the pressed state of a button.
	 * 
	 * @param pSceneTouchEvent the action, argument of the event. (Parameter check boolean pSceneTouchEvent.isActionDown())
	 * @param pTouchArea the touch area which was touched
	 * @param pTouchAreaLocalX the local X coordinate of the touch in the touch area
	 * @param pTouchAreaLocalY the local Y coordinate of the touch in the touch area
	 */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// some touch event argument to decide what the program will do 
		if (pSceneTouchEvent.isActionDown()) {
			for (TiledSprite button : buttons) {
				if (button.equals(pTouchArea)) {
					button.setCurrentTileIndex(1);
					return false;
				}
			}
		}
		return false;
	}

	/**
	 * Listening on the Scene Touch / Drag / Drop.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent pSceneTouchEvent) {
		mScrollDetector.onTouchEvent(pSceneTouchEvent);
		
		if (dx == 0) {			
			mClickDetector.onTouchEvent(pSceneTouchEvent);
		}
		
		if (pSceneTouchEvent.isActionUp()) {
			for (int i = 0; i < buttons.length; i++) {
				buttons[i].setCurrentTileIndex(0);
			}
			
			float leftMinOffset = 0;
			
			if (packs[0].getX() > startX) { // starts from right
				leftMinOffset = StagePosition.applyH(startX) - packs[0].getX();
			} 
			
			else if (packs[packs.length - 1].getX() < startX) { // last pack is left of the start position
				leftMinOffset = StagePosition.applyH(startX) - packs[packs.length - 1].getX();
			} 
			
			else {						
				if (dx < 0) { // swiping to left
					for (int i = packs.length - 1; i >= 0; i--) {
						if (packs[i].getX() - startX < leftMinOffset) {
							leftMinOffset = StagePosition.applyH(startX) - packs[i+1].getX();
							break;
						}
					}
				}
			}
			
			
			if (dx > 0) { // swiping to right
				// From the second pack, as the one before it snaps into the start place.
				for (int i = 1; i < packs.length; i++) {
					if (packs[i].getX() - startX > leftMinOffset) {
						leftMinOffset = StagePosition.applyH(startX) - packs[i-1].getX();
						break;
					}
				}
			}
			
			for (int i = 0; i < packs.length; i++) {
				packs[i].moveXTaskSprite(this, packs[i].getX() + leftMinOffset, 10, 1);
			}
			
			this.dx = 0;
		}
		
		return false;
	}


	@Override
	public void onClick(ClickDetector pClickDetector, TouchEvent pSceneTouchEvent) {
		Log.i("MainMenuOnAreaTouched", "TAP");
		if (backButton.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
			SoundsEnum.BUTTON_TAP.play();
			Constants.sceneManager.setMainMenuScreen();
		}
		
		for (int i = 0; i < numberOfAvaible; i++) {
			if (packs[i].contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) &&
					packs[i].getX() == StagePosition.applyH(startX) &&
					packs[i].getY() == StagePosition.applyV(startY)) {
				SoundsEnum.BUTTON_TAP.play();
				Constants.CURRENT_PACK = i + 1;
				Constants.sceneManager.setLevelSelectScreen();				
		    }
		}
	}
	
	/**
	* Preparing the Background for the scene. This method is called from the Constructor.
	* Creates a BitmapTextureAtlas object, loads it with the texture manager and adds it
	* to the TexturesUnloader. Creates a TextureRegion from the Assets directory, puts it
	* in a Sprite and uses the Sprite for the SpriteBackground.
	*/	
	private void initBackground() {
		BitmapTextureAtlas backgroundAtlas = new BitmapTextureAtlas(512, 1024, TextureOptions.BILINEAR); // Create a bitmap for everything we want
		TexturesUnloader.add(backgroundAtlas);
		Constants.defaultEngine.getTextureManager().loadTexture(backgroundAtlas); // Load the atlas through the texture manager
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(Constants.ASSETS_PLACEMENT); // Set the base path of the Assets directory
		TextureRegion texture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundAtlas, 
				Constants.defaultContext, PACK_ASSETS_PLACEMENT + "background.jpg", 0, 0); // Create the TextureRegion (texture)
		background = new SpriteBackground(
				new Sprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, texture));
	}

	private void setBackground() {
		this.setBackground(background);

	}

	/* HERE BEGINS SCROLLING */	
	/**
	 * Listening on the screen drag and scrolls if needed.
	 */	
	@Override
	public void onScroll(ScrollDetector pScrollDetector, TouchEvent pTouchEvent, float pDistanceX, float pDistanceY) {
		if (packs[0].getX() + pDistanceX < leftEdge && packs[packs.length - 1].getX() + pDistanceX > rightEdge) {
			Log.i("TAG", "dx = " + pDistanceX);
			
			if (pDistanceX != 0) {			
				this.dx = pDistanceX;
			}
			
			for (int i = 0; i < packs.length; i++) {
				packs[i].setPosition(packs[i].getX() + pDistanceX, packs[i].getY());
			}
		}
	}

}
