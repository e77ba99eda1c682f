/*
 * Plays levels through GameDriver's touches and clock and checks what the board, the top bar and
 * the overlays do, then drives the sprite helper classes on the engine's timers directly.
 * Positions are stage units on a 480 by 800 camera: here taps at 360,340 and 120,340 turn the
 * board, points along y 50 are the top bar and the overlay buttons sit along y 450. Most tests
 * open a level with openLevel, which waits one second so the level has loaded before any tap.
 */
package com.branovan.hollysheep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.branovan.hollysheep.items.ItemView;
import com.branovan.hollysheep.items.Sheep;
import com.branovan.hollysheep.items.Wolf;
import com.branovan.hollysheep.objects.TaskAnimatedSprite;
import com.branovan.hollysheep.objects.TaskSprite;
import com.branovan.hollysheep.objects.TaskTiledSprite;
import com.branovan.hollysheep.scenes.GameScene;
import com.branovan.hollysheep.scenes.LevelSelectScene;
import com.branovan.hollysheep.vo.Constants;
import com.branovan.hollysheep.vo.TexturesUnloader;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The jobs of the board: loading, turning, winning, losing, the top bar and the sprite helpers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class GamePlayTest {
	/**
	 * Level 4 as it loads from its file, for checks that a restart gives it back.
	 */
	private static final String LEVEL_4 = "Sheep@0,3 Stone@0,4 Stone@0,5 Sheep@2,0 Stone@2,1 Stone@2,2 Sheep@4,5 Stone@5,4";

	@Test
	public void gameLoadShowsTheLoadingPictureThenTheBoardOfTheLevelFile() {
		GameDriver game = GameDriver.fresh();
		// Play, then pack one; the level icon at 93,70 is pressed with dispatch alone, so nothing
		// posted to the main looper has run, the loading picture is still the background and the
		// board is absent.
		game.tap(240, 411);
		game.tap(240, 360);
		game.dispatch(MotionEvent.ACTION_DOWN, 93, 70);
		Object loading = ((SpriteBackground) game.scene().getBackground()).getSprite();
		assertTrue(game.scene() instanceof GameScene);
		assertNull(game.board());
		// A second of ticks lets loading finish; the background then changes, and a 330 by 100
		// shape at 75,180 shows on level 1 but is gone once level 4 opens.
		game.waitSeconds(1);
		assertNotSame(loading, ((SpriteBackground) game.scene().getBackground()).getSprite());
		assertEquals("Stone@0,3 Stone@0,4 Sheep@1,5 Sheep@3,5 Stone@4,1", game.layout());
		assertTrue(game.shows(75, 180, 330, 100));
		game.openLevel(1, 4);
		assertFalse(game.shows(75, 180, 330, 100));
	}

	@Test
	public void tapsTurnTheBoardAndItemsFallWhileStonesStayAndTapsWaitForTheMove() {
		GameDriver game = GameDriver.fresh();
		game.openLevel(1, 4);
		assertEquals(LEVEL_4, game.layout());
		// Two right taps and one left land close together; once they settle the board rests at 90
		// degrees with every sheep in column 5, while each stone keeps its cell.
		game.tap(360, 340);
		game.waitSeconds(0.1);
		game.tap(360, 340);
		game.waitSeconds(0.25);
		game.tap(120, 340);
		game.waitSeconds(1.5);
		assertEquals(90, game.board().getRotation(), 0);
		assertEquals("Stone@0,4 Stone@0,5 Stone@2,1 Stone@2,2 Sheep@5,0 Sheep@5,3 Stone@5,4 Sheep@5,5", game.layout());
		// A single left tap turns the board back to 0 and the sheep settle again within column 5.
		game.tap(120, 340);
		game.waitSeconds(1.5);
		assertEquals(0, game.board().getRotation(), 0);
		assertEquals("Stone@0,4 Stone@0,5 Stone@2,1 Stone@2,2 Sheep@5,2 Sheep@5,3 Stone@5,4 Sheep@5,5", game.layout());
	}

	@Test
	public void winFadesTheSheepUnlocksTheNextLevelAndNextOpensIt() {
		GameDriver game = GameDriver.fresh();
		GameScene scene = game.openLevel(1, 1);
		// One turn brings level 1's two sheep together; three seconds cover the fade, the spin and
		// the 480 by 800 overlay.
		game.tap(360, 340);
		game.waitSeconds(3);
		for (ItemView v : game.items())
			if (v.getItem() instanceof Sheep) {
				assertEquals(0, v.getAlpha(), 0.001);
				// one spin: the win is handled once, though the two sheep end their fall together
				assertEquals(360, v.getRotation(), 0.001);
			}
		// The win raised the open count from one to two.
		assertEquals(2, Constants.numberOfAvaibleLevels[0]);
		assertTrue(game.shows(0, 0, 480, 800));
		// Next at 375,450 reuses the same GameScene object for level 2, and its layout is read
		// right after the tap.
		game.tap(375, 450);
		assertSame(scene, game.scene());
		assertEquals(2, scene.levelNumber);
		assertFalse(game.shows(0, 0, 480, 800));
		assertEquals("Stone@0,1 Stone@0,2 Stone@0,3 Sheep@1,5 Stone@2,1 Sheep@3,5 Sheep@5,5", game.layout());
	}

	@Test
	public void lossAfterNextMovesTheWolfOntoTheSheepAndRestartsTheNewLevel() {
		GameDriver game = GameDriver.fresh();
		Constants.numberOfAvaibleLevels[0] = 4;
		GameScene scene = game.openLevel(1, 4);
		// Two left turns with their waits end level 4, and Next at 375,450 then leads to level 5.
		for (int i = 0; i < 2; i++) {
			game.tap(120, 340);
			game.waitSeconds(1.5);
		}
		game.waitSeconds(2);
		game.tap(375, 450);
		// The wolf view is taken before the losing turn so its final place can still be read after
		// the scene is replaced.
		ItemView wolf = game.item(Wolf.class);
		game.tap(120, 340);
		// Polls in 0.05 s steps, up to three seconds, until the loss replaces the scene.
		for (int t = 0; t < 60 && game.scene() == scene; t++)
			game.waitSeconds(0.05);
		assertEquals("0,160", Math.round(wolf.getX()) + "," + Math.round(wolf.getY()));
		game.waitSeconds(1);
		assertEquals(5, ((GameScene) game.scene()).levelNumber);
		assertEquals("Wolf@1,3 Stone@1,4 Sheep@2,2 Stone@2,3 Sheep@2,5 Sheep@3,5 Stone@4,0 Stone@5,2 Stone@5,3", game.layout());
	}

	@Test
	public void topBarRestartsInPlaceTogglesTheHintAndPausesUntilContinue() {
		GameDriver game = GameDriver.fresh();
		GameScene scene = game.openLevel(1, 4);
		game.tap(360, 340);
		game.waitSeconds(1.5);
		// Restart keeps the same scene, adds one texture to the unload list, sets the rotation
		// back to 0 and gives level 4 back as loaded.
		int textures = TexturesUnloader.clearList.size();
		game.tap(150, 50);
		assertSame(scene, game.scene());
		assertEquals("restart's instruction sheet waits to be unloaded with the scene", textures + 1, TexturesUnloader.clearList.size());
		assertEquals(0, game.board().getRotation(), 0);
		assertEquals(LEVEL_4, game.layout());

		// The hint tap at 430,50 shows a 480 by 60 shape at 0,100 and a second tap hides it.
		game.tap(430, 50);
		assertTrue(game.shows(0, 100, 480, 60));
		game.tap(430, 50);
		assertFalse(game.shows(0, 100, 480, 60));

		// While the pause overlay covers the screen a turn tap does nothing; Continue at 240,450
		// hides it, and after a short wait the same tap turns the board to 90.
		game.tap(50, 50);
		assertTrue(game.shows(0, 0, 480, 800));
		game.tap(360, 340);
		game.waitSeconds(1);
		assertEquals(0, game.board().getRotation(), 0);
		game.tap(240, 450);
		assertFalse(game.shows(0, 0, 480, 800));
		game.waitSeconds(0.1);
		game.tap(360, 340);
		game.waitSeconds(1);
		assertEquals(90, game.board().getRotation(), 0);
	}

	@Test
	public void dialogButtonsOpenTheLevelScreenRestartAndSkip() {
		GameDriver game = GameDriver.fresh();
		game.openLevel(1, 4);
		game.tap(50, 50);
		// Skip on the pause overlay sets the current level to 5 at once, and the board loads
		// within the next second; the first button, at 100,450, opens the level screen.
		game.tap(375, 450);
		assertEquals(5, Constants.CURRENT_LEVEL);
		game.waitSeconds(1);
		assertEquals(5, ((GameScene) game.scene()).levelNumber);
		game.tap(50, 50);
		game.tap(100, 450);
		assertTrue(game.scene() instanceof LevelSelectScene);

		GameScene scene = game.openLevel(1, 1);
		game.tap(360, 340);
		game.waitSeconds(3);
		// On the win overlay 240,450 restarts level 1 in the same scene and 100,450 opens the
		// level screen.
		game.tap(240, 450);
		assertSame(scene, game.scene());
		assertEquals(1, scene.levelNumber);
		assertEquals("Stone@0,3 Stone@0,4 Sheep@1,5 Sheep@3,5 Stone@4,1", game.layout());
		game.tap(360, 340);
		game.waitSeconds(3);
		game.tap(100, 450);
		assertTrue(game.scene() instanceof LevelSelectScene);
	}

	@Test
	public void spriteHelpersMoveFadeTurnShakeSpinAndShowOnTheEngineTimers() {
		// Helpers are built on the live scene with an 80 by 80 region and a two-tile 160 by 80
		// strip, so each tile is also 80 wide.
		GameDriver game = GameDriver.fresh();
		Scene scene = game.scene();
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR);
		TextureRegion region = new TextureRegion(atlas, 0, 0, 80, 80);
		TiledTextureRegion tiles = new TiledTextureRegion(atlas, 0, 0, 160, 80, 2, 1);

		TaskSprite moving = new TaskSprite(0, 0, region, 1);
		moving.moveTaskSprite(scene, 30, 40, 5, 1);
		TaskSprite fading = new TaskSprite(0, 0, region, 1);
		fading.setAlpha(scene, 1, 1, 0);
		TaskSprite turning = new TaskSprite(0, 0, region, 1);
		turning.rotate(scene, 2, 40, 40);
		turning.moveTaskSprite(scene, 300, 400, 1, 0);
		TaskSprite appearing = new TaskSprite(0, 0, region, 1);
		appearing.setAlpha(scene, 1, 0, 1);
		TaskSprite halving = new TaskSprite(0, 0, region, 1);
		halving.setAlpha(scene, 1, 1, 0.5f);
		TaskSprite staying = new TaskSprite(0, 0, region, 1);
		staying.moveWithScaleTaskSprite(scene, 0, 0, 5, 0, 2);
		TaskTiledSprite stayingTiled = new TaskTiledSprite(0, 0, tiles, 0, 1);
		stayingTiled.moveTaskSprite(scene, 0, 0, 5, 0);
		TaskAnimatedSprite dimming = new TaskAnimatedSprite(0, 0, tiles, 0, 1);
		dimming.setAlpha(scene, 1, 1, 0);
		dimming.rotate(scene, 1);
		TaskSprite spinning = new TaskSprite(0, 0, region, 1);
		spinning.spin(scene, 200, 200, 100, 10);
		TaskSprite hiding = new TaskSprite(0, 0, region, 1);
		hiding.setVisibleWithDelay(scene, false, 0.5f);
		TaskTiledSprite gliding = new TaskTiledSprite(0, 0, tiles, 1, 1);
		gliding.moveXTaskSprite(scene, 200, 10, 1);
		TaskTiledSprite shaking = new TaskTiledSprite(0, 0, tiles, 0, 1);
		shaking.setStop(false);
		shaking.shake(scene, 5);
		TaskAnimatedSprite animated = new TaskAnimatedSprite(0, 0, tiles, 0, 1);
		animated.moveTaskSprite(scene, 60, 60, 4, 0, 4, 0);
		TaskAnimatedSprite showing = new TaskAnimatedSprite(0, 0, tiles, 0, 1);
		scene.attachChild(showing);
		showing.setAlpha(0);
		showing.setAlpha(scene, 1, 0, 1);

		// At half a second the appearing sprite is still below 0.9 alpha; by 1.2 seconds the
		// moves, fades, spin and delayed hide have finished.
		game.waitSeconds(0.5);
		assertTrue(appearing.getAlpha() < 0.9);
		game.waitSeconds(0.7);
		assertEquals("30,40", Math.round(moving.getX()) + "," + Math.round(moving.getY()));
		assertEquals(0, fading.getAlpha(), 0.05);
		assertTrue(turning.getRotation() > 100);
		// The spin keeps the sprite's centre, its corner plus 40, a hundred units from 200,200.
		assertEquals(100, Math.hypot(spinning.getX() + 40 - 200, spinning.getY() + 40 - 200), 1);
		assertFalse(hiding.isVisible());
		assertEquals(200, gliding.getX(), 0);
		assertEquals(80, gliding.getWidth(), 0);
		assertTrue(shaking.getRotation() == 0 || shaking.getRotation() == -5);
		assertEquals(60, animated.getY(), 0);
		assertEquals(1, showing.getAlpha(), 0.05);
		assertEquals(0, dimming.getAlpha(), 0.05);
		// The two moves to 0,0 leave their sprites exactly at 0,0.
		assertEquals("0.0,0.0", staying.getX() + "," + staying.getY());
		assertEquals("0.0,0.0", stayingTiled.getX() + "," + stayingTiled.getY());
		// fades end on their target
		game.waitSeconds(1);
		assertEquals(0.5, halving.getAlpha(), 0.001);
		assertEquals(1, showing.getAlpha(), 0.001);
	}

	@Test
	@Config(qualifiers = "w240dp-h600dp-port-mdpi")
	public void onAScreenOfOtherProportionsSpritesTurnAboutTheirCentreAndMovesEndOnTheTarget() {
		// On this 240 by 600 screen the asserted rotation centre of an 80 by 80 tile is 20,30, and
		// after one second the move stands exactly on its target 300,400.
		GameDriver game = GameDriver.fresh();
		Scene scene = game.scene();
		TiledTextureRegion tiles = new TiledTextureRegion(new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR), 0, 0, 160, 80, 2, 1);
		TaskTiledSprite turning = new TaskTiledSprite(0, 0, tiles, 0, 1);
		turning.setStop(false);
		turning.rotate(scene, 2);
		TaskAnimatedSprite shaking = new TaskAnimatedSprite(0, 0, tiles, 0, 1);
		shaking.shake(scene, 5);
		TaskTiledSprite moving = new TaskTiledSprite(0, 0, tiles, 0, 1);
		moving.moveTaskSprite(scene, 300, 400, 20, 0);

		game.waitSeconds(1);
		assertEquals("20.0,30.0", turning.getRotationCenterX() + "," + turning.getRotationCenterY());
		assertEquals("20.0,30.0", shaking.getRotationCenterX() + "," + shaking.getRotationCenterY());
		assertEquals("300.0,400.0", moving.getX() + "," + moving.getY());
	}
}
