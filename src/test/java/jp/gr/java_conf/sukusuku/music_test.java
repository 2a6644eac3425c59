/*
 * Drives the player's buttons on the main screen: play and pause, NEXT and BACK wrapping around
 * three tracks, REPEAT, and the list. A track's end is forced by idling the main looper past the
 * 30 seconds that game_host gives every track.
 */
package jp.gr.java_conf.sukusuku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class music_test extends game_host {
	/** Whether the player's light-green text shows in the band y0..y1. */
	static boolean text_in(int y0, int y1) {
		// Scans x 10 to 299 in rows y0 to y1 - 1. Each pixel read waits for the frame lock.
		for (int y = y0; y < y1; y++)
			for (int x = 10; x < 300; x++)
				if (host_surface.pixel(x, y) == 0xFF80FF80) return true;
		return false;
	}

	player_class player() {
		return S_main.player_class_2;
	}

	@Test
	public void play_pause_next_back_repeat_list() throws Exception {
		start();
		tap(360, 640);// お知らせを閉じる
		assertTrue(text_in(20, 62));// 曲名
		assertFalse(text_in(112, 136));// 時間はまだ無い
		tap(358, 200);// PLAY
		assertTrue(playing());
		assertEquals(0, player().f_selec);
		assertTrue(text_in(112, 136));
		tap(358, 200);
		assertFalse(playing());
		// After the second tap the track is paused, and f_st is 2.
		assertEquals(2, player_class.f_st);

		tap(491, 200);// NEXT
		assertTrue(playing());
		assertEquals(1, player().f_selec);
		tap(491, 200);
		tap(491, 200);
		assertEquals(0, player().f_selec);
		tap(224, 200);// BACK
		// BACK from the first track wraps to the last, index 2.
		assertEquals(2, player().f_selec);
		tap(224, 200);
		assertEquals(1, player().f_selec);

		tap(625, 200);// REPEAT
		MediaPlayer first = player().player;
		// 31 seconds is past the 30-second track, so it ends. With repeat on, track 1 starts again
		// in a new MediaPlayer.
		ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
		until(() -> player().player != first && playing());
		assertEquals(1, player().f_selec);
		tap(625, 200);
		ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
		// With repeat off again, the end of track 1 moves on to track 2.
		until(() -> player().f_selec == 2 && playing());

		tap(90, 203);// LIST
		assertEquals(1, player().list_class.v);
		tap(360, 200);// 1曲目
		assertEquals(0, player().list_class.v);
		assertEquals(0, player().f_selec);
		assertTrue(playing());
		tap(90, 203);
		// A tap below the last row closes the list and keeps track 0.
		tap(360, 1000);// 曲の無い所
		assertEquals(0, player().list_class.v);
		assertEquals(0, player().f_selec);
	}
}
