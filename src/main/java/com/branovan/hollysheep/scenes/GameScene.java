/*
 * Builds and runs one puzzle level. The constructor shows a preloader and starts an AsyncTask from
 * the UI thread. The task's background step calls createScene to load the image sheets, sprites,
 * top controls, dialogs and the Board from a level XML asset. Its UI-thread completion calls
 * runScene, which attaches everything and registers touch areas. Taps are routed by the
 * isGameFinished and isGamePaused flags, and restart refreshes the existing board with a reparsed
 * level rather than rebuilding the scene.
 */
package com.branovan.hollysheep.scenes;

import android.os.AsyncTask;
import android.util.Log;

import com.branovan.hollysheep.enums.SoundsEnum;
import com.branovan.hollysheep.objects.Board;
import com.branovan.hollysheep.objects.PauseDialog;
import com.branovan.hollysheep.objects.TaskSprite;
import com.branovan.hollysheep.objects.UnseenButton;
import com.branovan.hollysheep.objects.WinDialog;
import com.branovan.hollysheep.vo.Constants;
import com.branovan.hollysheep.vo.ImageSheet;
import com.branovan.hollysheep.vo.LevelParser;
import com.branovan.hollysheep.vo.Preloader;
import com.branovan.hollysheep.vo.TexturesUnloader;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.IOnAreaTouchListener;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class GameScene extends Scene implements IOnAreaTouchListener
{
	
	private Board board;
	public UnseenButton pauseButton, restartButton, helpButton;
	public WinDialog winDialog;
	public PauseDialog pauseDialog;
	
	private TaskSprite upBar, downBar, instruction, hint;
	private BitmapTextureAtlas backgroundAtlas;
	private ImageSheet imageSheet, hintImageSheet, instructionImageSheet;
	
	private String PACK_ASSETS_PLACEMENT = "game/";
	private String backgroundName = "background.jpg";
	/**
	 * Both flags are public and nothing in this class assigns them; onAreaTouched reads them on
	 * every tap to choose who receives it.
	 */
	public boolean isGameFinished = false, isGamePaused = false;
	// Stream for reading the level file
	private InputStream in = null;
	// Parser for level files
	LevelParser levelParser; 

	
	public int levelNumber;
	int packNumber;
	
	public GameScene(int packNumber, int levelNumber) 
	{
		this.levelNumber = levelNumber;
		this.packNumber = packNumber;
		
		Preloader.showPreloader(this);
		
		// AsyncTask is created and executed on the UI thread, so the constructor returns while the
		// level is still being built.
		Constants.defaultContext.runOnUiThread(new Runnable(){

			@Override
			public void run() {
				new setGameScene().execute();
				
			}});
	}
	
	/**
	 * doInBackground runs createScene off the UI thread; onPostExecute then runs runScene on the
	 * UI thread, which needs every object createScene made.
	 */
	class setGameScene extends AsyncTask<Void, Void, Boolean>
	{
		@Override
		protected Boolean doInBackground(Void... arg0) {
			publishProgress();
			
			createScene();
			
			return true;
		}
		
		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
			
			
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			try{
				runScene();
			} catch (IllegalArgumentException e) {
				
			}
		}
	}
	
	/**
	 * createAtlas must come first because getTexture reads imageSheet, and the level stream must
	 * be open before Board is built from levelParser.parse(in); for pack 2, level 5 the asset is
	 * levels/pack2/level5.xml.
	 */
	public void createScene()
	{	
		// ImageSheets
		createAtlas(512,1024);
		createHintSprite();
		createInstrucitonSprite();
		
		// Sprites
		upBar = new TaskSprite(0, 0, getTexture("up_bar.png"), 10);
		downBar = new TaskSprite (0, 580, getTexture("down_bar.png"), 10);
		
		pauseButton = new UnseenButton(0, 0, 100, 100, 11);
		restartButton = new UnseenButton(100, 0, 100, 100, 11);
		helpButton = new UnseenButton(380, 0, 100, 100, 11);
		
		// Vo.LevelParser
		levelParser = new LevelParser();
		
			 try {
				 in=Constants.defaultResources.getAssets().open("levels/pack"+packNumber+"/level"+levelNumber+".xml");

				 Log.i("GameScene", "levels/level" + levelNumber + ".xml");
				 }
			    catch (IOException e) {
			          Log.i("TAG", "WASTED!");
			    }
			 
		// Dialogs
		
		winDialog = new WinDialog(this);
		pauseDialog = new PauseDialog(this);
		
		// Board
		backgroundAtlas = new BitmapTextureAtlas(512,
				1024,
				TextureOptions.BILINEAR);
		board = new Board(0, 100, getTexture("board.png"), this, levelParser.parse(in));
	}
	
	/**
	 * The hint is already attached by createHintSprite, and instruction exists only for pack 1
	 * levels 1 to 3, hence the null check; touch areas are registered last.
	 */
	private void runScene(){
		// Adding to the scene
		this.attachChild(upBar);
		this.attachChild(downBar);
		this.attachChild(pauseButton);
		this.attachChild(restartButton);
		this.attachChild(helpButton);
		if (instruction != null)
			this.attachChild(instruction);
		
		board.attachToScene();
		board.registerTouchArea();
		
		this.setBackground(new SpriteBackground(new TaskSprite(0,0, getBackgroundTexture(backgroundName), 0)));
		
		// Specify the right order
		this.sortChildren();
		
		// And report to listeners
		this.registerTouchArea(pauseButton);
		this.registerTouchArea(restartButton);
		this.registerTouchArea(helpButton);
		this.setOnAreaTouchListener(this);
	}

	/**
	 * Only action-down is handled, in priority order: finished goes to winDialog, paused to
	 * pauseDialog, else the three controls, then board.processTap; true is returned only when a
	 * control or winDialog took it.
	 */
	public boolean onAreaTouched(TouchEvent event, ITouchArea area, float X, float Y) {
		
		if (event.isActionDown())
		{
			Log.i("OnAreaTouched", "onActionDown");
		if (isGameFinished)
		{
			winDialog.processItemClick(area);
			Log.i("TAG", "checkWin()");
			return true;
		}
		
		if (!isGamePaused )
		
		{
			if (pauseButton.equals(area))
			{
				SoundsEnum.BUTTON_TAP.play();
				pauseDialog.show();
				return true;
			}
		
		// Restart Button
		if (restartButton.equals(area))
		{
			SoundsEnum.BUTTON_TAP.play();
			// Reloads the current level in place.
			createNewLevel(levelNumber);
			return true;
		}
		
		// Help Button
		if (helpButton.equals(area))
		{
			SoundsEnum.BUTTON_TAP.play();
			// Toggles the hint overlay that createHintSprite attached hidden.
			if (hint.isVisible())
			{
				hint.setVisible(false);
			} else
			{
				hint.setVisible(true);
			}
			
			return true;
		}
		
		board.processTap(area);
		} else
		{
			pauseDialog.processItemClick(area);
		}
		}
		return false;
	}
	
	protected TextureRegion getBackgroundTexture(String name) {
		// The asset base path is static and shared by every scene, so it is set again before
		// reading game/<name> into a fresh, loaded atlas at 0,0.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(Constants.ASSETS_PLACEMENT);
		
		backgroundAtlas = new BitmapTextureAtlas(512, 1024,
				TextureOptions.BILINEAR);
		TexturesUnloader.clearList.add(backgroundAtlas);
		Constants.defaultEngine.getTextureManager().loadTexture(backgroundAtlas);

		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				backgroundAtlas, Constants.defaultContext, PACK_ASSETS_PLACEMENT
						+ name, 0, 0);
	}

	protected void createAtlas (int width,int height){
		imageSheet = new ImageSheet(
				PACK_ASSETS_PLACEMENT+"game.atlas", width, height);
		TexturesUnloader.add(imageSheet);
	}
	
	public TextureRegion getTexture(String name){
		return imageSheet.getTexture(name);
	}
	
	public void createHintSprite(){
		hintImageSheet = new ImageSheet(PACK_ASSETS_PLACEMENT+"hint.atlas", 512, 1024);
		TexturesUnloader.add(hintImageSheet);
		hint = new TaskSprite (0,100,hintImageSheet.getTexture("arrows.png"), 10);
		this.attachChild(hint);
		hint.setVisible(false);
		
	}
	
	/**
	 * Detaches any previous overlay, then makes one only for CURRENT_PACK 1 and levelNumber up to
	 * 3, e.g. instruction2.png for level 2; each call loads another sheet.
	 */
	public void createInstrucitonSprite(){
		instructionImageSheet = new ImageSheet(PACK_ASSETS_PLACEMENT+"instructions.atlas", 512, 1024);
		TexturesUnloader.add(instructionImageSheet);
		if (instruction != null)
			this.detachChild(instruction);
		
		if (Constants.CURRENT_PACK == 1)
		if ( levelNumber <= 3)
			instruction = new TaskSprite (75,180,instructionImageSheet.getTexture("instruction"+levelNumber+".png"), 10);
	}
	/**
	 * Opens levels/pack<packNumber>/level<level>.xml, rebuilds the instruction overlay, then
	 * passes the parsed level to board.refresh.
	 */
	public void createNewLevel(int level){
		
			 try {
				 in=Constants.defaultResources.getAssets().open("levels/pack"+packNumber+"/level"+level+".xml");
				 }
			    catch (IOException e) {
			          Log.i("TAG", "WASTED!");
			    }
			 
			
			
			 createInstrucitonSprite();
			 
		if (Constants.CURRENT_PACK == 1)
		if (levelNumber <= 3)
			this.attachChild(instruction);
			
			// Board
			board.refresh(levelParser.parse(in));
	}
}
