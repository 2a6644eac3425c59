/*
 * Registers music_library for the media authority and checks the lists the player builds: the two
 * external .mp3 and .MP3 tracks, with the <unknown> artist replaced. It then plays a track and
 * picks another from the scrolled list.
 */
package jp.gr.java_conf.sukusuku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class music_library_test extends game_host {
	@Test
	public void only_mp3_tracks_of_the_device_are_listed() {
		Robolectric.setupContentProvider(music_library.class, "media");
		start();
		assertEquals(Arrays.asList("Song A", "Song B"), player_class.music_name);
		assertEquals(Arrays.asList("Artist A", "アーティスト名不明"), player_class.music_artist);
		assertEquals(Arrays.asList("/sdcard/Music/a.mp3", "/sdcard/Music/b.MP3"), player_class.music_path);
		tap(360, 640);
		tap(358, 200);// PLAY
		assertTrue(playing());

		tap(90, 203);// LIST
		touch(MotionEvent.ACTION_DOWN, 360, 500);
		// Dragging 300 up would scroll past the two songs. The list stops at the last song, so the
		// tap at 200 picks index 1.
		touch(MotionEvent.ACTION_MOVE, 360, 200);// 最後の曲までしか送れない
		touch(MotionEvent.ACTION_UP, 360, 200);
		tap(360, 200);
		assertEquals(1, S_main.player_class_2.f_selec);
		assertTrue(playing());
	}
}
