/*
 * Fixes the random draw so every growth roll succeeds, then plants a Gerbera. With no music, the
 * game asks for music and the first growth is still saved. Once music is on, points build up, the
 * pixel at 430, 300 turns to the sound icon, and the next growth is saved.
 */
package jp.gr.java_conf.sukusuku;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;

import org.junit.Test;

import java.util.Random;

public class growing_test extends game_host {
	static final int SOUND_ICON = 0xFFC83C78;

	/** The sprout's size as saved in the plant's file (item 0, field gxc). */
	float saved_sprout() {
		return Float.parseFloat(read("g_plant_t_1").split("!")[47]);
	}

	@Test
	public void music_feeds_the_plant() throws Exception {
		// nextInt returns bound - 1, the top of its range, for every bound.
		S_main.rnd = new Random() {// 成長の抽選はいつも当たり
			@Override
			public int nextInt(int bound) {
				return bound - 1;
			}
		};
		start();
		tap(360, 640);// お知らせを閉じる
		tap(620, 295);
		tap(360, 200);// Gerbera
		seed_class seed = S_main.seed_class.get(0);

		// 音楽が無いと、音楽を求める
		until(() -> S_main.mess_class.mess.equals("\"すく\"の養分は音楽です。　音楽を再生し元気に成長させましょう。"));
		// Before music plays, this pixel still shows the growing screen's wall.
		assertEquals(launch_test.GROW_WALL, host_surface.pixel(430, 300));
		until(() -> saved_sprout() == 11f);// 最初の成長は保存される
		assertEquals(0, seed.su_p);

		AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		shadowOf(am).setIsMusicActive(true);
		until(() -> seed.su_p >= 2);// 2秒ごとに1ポイント
		until(() -> host_surface.pixel(430, 300) == SOUND_ICON);
		until(() -> saved_sprout() == 12f);// 次の成長も保存される
	}
}
