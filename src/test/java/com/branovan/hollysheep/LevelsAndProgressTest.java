/*
 * Checks the parsing of a level file into columns, the saving and loading of the open level counts
 * through Saver, and where the overlay buttons lead on the last level of pack one.
 */
package com.branovan.hollysheep;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.branovan.hollysheep.scenes.MenuScene;
import com.branovan.hollysheep.scenes.PackScene;
import com.branovan.hollysheep.utils.Saver;
import com.branovan.hollysheep.vo.Constants;
import com.branovan.hollysheep.vo.LevelParser;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Level files, saved progress, and the ends of a pack. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class LevelsAndProgressTest {

	@Test
	public void aLevelFileGivesEachColumnTopToBottom() {
		// Each column element becomes one inner array indexed top to bottom; the last column is
		// wrapped in newlines, which the parse still accepts.
		String xml = "<level><column>0 0 0 0 0 1</column><column>0 0 0 0 2 1</column><column>0 0 0 0 0 0</column>"
				+ "<column>0 0 0 0 0 3</column><column>0 0 0 0 0 4</column><column>\n2 0 0 0 0 1\n</column></level>";
		int[][] level = new LevelParser().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		assertArrayEquals(new int[] {0, 0, 0, 0, 2, 1}, level[1]);
		assertArrayEquals(new int[] {2, 0, 0, 0, 0, 1}, level[5]);
		assertEquals(3, level[3][5]);
		assertEquals(4, level[4][5]);
	}

	@Test
	public void countsOfTenToFifteenAreSavedAndLoadedBack() {
		// Saver gets its preferences before saving; the counts are then overwritten with ones, so
		// only the load can bring 10 and 15 back.
		Saver.setSharedPreferences(RuntimeEnvironment.getApplication().getSharedPreferences(Saver.PREF_NAME, Context.MODE_PRIVATE));
		Constants.numberOfAvaibleLevels = new int[] {10, 15};
		Saver.saveLevelsData();
		Constants.numberOfAvaibleLevels = new int[] {1, 1};
		Saver.loadLevelsData();
		assertArrayEquals(new int[] {10, 15}, Constants.numberOfAvaibleLevels);
	}

	@Test
	public void nextAfterTheLastLevelOpensThePackScreenAndSkipTheMainMenu() {
		GameDriver game = GameDriver.fresh();
		Constants.numberOfAvaibleLevels[0] = 15;
		game.openLevel(1, 15);
		// On level 15, Next after a win opens the pack screen, and Skip from the pause overlay
		// opens the main menu.
		game.board().refresh(GameDriver.matrix("Sheep@0,5 Sheep@2,5"));
		game.tap(360, 340);
		game.waitSeconds(3);
		game.tap(375, 450);
		assertTrue(game.scene() instanceof PackScene);

		game.openLevel(1, 15);
		game.tap(50, 50);
		game.tap(375, 450);
		assertTrue(game.scene() instanceof MenuScene);
	}
}
