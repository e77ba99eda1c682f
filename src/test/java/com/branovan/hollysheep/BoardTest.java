/*
 * Checks the board's own rules by writing layouts straight into a Board with refresh, calling its
 * fall, win and lose methods, and reading the result back through GameDriver's layout or the
 * current scene. Each test starts from GameDriver.fresh, so the open level count and the current
 * pack and level all begin at one.
 */
package com.branovan.hollysheep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.branovan.hollysheep.items.ItemView;
import com.branovan.hollysheep.items.Wolf;
import com.branovan.hollysheep.objects.Board;
import com.branovan.hollysheep.scenes.GameScene;
import com.branovan.hollysheep.vo.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules of the board: falling, winning, losing and unlocking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class BoardTest {
	/** A stone in the middle, with a sheep, a sheep, a rolling stone and a wolf around it. */
	private static final String AROUND_A_STONE = "Sheep@0,2 Sheep@2,0 Stone@2,2 RollingStone@2,5 Wolf@5,2";

	@Test
	public void itemsFallToEachSideAndStopOnAStone() {
		GameDriver game = GameDriver.fresh();
		game.openLevel(1, 1);
		Board board = game.board();
		String[] expected = {
				"Sheep@0,5 Sheep@2,1 Stone@2,2 RollingStone@2,5 Wolf@5,5",
				"Sheep@1,2 Stone@2,2 Sheep@5,0 Wolf@5,2 RollingStone@5,5",
				"Sheep@0,0 Sheep@2,0 Stone@2,2 RollingStone@2,3 Wolf@5,0",
				"Sheep@0,0 Sheep@0,2 RollingStone@0,5 Stone@2,2 Wolf@3,2"};
		// The layout is written again before each side because each fall moves the items; rows
		// grow downward, so on a down fall the sheep at 0,2 ends at 0,5 while the one at 2,0 stops
		// at 2,1 above the stone, and the rolling stone moves like the others.
		for (int side = 0; side < 4; side++) {
			board.refresh(GameDriver.matrix(AROUND_A_STONE));
			switch (side) {
			case 0: board.downFall(); break;
			case 1: board.rightFall(); break;
			case 2: board.upFall(); break;
			default: board.leftFall(); break;
			}
			board.showFalling();
			assertEquals(expected[side], game.layout());
		}
	}

	@Test
	public void winNeedsEverySheepInOneGroupJoinedSideToSide() {
		GameDriver game = GameDriver.fresh();
		game.openLevel(1, 1);
		Board board = game.board();
		// The eight sheep form one chain through shared sides: 0,5 to 1,5, up to 1,4, along row 4
		// to 4,4, then up column 4 to 4,2.
		board.refresh(GameDriver.matrix("Sheep@0,5 Sheep@1,4 Sheep@1,5 Sheep@4,2 Sheep@4,3 Sheep@4,4 Sheep@3,4 Sheep@2,4"));
		assertTrue(board.checkWin());
		// A stone between two sheep splits them, and in the next layout 0,4 meets 1,5 only at a
		// corner, so neither counts as a win.
		board.refresh(GameDriver.matrix("Sheep@0,5 Stone@1,5 Sheep@2,5"));
		assertFalse(board.checkWin());
		board.refresh(GameDriver.matrix("Sheep@0,4 Sheep@1,5 Sheep@2,5"));
		assertFalse(board.checkWin());
	}

	@Test
	public void aWolfBesideASheepOnAnySideMovesOntoItAndTheLevelStartsAgain() {
		GameDriver game = GameDriver.fresh();
		String[] wolves = {"Wolf@1,3", "Wolf@3,3", "Wolf@2,2", "Wolf@2,4"};
		for (String wolfCell : wolves) {
			GameScene scene = game.openLevel(1, 2);
			Board board = game.board();
			// The sheep sits at 2,3 and each wolf is one cell above, below, left or right of it;
			// after 0.45 s the wolf view stands on the sheep's place 160,240, and a moment later a
			// new scene of level 2 replaces the old one.
			board.refresh(GameDriver.matrix("Sheep@2,3 Stone@5,5 " + wolfCell));
			ItemView wolf = game.item(Wolf.class);
			board.checkLose();
			game.waitSeconds(0.45);
			assertEquals(wolfCell, "160,240", Math.round(wolf.getX()) + "," + Math.round(wolf.getY()));
			game.waitSeconds(0.1);
			assertNotSame(scene, game.scene());
			assertEquals(2, ((GameScene) game.scene()).levelNumber);
		}
		// A wolf at 3,4 is only diagonal to the sheep, so after a full second the scene is still
		// the same object.
		GameScene scene = game.openLevel(1, 2);
		game.board().refresh(GameDriver.matrix("Sheep@2,3 Wolf@3,4"));
		game.board().checkLose();
		game.waitSeconds(1);
		assertSame(scene, game.scene());
	}

	@Test
	public void onlyWinningTheHighestOpenLevelUnlocksAndNeverPastFifteen() {
		GameDriver game = GameDriver.fresh();
		// the level won, and the count of open levels before and after it
		for (int[] won : new int[][] {{3, 5}, {15, 15}}) {
			// Winning level 3 with five open, or the last level with fifteen open, leaves the
			// count as it was.
			Constants.numberOfAvaibleLevels[0] = won[1];
			game.openLevel(1, won[0]);
			game.board().refresh(GameDriver.matrix("Sheep@0,5 Sheep@2,5"));
			game.tap(360, 340);
			game.waitSeconds(1.5);
			assertEquals(won[1], Constants.numberOfAvaibleLevels[0]);
		}
	}
}
