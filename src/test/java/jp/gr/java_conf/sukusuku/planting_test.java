/*
 * Checks that choosing Sunflower from the seed list plants it, writes g_plant_t_3 and
 * current_time, and shows the sprout message. It then checks that picking Rose while a plant grows
 * plants nothing: seed 3 stays and no g_plant_t_2 is written.
 */
package jp.gr.java_conf.sukusuku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.File;

public class planting_test extends game_host {
	@Test
	public void a_seed_is_planted_once() {
		start();
		tap(360, 640);// お知らせを閉じる
		assertEquals("右上の「たねうえ」ボタンを　押し、種を植えましょう。", S_main.mess_class.mess);
		tap(620, 295);// SEED
		assertEquals(1, S_main.game_class_2.list_class.v);
		// Row 2 is at 200 + 160 * 2 = 520.
		tap(360, 520);// Sunflower
		assertEquals(0, S_main.game_class_2.list_class.v);
		assertEquals(1, S_main.seed_class.size());
		assertEquals("Sunflower", S_main.seed_class.get(0).seed_na);
		assertTrue(new File(activity.getFilesDir(), "g_plant_t_3").exists());
		assertTrue(new File(activity.getFilesDir(), "current_time").exists());
		assertEquals("\"すく\"の芽が出ました。　　すくすく内では、育てる植物の事を\"すく\"と呼びます。", S_main.mess_class.mess);

		tap(620, 295);
		tap(360, 360);// Rose
		assertEquals(1, S_main.seed_class.size());
		assertEquals(3, S_main.seed_class.get(0).seed_no);
		assertFalse(new File(activity.getFilesDir(), "g_plant_t_2").exists());
		assertEquals("新しく種を撒く場合は、現在　育成中の\"すく\"をかだんで　うつしかえて下さい。", S_main.mess_class.mess);
	}
}
