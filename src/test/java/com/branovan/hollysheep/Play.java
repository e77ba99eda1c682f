/*
 * Replays a script of player commands against a newly launched game and prints what the screen
 * holds after each one. Commands go through GameDriver, then print writes the scene's class, its
 * visible entity tree, any showing dialog and every activity started since the last print. It uses
 * the plain constructor, so the Constants values are not reset first.
 */
package com.branovan.hollysheep;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import com.branovan.hollysheep.items.ItemView;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the game on a 480x800 screen and plays the commands of the file named by -Dtaps, printing
 * the screen after each: tap X Y, swipe X1 Y1 X2 Y2, wait SECONDS, back, dialog yes, dialog no.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class Play {

	@Test
	public void play() throws Exception {
		GameDriver game = new GameDriver();
		print(game, "start");
		// Each line is split on white space; the first word picks the command and the rest are its
		// numbers.
		for (String line : Files.readAllLines(Paths.get(System.getProperty("taps")))) {
			String[] w = line.trim().split("\\s+");
			switch (w[0]) {
			case "tap": game.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
			case "swipe": game.swipe(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4])); break;
			case "wait": game.waitSeconds(Double.parseDouble(w[1])); break;
			case "back": game.back(); break;
			case "dialog":
				// When the pressed button ends the app the line is reported and the run stops.
				if (!game.pressDialog(w[1].equals("yes") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE)) {
					System.out.println("> " + line + "\nthe app ended");
					return;
				}
				break;
			// An unknown first word, and so an empty line, skips the line without printing.
			default: continue;
			}
			print(game, line);
		}
	}

	private void print(GameDriver game, String line) {
		StringBuilder out = new StringBuilder("> " + line + "\nscene " + game.scene().getClass().getSimpleName() + "\n");
		list(game.scene(), "  ", out);
		if (GameDriver.dialog() != null)
			out.append("dialog ").append(GameDriver.dialogTitle()).append('\n');
		Intent started;
		// Reading the next started activity takes it off the queue, so each intent is printed
		// once.
		while ((started = shadowOf(game.activity).getNextStartedActivity()) != null) {
			out.append("started ").append(started.getAction()).append(' ').append(started.getDataString());
			if (Intent.ACTION_CHOOSER.equals(started.getAction()))
				out.append(' ').append(((Intent) started.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
			out.append('\n');
		}
		System.out.print(out);
	}

	private void list(Entity parent, String indent, StringBuilder out) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			Entity e = (Entity) parent.getChild(i);
			// A hidden entity is skipped together with all its children.
			if (!e.isVisible())
				continue;
			// Item views are named by the class of their item, as in GameDriver's layout.
			String name = e instanceof ItemView ? ((ItemView) e).getItem().getClass().getSimpleName() : e.getClass().getSimpleName();
			out.append(indent).append(name).append(' ').append(Math.round(e.getX())).append(',').append(Math.round(e.getY()));
			if (e instanceof Shape)
				out.append(' ').append(Math.round(((Shape) e).getWidth())).append('x').append(Math.round(((Shape) e).getHeight()));
			if (e.getRotation() != 0)
				out.append(" rot ").append(Math.round(e.getRotation()));
			if (e instanceof TiledSprite)
				out.append(" tile ").append(((TiledSprite) e).getCurrentTileIndex());
			out.append('\n');
			list(e, indent + "  ", out);
		}
	}
}
