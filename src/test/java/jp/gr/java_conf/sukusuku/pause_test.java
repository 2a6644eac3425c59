/*
 * Follows the game through screen off and on, an ordinary pause and resume, and the end of the
 * surface. With the screen off, a pause keeps the loop and music going under a held wake lock, so
 * a track still moves on. With the screen on, a pause stops drawing and music, and resume brings
 * both back on the same track. Teardown ends the loop thread and unregisters the screen receiver.
 */
package jp.gr.java_conf.sukusuku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.concurrent.TimeUnit;

public class pause_test extends game_host {
	void screen(String action) {
		activity.sendBroadcast(new Intent(action));
		// Idling the main looper delivers the broadcast before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pause_resume_screen_off_and_surface_end() throws Exception {
		start();
		tap(360, 640);// お知らせを閉じる
		tap(358, 200);// PLAY
		assertTrue(playing());

		// スクリーンOFF: ループと音楽は続き、CPUを保持する
		screen(Intent.ACTION_SCREEN_OFF);
		PowerManager.WakeLock first = ShadowPowerManager.getLatestWakeLock();
		// After a second OFF, both the first and the latest wake lock are checked released once
		// the screen is ON.
		screen(Intent.ACTION_SCREEN_OFF);// 二度目のOFF
		controller.pause();
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);// 1曲目が終わる
		until(() -> S_main.player_class_2.f_selec == 1 && playing());
		screen(Intent.ACTION_SCREEN_ON);
		assertFalse(lock.isHeld());
		assertFalse(first.isHeld());
		controller.resume();

		// 普通の一時停止: 描画と音楽が止まる
		controller.pause();
		assertFalse(playing());
		// The first sleep lets a frame already under way finish; after that the count must not
		// move for half a second.
		Thread.sleep(100);
		int drawn = host_surface.frames;
		Thread.sleep(500);
		assertEquals(drawn, host_surface.frames);

		controller.resume();
		assertTrue(playing());
		assertEquals(1, S_main.player_class_2.f_selec);
		// Exactly one receiver for ACTION_SCREEN_ON stays registered after the pause and resume.
		assertEquals(1, receivers());
		frames(100);
		tap(625, 200);// REPEAT
		assertEquals(1, S_main.player_class_2.f_repea);

		Thread loop = S_main.thread;
		host_surface.destroy();
		// destroy returns once the loop has ended, so the thread is already dead here.
		assertFalse(loop.isAlive());
		controller.pause().stop().destroy();
		assertEquals(0, receivers());
	}

	int receivers() {
		return shadowOf(activity.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_ON)).size();
	}
}
