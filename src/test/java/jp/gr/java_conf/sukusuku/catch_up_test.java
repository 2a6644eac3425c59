/*
 * Plants a Gerbera, writes an earlier leave time into current_time, and brings the surface up
 * again. It then checks that the loop grows the plant for the time away, saves the new item count
 * as field 14 of the plant record, and writes a fresh time. It also covers a start with no time on
 * record and one 25 days back.
 */
package jp.gr.java_conf.sukusuku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

public class catch_up_test extends game_host {
	@Test
	public void a_start_grows_the_plant_for_the_time_away() throws Exception {
		start();
		tap(360, 640);// お知らせを閉じる
		tap(620, 295);
		tap(360, 200);// Gerbera
		stop();// 画面が消える
		assertEquals("1", read("g_plant_t_1").split("!")[14]);
		// 3600000 ms is one hour. The later check that the saved time is past hour_ago + 3000000
		// shows it was rewritten to about now.
		long hour_ago = System.currentTimeMillis() - 3600000;
		left_at(hour_ago);

		host_surface.create();// 次の起動
		frames(10);
		seed_class seed = S_main.seed_class.get(0);
		assertTrue(seed.p_item_class.size() > 1);
		assertTrue(seed.dtim > 15000);
		String[] saved = read("g_plant_t_1").split("!");
		assertEquals(String.valueOf(seed.p_item_class.size()), saved[14]);
		assertTrue(Long.parseLong(read("current_time")) > hour_ago + 3000000);

		// 時刻の記録がない: 追いつく成長はなく、ループが動く
		stop();
		activity.deleteFile("current_time");
		host_surface.create();
		frames(10);
		// With no time on record, these ten frames write none.
		assertFalse(new File(activity.getFilesDir(), "current_time").exists());

		// 25日ぶりの起動: 経過時間がintを超えても追いつく
		stop();
		// 25 days is 2160000000 ms, which is more than Integer.MAX_VALUE (2147483647). The L
		// suffix keeps the product in long.
		long days_ago = System.currentTimeMillis() - 25 * 86400000L;
		left_at(days_ago);
		host_surface.create();
		frames(10);
		assertTrue(Long.parseLong(read("current_time")) > days_ago + 86400000L);
	}

	/** The time the game saved when it was last left (S_main.t_save). */
	void left_at(long time) throws Exception {
		// MODE_PRIVATE replaces the file, so the next start reads only this time.
		try (FileOutputStream out = activity.openFileOutput("current_time", Context.MODE_PRIVATE)) {
			out.write(String.valueOf(time).getBytes());
		}
	}
}
