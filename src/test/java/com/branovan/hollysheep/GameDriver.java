package com.branovan.hollysheep;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.branovan.hollysheep.items.ItemView;
import com.branovan.hollysheep.objects.Board;
import com.branovan.hollysheep.scenes.GameScene;
import com.branovan.hollysheep.vo.Constants;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Drives the game as a player does: starts MainActivity as the launcher starts it, touches its
 * render view in stage units, presses Back, answers dialogs and lets time pass.
 */
public class GameDriver {
	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;

	/** The worker that loads levels; the game's tasks run here and time waits for them. */
	private final ThreadPoolExecutor worker = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

	public GameDriver() {
		ShadowPausedAsyncTask.overrideExecutor(worker);
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.branovan.hollysheep", MainActivity.class.getName());
		controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
		activity = controller.get();
	}

	public Scene scene() {
		return activity.getEngine().getScene();
	}

	/** A driver on a new start, with no level opened yet. */
	public static GameDriver fresh() {
		Constants.numberOfAvaibleLevels = new int[] {1, 1};
		Constants.CURRENT_PACK = 1;
		Constants.CURRENT_LEVEL = 1;
		return new GameDriver();
	}

	/** Opens a level as the level screen does, and lets it load. */
	public GameScene openLevel(int pack, int level) {
		Constants.CURRENT_PACK = pack;
		Constants.CURRENT_LEVEL = level;
		Constants.sceneManager.setGameScreen(pack, level);
		waitSeconds(1);
		return (GameScene) scene();
	}

	/** The scene's board, or null before the level has loaded. */
	public Board board() {
		for (int i = 0; i < scene().getChildCount(); i++)
			if (scene().getChild(i) instanceof Board)
				return (Board) scene().getChild(i);
		return null;
	}

	/** Whether a visible child of the scene covers that rectangle. */
	public boolean shows(float x, float y, float width, float height) {
		for (int i = 0; i < scene().getChildCount(); i++) {
			Entity e = (Entity) scene().getChild(i);
			if (e.isVisible() && e instanceof Shape && e.getX() == x && e.getY() == y
					&& ((Shape) e).getWidth() == width && ((Shape) e).getHeight() == height)
				return true;
		}
		return false;
	}

	public List<ItemView> items() {
		List<ItemView> items = new ArrayList<>();
		for (int i = 0; i < board().getChildCount(); i++)
			items.add((ItemView) board().getChild(i));
		return items;
	}

	private static final List<String> NAMES = Arrays.asList("", "Sheep", "Stone", "Wolf", "RollingStone");

	/** The first item view whose item is of that class. */
	public ItemView item(Class<?> type) {
		for (ItemView v : items())
			if (type.isInstance(v.getItem()))
				return v;
		return null;
	}

	/** The board's items as "Class@column,row", by column then row. */
	public String layout() {
		String[] cells = new String[36];
		for (ItemView v : items())
			cells[v.getIndexX() * 6 + v.getIndexY()] = v.getItem().getClass().getSimpleName() + "@" + v.getIndexX() + "," + v.getIndexY();
		StringBuilder out = new StringBuilder();
		for (String cell : cells)
			if (cell != null)
				out.append(out.length() > 0 ? " " : "").append(cell);
		return out.toString();
	}

	/** A level matrix from a layout. */
	public static int[][] matrix(String layout) {
		int[][] matrix = new int[6][6];
		for (String cell : layout.split(" ")) {
			String[] parts = cell.split("[@,]");
			matrix[Integer.parseInt(parts[1])][Integer.parseInt(parts[2])] = NAMES.indexOf(parts[0]);
		}
		return matrix;
	}

	public void touch(int action, float x, float y) {
		dispatch(action, x, y);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Hands the touch to the render view and runs nothing posted. */
	public void dispatch(int action, float x, float y) {
		View view = activity.findViewById(R.id.xmllayoutRenderSurfaceView);
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action,
				x * Constants.STAGE_SCALE_X, y * Constants.STAGE_SCALE_Y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** A down, five moves and an up. */
	public void swipe(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 5; i++)
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	/** Time passes in engine ticks; level loading on the worker thread finishes first. */
	public void waitSeconds(double seconds) {
		for (long t = 0; t < seconds * 1000; t += 16) {
			while (worker.getActiveCount() > 0 || !worker.getQueue().isEmpty())
				Thread.yield();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static AlertDialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? (AlertDialog) dialog : null;
	}

	public static String dialogTitle() {
		return dialog() == null ? null : String.valueOf(shadowOf(dialog()).getTitle());
	}

	/** Presses a button of the dialog that shows; returns false when that ended the app. */
	public boolean pressDialog(int which) {
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			dialog().getButton(which).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			return true;
		} catch (SecurityException e) {
			return false;
		} finally {
			System.setSecurityManager(before);
		}
	}
}
