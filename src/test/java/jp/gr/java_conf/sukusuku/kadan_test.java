/*
 * Plants seeds, moves them into the bed (KADAN), and checks the s_plant_g_ and s_plant_t_ names.
 * These names carry the pot number, the seed number and, for the image, the pot's corner. The
 * checks follow a pot as it is dragged, returned to growing and deleted, and end with a return
 * that is refused while another plant is growing.
 */
package jp.gr.java_conf.sukusuku;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;

import java.util.Arrays;

public class kadan_test extends game_host {
	String[] plants() {
		// Every game file whose name contains plant, sorted so the check does not depend on the
		// order fileList gives.
		return Arrays.stream(activity.fileList()).filter(f -> f.contains("plant")).sorted().toArray(String[]::new);
	}

	/** SEED, then a row of the seed list. */
	void plant(int row) {
		tap(620, 295);
		// Rows are 160 apart from y 200, so row 0 is at 200 and row 1 at 360.
		tap(360, 200 + 160 * row);
	}

	/** KADAN, MOVE, then a tap on the soil at 260, 900: the pot's corner is 104, 384. */
	void move_to_bed() {
		// The same button is tapped twice: KADAN on the game screen, then MOVE in the bed.
		tap(620, 385);
		tap(620, 385);
		tap(260, 900);
	}

	@Test
	public void move_drag_return_delete() throws Exception {
		start();
		tap(360, 640);// お知らせを閉じる
		plant(0);
		assertEquals(1, S_main.seed_class.size());
		move_to_bed();
		// Placing the pot leaves the game in mode 1, and the growing plant moves out of seed_class
		// into the bed.
		assertEquals(1, S_main.mode);
		assertArrayEquals(new String[] { "s_plant_g_1_1_104_384_.png", "s_plant_t_1_1" }, plants());
		assertEquals(0, S_main.seed_class.size());
		assertEquals(Arrays.asList("Gerbera"), S_main.kadan_class.list_k_class.text1);
		assertTrue(S_main.kadan_class.c_item_class.get(0).image.get(0) != null);

		// 選んでドラッグすると位置がファイル名に残る
		tap(600, 470);
		assertEquals(0, S_main.kadan_class.list_k_class.l_f_selec);
		// The drag moves 100 right and 100 down, but the saved corner goes from 104, 384 to 144,
		// 384.
		touch(MotionEvent.ACTION_DOWN, 200, 800);
		touch(MotionEvent.ACTION_MOVE, 300, 900);
		touch(MotionEvent.ACTION_UP, 300, 900);
		frames(10);
		assertArrayEquals(new String[] { "s_plant_g_1_1_144_384_.png", "s_plant_t_1_1" }, plants());

		// 戻す
		tap(620, 295);
		assertEquals("いくせいへ戻しました。", S_main.mess_class.mess);
		// Returned, the plant gets back its g_plant_g.png and g_plant_t_1 files and its seed
		// number 1, and the bed is empty.
		assertArrayEquals(new String[] { "g_plant_g.png", "g_plant_t_1" }, plants());
		assertEquals(1, S_main.seed_class.size());
		assertEquals(1, S_main.seed_class.get(0).seed_no);
		assertEquals(0, S_main.kadan_class.c_item_class.size());

		// 2つ植え替えて、1つ目を削除すると2つ目が1番になる
		tap(260, 900);// 土に触れても何もしない
		move_to_bed();
		tap(620, 295);// GAME
		assertEquals(0, S_main.mode);
		plant(1);
		move_to_bed();
		assertEquals(Arrays.asList("Gerbera", "Rose"), S_main.kadan_class.list_k_class.text1);
		assertArrayEquals(new String[] { "s_plant_g_1_1_104_384_.png", "s_plant_g_2_2_104_384_.png",
				"s_plant_t_1_1", "s_plant_t_2_2" }, plants());
		tap(600, 470);
		tap(620, 385);// DELETE
		tap(360, 700);// YES
		// Deleting pot 1, the Gerbera, renumbers the Rose (seed 2) from pot 2 to pot 1.
		assertArrayEquals(new String[] { "s_plant_g_1_2_104_384_.png", "s_plant_t_1_2" }, plants());
		assertEquals(Arrays.asList("Rose"), S_main.kadan_class.list_k_class.text1);
		assertEquals(1, S_main.kadan_class.c_item_class.size());

		// 育成中は戻せない
		tap(620, 295);// GAME
		plant(3);
		tap(620, 385);// KADAN
		tap(600, 470);
		tap(620, 295);// RETURN
		assertEquals("育成中の\"すく\"があるため\u3000戻せません。", S_main.mess_class.mess);
		// Row 3 gave g_plant_t_4, which is growing, so the bed keeps its pot.
		assertArrayEquals(new String[] { "g_plant_t_4", "s_plant_g_1_2_104_384_.png", "s_plant_t_1_2" }, plants());
	}
}
