/*
 * Checks every screen outside a level: the start-up values, the main menu's Play and Options
 * buttons, Back and its exit dialog, the pack and level screens, dialogs shown by id, the saved
 * count across a restart and the theme music's pause and resume. Every test starts from
 * GameDriver.fresh on a 480 by 800 mdpi screen and touches in stage units.
 */
package com.branovan.hollysheep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MotionEvent;

import com.branovan.hollysheep.enums.SoundsEnum;
import com.branovan.hollysheep.scenes.GameScene;
import com.branovan.hollysheep.scenes.LevelSelectScene;
import com.branovan.hollysheep.scenes.MenuScene;
import com.branovan.hollysheep.scenes.PackScene;
import com.branovan.hollysheep.vo.Constants;
import com.branovan.hollysheep.vo.TexturesUnloader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.opengl.texture.ITexture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The jobs of the menus, the pack and level screens, the dialogs, progress and music. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class MenuScreensTest {

	@Test
	public void startLoadsTheEngineAndShowsTheMainMenu() {
		GameDriver game = GameDriver.fresh();
		// At mdpi, 480 by 800 dp gives a 480 by 800 camera and a horizontal stage scale of 1, so
		// stage units and screen pixels agree.
		assertEquals(480, Constants.CAMERA_WIDTH, 0);
		assertEquals(800, Constants.CAMERA_HEIGHT, 0);
		assertEquals(1, Constants.STAGE_SCALE_X, 0);
		assertNotNull(SoundsEnum.THEME_MUSIC);
		assertEquals(game.activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH),
				Constants.IS_MULTI_TOUCH);
		assertTrue(game.scene() instanceof MenuScene);
	}

	@Test
	public void playShowsThePressedTileThenOpensThePackScreen() {
		GameDriver game = GameDriver.fresh();
		// Child 0 of the menu is Play; it shows tile 1 while held and tile 0 after release, and
		// the release opens the pack screen.
		TiledSprite play = (TiledSprite) game.scene().getChild(0);
		game.touch(MotionEvent.ACTION_DOWN, 240, 411);
		assertEquals(1, play.getCurrentTileIndex());
		game.touch(MotionEvent.ACTION_UP, 240, 411);
		assertEquals(0, play.getCurrentTileIndex());
		assertTrue(game.scene() instanceof PackScene);
	}

	@Test
	public void optionsOpensTheStorePage() {
		GameDriver game = GameDriver.fresh();
		// Options at 240,548 starts a view intent for the game's store page.
		game.tap(240, 548);
		Intent started = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://details?id=com.branovan.hollysheep", started.getDataString());
	}

	@Test
	public void backAsksBeforeExit() {
		GameDriver game = GameDriver.fresh();
		// pressDialog returns true for the negative button, which closes the dialog, and false for
		// the positive one, which ends the app.
		game.back();
		assertEquals("Exit", GameDriver.dialogTitle());
		assertTrue(game.pressDialog(DialogInterface.BUTTON_NEGATIVE));
		assertNull(GameDriver.dialog());
		game.back();
		assertFalse(game.pressDialog(DialogInterface.BUTTON_POSITIVE));
	}

	@Test
	public void packScreenOpensPackOneAndGoesBackToTheMenu() {
		GameDriver game = GameDriver.fresh();
		// The menu's textures are copied before Play so the test can check that none of them is
		// left in the unload list afterwards.
		List<ITexture> menuTextures = new ArrayList<>(TexturesUnloader.clearList);
		game.tap(240, 411);
		assertTrue("the menu's textures are unloaded once", Collections.disjoint(menuTextures, TexturesUnloader.clearList));
		game.tap(240, 360);
		assertTrue(game.scene() instanceof LevelSelectScene);
		assertEquals(1, Constants.CURRENT_PACK);
		// Back at 100,666 goes from the level screen to the pack screen, and from there to the
		// menu.
		game.tap(100, 666);
		assertTrue(game.scene() instanceof PackScene);
		game.tap(100, 666);
		assertTrue(game.scene() instanceof MenuScene);
	}

	@Test
	public void swipeGlidesTheNextPackIntoThePlaceWherePackTwoOpensAndPackThreeDoesNot() {
		GameDriver game = GameDriver.fresh();
		game.tap(240, 411);
		Entity pack1 = (Entity) game.scene().getChild(1);
		Entity pack2 = (Entity) game.scene().getChild(2);
		// dragged right past the start place, the last motion leftward: the packs glide back
		game.touch(MotionEvent.ACTION_DOWN, 200, 360);
		game.touch(MotionEvent.ACTION_MOVE, 300, 360);
		game.touch(MotionEvent.ACTION_MOVE, 280, 360);
		game.touch(MotionEvent.ACTION_UP, 280, 360);
		game.waitSeconds(1);
		assertEquals(100, pack1.getX(), 0);
		// A swipe right from pack one leaves it at x 100; a swipe left brings pack two to that
		// place.
		game.swipe(100, 360, 300, 360);
		game.waitSeconds(1);
		assertEquals(100, pack1.getX(), 0);
		game.swipe(400, 360, 100, 360);
		game.waitSeconds(1);
		assertEquals(100, pack2.getX(), 0);
		// One more left swipe moves on, and tapping that pack keeps the pack screen; after swiping
		// back, tapping pack two opens its level screen with the current pack 2.
		game.swipe(400, 360, 100, 360);
		game.waitSeconds(1);
		game.tap(240, 360);
		assertTrue(game.scene() instanceof PackScene);
		game.waitSeconds(0.1);
		game.swipe(100, 360, 400, 360);
		game.waitSeconds(1);
		assertEquals(100, pack2.getX(), 0);
		game.tap(240, 360);
		assertTrue(game.scene() instanceof LevelSelectScene);
		assertEquals(2, Constants.CURRENT_PACK);
	}

	@Test
	public void levelScreenShowsNumbersAndLocksAndOpensOnlyUnlockedLevels() {
		GameDriver game = GameDriver.fresh();
		Constants.numberOfAvaibleLevels[0] = 2;
		game.tap(240, 411);
		game.tap(240, 360);
		// children: the Back button, then an icon and its digit for each level
		assertEquals(31, game.scene().getChildCount());
		// With two levels open, the digits of levels two and three show tiles 1 and 15; tapping
		// the third at 393,70 stays on the level screen, while the second at 243,70 opens the
		// game.
		assertEquals(1, ((TiledSprite) game.scene().getChild(4)).getCurrentTileIndex());
		assertEquals(15, ((TiledSprite) game.scene().getChild(6)).getCurrentTileIndex());
		game.tap(393, 70);
		assertTrue(game.scene() instanceof LevelSelectScene);
		game.tap(243, 70);
		assertTrue(game.scene() instanceof GameScene);
		assertEquals(2, Constants.CURRENT_LEVEL);
	}

	@Test
	public void unlockedLevelsAreSavedAndLoadedAtTheNextStart() {
		GameDriver game = GameDriver.fresh();
		game.openLevel(1, 1);
		game.tap(360, 340);
		// A turn wins level 1; the activity is then destroyed and the count reset to one.
		game.waitSeconds(1.5);
		assertEquals(2, Constants.numberOfAvaibleLevels[0]);
		game.controller.pause().stop().destroy();
		Constants.numberOfAvaibleLevels = new int[] {1, 1};
		// The plain constructor, unlike fresh, leaves the count alone, so the 2 read afterwards
		// comes from the saved data.
		new GameDriver();
		assertEquals(2, Constants.numberOfAvaibleLevels[0]);
	}

	@Test
	public void dialogsOnCallEndTheAppOpenThePageAndShare() {
		GameDriver game = GameDriver.fresh();
		game.activity.showDialogById(MainActivity.RESTART_DIALOG);
		assertEquals("Restart", GameDriver.dialogTitle());
		// The positive button of the restart dialog ends the app.
		assertFalse(game.pressDialog(DialogInterface.BUTTON_POSITIVE));

		game.activity.showDialogById(MainActivity.GET_GUIDE_DIALOG);
		assertEquals("We will HELP you!", GameDriver.dialogTitle());
		game.pressDialog(DialogInterface.BUTTON_POSITIVE);
		Intent page = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://www.facebook.com/FunGamesPage", page.getDataString());

		// Share starts a chooser wrapping a send intent whose text begins with Hey!.
		game.activity.shareWithSms();
		Intent chooser = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hey!"));
	}

	@Test
	public void themePlaysOnResumeAndPausesWithTheActivity() {
		GameDriver game = GameDriver.fresh();
		// The theme plays once the activity is set up, stops on pause and plays again on resume.
		assertTrue(SoundsEnum.THEME_MUSIC.isPlaying());
		game.controller.pause();
		assertFalse(SoundsEnum.THEME_MUSIC.isPlaying());
		game.controller.resume();
		assertTrue(SoundsEnum.THEME_MUSIC.isPlaying());
		assertSame(game.activity, Constants.mainActivity);
	}
}
