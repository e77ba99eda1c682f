/*
 * Builds the end-of-level dialog on a GameScene and handles taps on it. The constructor loads the
 * dialog atlas and queues it for unloading, attaches the hidden frame and three invisible buttons
 * laid over it, and registers the buttons as touch areas. moveDialog later shows the frame, and
 * processItemClick maps a tapped area to level select, restart or next level.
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

public class WinDialog {
    private GameScene scene;
    private TaskSprite mainFrame;
    private UnseenButton levelSelectButton;
    private UnseenButton restartLevelButton;
    private UnseenButton nextLevelButton;

    public WinDialog(GameScene scene){
        this.scene = scene;
        ImageSheet dialogTextures = new ImageSheet("menu/win_dialog.atlas",1024,1024);
        TexturesUnloader.clearList.add(dialogTextures.getAtlas());

        TextureRegion mainFrameTexture = dialogTextures.getTexture("level_complete.png");
        // z-index 100 puts the frame above the game; the buttons at 101 sit over it.
        mainFrame = new TaskSprite(0,0,mainFrameTexture,100);
        // Runs once per dialog built, adding this level's stars to the running total.
        Constants.totalSumOfStars += Constants.CURRENT_LEVEL_STARS;
        scene.attachChild(mainFrame);
        mainFrame.setVisible(false);

        levelSelectButton = new UnseenButton(50,400,100,100,101);
        restartLevelButton = new UnseenButton(190,400,100,100,101);
        nextLevelButton = new UnseenButton(325,400,100,100,101);
        scene.attachChild(levelSelectButton);
        scene.attachChild(restartLevelButton);
        scene.attachChild(nextLevelButton);
        // Re-sorting makes the new z-indices take effect in drawing order.
        scene.sortChildren();
        scene.registerTouchArea(levelSelectButton);
        scene.registerTouchArea(restartLevelButton);
        scene.registerTouchArea(nextLevelButton);

    }
    public  void moveDialog(){
        Log.i("Tag","move dialog");
        // After a half-second delay the game is flagged finished and the frame shown; nothing
        // moves, and the handler fires once since it is not reset.
        TimerHandler moveCurrentLevelDialogFrame = new TimerHandler(0.5f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                scene.isGameFinished = true;
                mainFrame.setVisible(true);
            }});
        scene.registerUpdateHandler(moveCurrentLevelDialogFrame);
    }

    public void processItemClick(Scene.ITouchArea target){
        Log.i("WinDialog","win dialog");
        // Each button is checked in turn against the tapped area, and only the matching one acts.
        if (levelSelectButton.equals(target)){
            SoundsEnum.BUTTON_TAP.play();
            Constants.sceneManager.setLevelSelectScreen();
        }
        if (restartLevelButton.equals(target)){
            SoundsEnum.BUTTON_TAP.play();
            scene.isGameFinished = false;
            mainFrame.setVisible(false);
            scene.createNewLevel(scene.levelNumber);
        }
        if (nextLevelButton.equals(target)){
            SoundsEnum.BUTTON_TAP.play();
            Log.i("WinDialog","win dialog taped");
            // levelNumber is advanced before the range check, so past the last level it stays one
            // above the pack size while the pack screen opens; with a pack of 20, finishing level
            // 20 gives 21 and opens the pack screen.
            scene.levelNumber++;
            Constants.CURRENT_LEVEL = scene.levelNumber;
            if (scene.levelNumber <= Constants.NUMBER_OF_LEVELS_IN_PACK){
                scene.isGameFinished = false;
                mainFrame.setVisible(false);
                scene.createNewLevel(scene.levelNumber);
            }
            else
                Constants.sceneManager.setPackScreen();
        }
    }
}
