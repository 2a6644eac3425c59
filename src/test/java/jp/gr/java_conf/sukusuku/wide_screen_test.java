package jp.gr.java_conf.sukusuku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** A 1536x2048 tablet: the picture is scaled by height and centred, so can_x is not 0. */
@Config(qualifiers = "w1536dp-h2048dp-mdpi")
public class wide_screen_test extends game_host {
	/** A tap on the screen where the loop draws x, y: scaled, then moved right by can_x. */
	void tap_drawn(float x, float y) {
		tap(S_main.can_x + x * S_main.can_sca, y * S_main.can_sca);
	}

	@Test
	public void taps_land_on_the_buttons_as_drawn() {
		start();
		assertTrue(S_main.can_x > 100);
		tap_drawn(360, 640);// お知らせを閉じる
		tap_drawn(440, 200);// NEXT
		assertEquals(1, player_class.f_st);
		assertEquals(1, S_main.player_class_2.f_selec);
	}
}
