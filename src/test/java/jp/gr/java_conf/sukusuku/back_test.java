/*
 * Checks that each back press closes the layer on top, first the seed list, then the music list,
 * then the help screen, and that a back press with none of them open finishes the activity.
 */
package jp.gr.java_conf.sukusuku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class back_test extends game_host {
	@Test
	public void back_closes_lists_and_help_then_finishes() {
		start();
		tap(360, 640);// お知らせを閉じる
		tap(620, 295);// SEED
		assertEquals(1, S_main.game_class_2.list_class.v);
		activity.onBackPressed();
		assertEquals(0, S_main.game_class_2.list_class.v);
		tap(90, 203);// LIST
		activity.onBackPressed();
		assertEquals(0, S_main.player_class_2.list_class.v);
		tap(310, 298);// HELP
		assertEquals(1, S_main.help_class_2.hp_flag);
		activity.onBackPressed();
		assertEquals(0, S_main.help_class_2.hp_flag);
		assertFalse(activity.isFinishing());

		// Nothing is open at this point, so this press finishes the activity.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
