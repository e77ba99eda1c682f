/*
 * Runs the game as an AndEngine activity. onLoadEngine stores the screen size, context, resources,
 * engine and scale factors in the shared Constants fields and loads saved level data. AndEngine
 * then calls onLoadResources, onLoadScene and onLoadComplete, and these later steps read the
 * Constants values set first, so that call order matters. The activity also owns three dialogs,
 * which other code opens through showDialogById, and it pauses and resumes the theme music along
 * with the activity.
 */
package com.branovan.hollysheep;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.KeyEvent;

import com.branovan.hollysheep.enums.SoundsEnum;
import com.branovan.hollysheep.scenes.SceneManager;
import com.branovan.hollysheep.utils.Saver;
import com.branovan.hollysheep.vo.Constants;
import com.branovan.hollysheep.vo.Preloader;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class MainActivity extends LayoutGameActivity {

	/**
	 * Dialog ids used by showDialogById and matched in onCreateDialog; only the fact that they
	 * differ matters.
	 */
	public static final int EXIT_DIALOG = 228;
	public static final int RESTART_DIALOG = 1588;
	public static final int GET_GUIDE_DIALOG = 5051;
	private SceneManager sceneManager;
	
	private final String TAG = MainActivity.class.getSimpleName();
	
	private Camera mCamera;
	private Scene mScene;

	@Override
	public Engine onLoadEngine() {
		
		Resources res = getResources();

		// The screen size is read once here, and the camera and the scale factors below are built
		// from these values.
		Constants.CAMERA_HEIGHT = res.getDisplayMetrics().heightPixels;
		Constants.CAMERA_WIDTH = res.getDisplayMetrics().widthPixels;
		
		Constants.defaultContext = this;
		Constants.mainActivity = this;
		Constants.defaultResources = res;
		
		Saver.setSharedPreferences(this.getSharedPreferences(Saver.PREF_NAME, MODE_PRIVATE));
		Saver.loadLevelsData();
		
		// Maps the stage's design size onto the real screen; a 1600-pixel-high screen over an
		// 800-unit stage gives a Y scale of 2. These lines must follow the camera size assignments
		// above.
		Constants.STAGE_SCALE_Y = Constants.CAMERA_HEIGHT / Constants.STAGE_HEIGHT;
		Constants.STAGE_SCALE_X = Constants.CAMERA_WIDTH / Constants.STAGE_WIDTH;

		RatioResolutionPolicy resolutionPolicy = new RatioResolutionPolicy(
				Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT);
		mCamera = new Camera(0, 0, Constants.CAMERA_WIDTH,
				Constants.CAMERA_HEIGHT);

		// Music and sound must be enabled here, because SoundsEnum.init asks this engine for its
		// sound and music managers.
		EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT, resolutionPolicy, mCamera)
				.setNeedsMusic(true).setNeedsSound(true);
		// Touch events are handled on the engine's update thread rather than the UI thread, so
		// scene touch code runs alongside game updates and must post UI work elsewhere.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);

		engineOptions.getRenderOptions()
				.disableExtensionVertexBufferObjects();

		SceneManager.init(this);
		sceneManager = SceneManager.getManager();

		Engine engine = new Engine(engineOptions);
		
		// If the multi-touch check throws, the engine keeps its default touch controller and
		// IS_MULTI_TOUCH is not assigned.
		try {
			if (MultiTouch.isSupported(this)) {
		        engine.setTouchController(new MultiTouchController());
		        Constants.IS_MULTI_TOUCH = true;
		    } else {
		        Constants.IS_MULTI_TOUCH = false;
		    }
		} catch (Exception e) {
		}
		
		// Published so that SoundsEnum.init, run from onLoadResources after this method returns,
		// can reach the engine's audio managers.
		Constants.defaultEngine = engine;
		
		return engine;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and asks for confirmation instead of closing the activity; every other
		// key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			Constants.mainActivity.showDialogById(EXIT_DIALOG);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onLoadComplete() {
		// The scene manager is stored in Constants only after the main menu has been requested.
		sceneManager.setMainMenuScreen();
		Constants.sceneManager = sceneManager;
	}

	@Override
	public void onLoadResources() {
		
		SoundsEnum.init();
		Preloader.init();
		
	}

	@Override
	public Scene onLoadScene() {
		// Plain black scene handed to the engine at startup, before onLoadComplete asks the
		// SceneManager for the main menu.
		mScene = new Scene();
		mScene.setBackground(new ColorBackground(0, 0, 0));
		return mScene;
	}

	@Override
	protected int getLayoutID() {
		// This layout must contain the render surface view whose id is returned by
		// getRenderSurfaceViewID.
		return R.layout.activity_main;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutRenderSurfaceView;
	}
	
    @Override
    protected Dialog onCreateDialog(int id) {
        // An id that matches none of the cases yields null.
        Dialog dialog = null;
        switch (id) {
            case EXIT_DIALOG: {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle("Exit")
                        .setMessage("Are you sure you want to exit?")
                        .setPositiveButton("YES",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(final DialogInterface dialogInterface,
                                    		final int which) {
                                        // Ends the whole process at once rather than finishing the
                                        // activity.
                                        System.exit(0);
                                    }

                                })
                         .setNegativeButton("NO",
                                 new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(final DialogInterface dialog,
                                    		final int id) {

                                        dialog.dismiss();
                                    }

                                });
                dialog = builder.create();
            }
            break;
            
            // Same choices as the exit dialog: YES ends the process and NO only closes the dialog.
            case RESTART_DIALOG: {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle("Restart")
                        .setMessage("Some Problems occurred. Please restart app.")
                        .setPositiveButton("YES",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(final DialogInterface dialogInterface,
                                    		final int which) {
                                        System.exit(0);
                                    }

                                })
                         .setNegativeButton("NO",
                                 new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(final DialogInterface dialog,
                                    		final int id) {

                                        dialog.dismiss();
                                    }

                                });
                dialog = builder.create();
            }
            break;
            
            case GET_GUIDE_DIALOG: {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle("We will HELP you!")
                        .setMessage("Hello.\n\n" +
                        		"GOT STUCK? No problem! Just visit our official " +
                        		"page in facebook and leave your question!" +
                        		" Now you will visit our official facebook page:\n\n" +
                        		"http://www.facebook.com/FunGamesPage\n\n" +
                        		"Do you want to ask a question?")
                        .setPositiveButton("YES",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(final DialogInterface dialogInterface,
                                    		final int which) {
                                    	// If no app can open the page, startActivity throws, the
                                    	// exception is ignored and the tap does nothing.
                                    	try{
                                            startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("http://www.facebook.com/FunGamesPage")));
                                         }
                                        catch(Exception e)
                                        {

                                        }
                                    }

                                })
                         .setNegativeButton("NO",
                                 new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(final DialogInterface dialog,
                                    		final int id) {

                                        dialog.dismiss();
                                    }

                                });
                dialog = builder.create();
            }
            break;
        }

        return dialog;
    }
    
    public void showDialogById(final int id) {
           // Touch handlers run on the update thread, so the dialog is posted to the UI thread.
           // showDialog builds each id's dialog through onCreateDialog on first use and reuses it
           // on later calls. A finishing activity gets no dialog.
           runOnUiThread(new Runnable() {
 
             @Override
             public void run() {
                  if (!isFinishing()) {
                       showDialog(id);
                  }
             }
           });
    }

    public void shareWithSms() {
           // A plain-text send intent shown through a chooser, so any app that accepts shared text
           // can receive the message, not only SMS.
           Intent smsIntent = new Intent(android.content.Intent.ACTION_SEND);
           smsIntent.setType("text/plain");
           // The receiving app's activity is cleared from this task when the task is reset from
           // the launcher.
           smsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
           smsIntent.putExtra(Intent.EXTRA_SUBJECT, "More Fun");
           smsIntent.putExtra(Intent.EXTRA_TEXT, "Hey! \n\nI'm playing Fun Games! It's really cool and i think you would like it! \n\nhttps://play.google.com/store/apps/details?id=com.example.fungames");
           startActivity(Intent.createChooser(smsIntent, "How do you want to share?"));
    }   
    
    @Override
    public void onPause() {
    	super.onPause();
    	
		try {
			// THEME_MUSIC stays null if loading failed in SoundsEnum.init, and the catch absorbs
			// that case.
			SoundsEnum.THEME_MUSIC.pause();
		} catch (Exception e) {
		}
		
    }
    
    @Override
    public void onResumeGame() {
    	super.onResumeGame();

		try {
			// Restarts the looping theme that onPause stopped; as in onPause, a failed load is
			// absorbed by the catch.
			SoundsEnum.THEME_MUSIC.play();
		} catch (Exception e) {
		}
		
    }
}
