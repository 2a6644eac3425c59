package jp.gr.java_conf.sukusuku;

import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Starts MainActivity as Android would, with the host's part that Robolectric leaves out: a
 * 720x1280 screen, a surface for the game view and media info for the player. Taps go to the
 * game view as the touch screen would send them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-mdpi", shadows = host_surface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class game_host {
	ActivityController<MainActivity> controller;
	MainActivity activity;

	/** The device decodes each track as 30 seconds long. */
	@Before
	public void media() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(30000, 0));
	}

	void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		host_surface.create();
		frames(10);
	}

	/** Waits until the loop has drawn n more frames. */
	static void frames(int n) {
		int end = host_surface.frames + n;
		until(() -> host_surface.frames >= end);
	}

	static void until(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("the game did not get there");
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Colours equal but for a few steps of JPEG's loss. */
	static void near(int expected, int actual) {
		for (int shift = 0; shift < 32; shift += 8) {
			if (Math.abs((expected >> shift & 255) - (actual >> shift & 255)) > 8) {
				throw new AssertionError(Integer.toHexString(expected) + " != " + Integer.toHexString(actual));
			}
		}
	}

	/**
	 * The content of one of the game's files, taken whole: the loop empties a file before it
	 * rewrites it, and a plant's record ends in "null" (S_main.p_save).
	 */
	static String read(String name) {
		String[] text = new String[1];
		until(() -> {
			try (FileInputStream in = RuntimeEnvironment.getApplication().openFileInput(name)) {
				text[0] = new String(in.readAllBytes());
			} catch (IOException e) {
				throw new AssertionError(e);
			}
			return !text[0].isEmpty() && (!name.startsWith("g_plant_t_") || text[0].endsWith("null"));
		});
		return text[0];
	}

	static boolean playing() {
		MediaPlayer player = S_main.player_class_2.player;
		return player != null && player.isPlaying();
	}

	/**
	 * A touch given between frames: the loop reads touch_flag, tx and ty under the frame lock, so
	 * it sees the touch whole, neither a flag with the last touch's place nor a release that its
	 * handling of the press then clears.
	 */
	void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		host_surface.take();
		try {
			MainActivity.gameView.onTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
		} finally {
			host_surface.frame.unlock();
		}
		frames(3);
	}

	/**
	 * A tap at x, y in the game's 720x1280 units. After a touch the loop leaves the plant area and
	 * its message as they were until touch_counter has passed 100 frames (S_main.run); the tap
	 * waits that out where the loop counts, with no notice, help or list over the screen.
	 */
	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		until(() -> S_main.touch_counter == 0 || S_main.not_f != 0 || S_main.help_class_2.hp_flag == 1
				|| S_main.player_class_2.list_class.v == 1 || S_main.game_class_2.list_class.v == 1
				|| S_main.help_class_2.list_class.v == 1);
		frames(10);
	}

	/** The surface goes away; surfaceDestroyed returns once the loop has ended. */
	@After
	public void stop() {
		host_surface.destroy();
	}
}
