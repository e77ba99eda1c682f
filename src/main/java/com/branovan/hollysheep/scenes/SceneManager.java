package com.branovan.hollysheep.scenes;

import com.branovan.hollysheep.MainActivity;
import com.branovan.hollysheep.vo.TexturesUnloader;

import org.anddev.andengine.entity.scene.Scene;

/**
* Singleton which switches between the scenes of the game.
* 
* Workflow:
* Set the MainActivity by the init() method.
* After that get the object by getManager() and reach every public method in this class.
*
*/
public class SceneManager {
  private static SceneManager sm = null; // the used static object.
  private static MainActivity game = null; // the activity whose engine shows the scenes
  private Scene mScene; // the current scene.
  
  private SceneManager() {
    
  }

  public static void init(MainActivity pGame) {
    game = pGame;
  }
  
  /**
   * Lazy method used a reference to create an object then returns the new or existing object.
   * @return object get or new
   */
  public static SceneManager getManager() {
    if (game == null) throw new IllegalStateException("You must first initialize scenemanager class");
    if (sm == null)
      sm = new SceneManager();
    return sm;
  }
  
  /**
   * Unloads the textures of the previous scene and creates a new Main Menu Scene.
   */
  public void setMainMenuScreen() {
	  TexturesUnloader.clear();
    mScene = new MenuScene();
    game.getEngine().setScene(mScene);
  }
  
  
  /**
   * Unloads the textures of the previous scene and creates a new Game Scene.
   * Accepts the pack number and the level number as arguments.
   */
  public void setGameScreen(int packNumber, int levelNumber) {
	  TexturesUnloader.clear();
    mScene = new GameScene(packNumber, levelNumber);
    game.getEngine().setScene(mScene);
  }
  
  /**
   * Unloads the textures of the previous scene and creates a new Level Select Scene.
   */
  public void setLevelSelectScreen() {
	  TexturesUnloader.clear();
    mScene = new LevelSelectScene();
    game.getEngine().setScene(mScene);
  }
  
  /**
   * Unloads the textures of the previous scene and creates a new Pack Scene.
   */
  public void setPackScreen() {
	  TexturesUnloader.clear();
    mScene = new PackScene();
    game.getEngine().setScene(mScene);
  }
  
  /**
   * Getter for the current scene.
   * @return the current scene
   */
  public Scene getCurrScene() {
    return mScene;
  }
}
