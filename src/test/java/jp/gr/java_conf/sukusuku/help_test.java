/*
 * Opens the help over the screen and steps through its pages with the next and previous arrows. At
 * each step it checks the page number h_flag and whether the left and right arrow items show (v is
 * 1), then closes the help with a tap outside the page.
 */
package jp.gr.java_conf.sukusuku;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class help_test extends game_host {
	static final int PAGE = 0xFFC8E1FA;

	int left() {
		return help_class.h_item_class.get(S_main.id_ser("i0000_tuto_left")).v;
	}

	int right() {
		return help_class.h_item_class.get(S_main.id_ser("i0000_tuto_right")).v;
	}

	@Test
	public void help_opens_over_the_screen_turns_pages_and_closes() throws Exception {
		start();
		tap(360, 640);// お知らせを閉じる
		tap(310, 298);// ヘルプアイコン
		assertEquals(1, S_main.help_class_2.hp_flag);
		assertEquals(1, S_main.help_class_2.h_flag);
		frames(10);
		assertEquals(PAGE, host_surface.pixel(360, 700));
		// 撮った画面がページの周りに見える
		near(launch_test.GROW_WALL, host_surface.pixel(30, 1200));
		assertEquals(0, left());
		assertEquals(1, right());

		// Six taps go from page 2 to page 7. From page 2 on, the left arrow shows.
		for (int page = 2; page <= 7; page++) {
			tap(650, 740);// 次
			assertEquals(page, S_main.help_class_2.h_flag);
			assertEquals(1, left());
		}
		// On page 7 the right arrow is hidden, and stepping back to 6 shows it again.
		assertEquals(0, right());
		tap(20, 740);// 前
		assertEquals(6, S_main.help_class_2.h_flag);
		assertEquals(1, right());

		tap(360, 200);
		assertEquals(0, S_main.help_class_2.hp_flag);
	}
}
