/*
 * Builds a pause overlay on a GameScene: a hidden frame sprite plus three invisible tap buttons,
 * all attached and registered as touch areas once in the constructor. show() raises the scene's
 * isGamePaused flag and reveals the frame. hide() conceals the frame and clears the flag after a
 * short timer. processItemClick() maps a touched area to going to level select, resuming, or
 * skipping to the next level.
 */
package com.branovan.hollysheep.objects;

import android.util.Log;

import com.branovan.hollysheep.enums.SoundsEnum;
import com.branovan.hollysheep.scenes.GameScene;
import com.branovan.hollysheep.vo.Constants;
import com.branovan.hollysheep.vo.ImageSheet;
import com.branovan.hollysheep.vo.TexturesUnloader;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class PauseDialog{
	private TaskSprite mainFrame;
	private UnseenButton levelSelectButton;
	private UnseenButton continueLevelButton;
	private UnseenButton skipLevelButton;
	private GameScene scene;

	
	
	public PauseDialog(GameScene scene) { 
		this.scene = scene;

		ImageSheet pauseImageSheet =  new ImageSheet("menu/pause.atlas", 1024, 1024);
		TexturesUnloader.clearList.add(pauseImageSheet.getAtlas());

		TextureRegion pauseFrameTextureRegion = pauseImageSheet.getTexture("pause.png") ;
		
		mainFrame =new TaskSprite(0, 0, pauseFrameTextureRegion, 100);
		Constants.totalSumOfStars += Constants.CURRENT_LEVEL_STARS ;
		scene.attachChild(mainFrame);
		mainFrame.setVisible(false);
					
		// All three buttons share row 400 and a 100×100 size. Their z-index of 101 keeps them
		// above the frame's 100 once sortChildren() reorders the scene.
		levelSelectButton = new UnseenButton(50,400, 100, 100, 101);
		continueLevelButton = new UnseenButton(190,400, 100, 100, 101);
		skipLevelButton = new UnseenButton (325,400, 100, 100, 101);
		
		scene.attachChild(levelSelectButton);
		scene.attachChild(continueLevelButton);
		scene.attachChild(skipLevelButton);
		
		scene.sortChildren();
		scene.registerTouchArea(levelSelectButton);
		scene.registerTouchArea(continueLevelButton);
		scene.registerTouchArea(skipLevelButton);
	}
	
	
	
	public void show() {
		Log.i("Tag", "move dialog");
		// Only the frame becomes visible here; the buttons' touch areas stay registered the whole
		// time, whether the dialog is shown or not.
		scene.isGamePaused = true;
		
		mainFrame.setVisible(true);
	}
	
	public void hide() {
		mainFrame.setVisible(false);
		// Resume the game slightly later so the closing tap is not handled by the game itself
		scene.registerUpdateHandler(new TimerHandler(0.01f, new ITimerCallback() {			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				scene.isGamePaused  =false;
			}
		}));
	}
	
	
	public void processItemClick(Scene.ITouchArea target) {	
		Log.i("WinDialog", "pause dialog");

		if (levelSelectButton.equals(target)) {
			 SoundsEnum.BUTTON_TAP.play();
			 Constants.sceneManager.setLevelSelectScreen();
		} ;
		if (continueLevelButton.equals(target)) {
			SoundsEnum.BUTTON_TAP.play();
			PauseDialog.this.hide();
		} ;
		
		if (skipLevelButton.equals(target)) {
			SoundsEnum.BUTTON_TAP.play();
			Log.i("WinDialog", "win dialog taped");
			// Example with 12 levels per pack: skipping from level 12 makes CURRENT_LEVEL 13,
			// which fails the check below and leads to the main menu instead of a game screen.
			Constants.CURRENT_LEVEL+=1;
		
		if (Constants.CURRENT_LEVEL <= Constants.NUMBER_OF_LEVELS_IN_PACK)
			Constants.sceneManager.setGameScreen(Constants.CURRENT_PACK, Constants.CURRENT_LEVEL);
		
		else 
			Constants.sceneManager.setMainMenuScreen();
		
			
		} ;
	}
	
	
}
