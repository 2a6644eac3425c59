/*
 * Checks that a first start shows the notice and still shows it 50 frames later. A tap then closes
 * it, shows the growing wall and saves notice_d as "2".
 */
package jp.gr.java_conf.sukusuku;

import static org.junit.Assert.assertEquals;

import org.junit.Test;


public class launch_test extends game_host {
	static final int NOTICE = 0xFFFFECA0, GROW_WALL = 0xFF263446;

	@Test
	public void first_launch_shows_the_notice_until_a_tap() throws Exception {
		start();
		assertEquals(NOTICE, host_surface.pixel(100, 400));
		frames(50);
		assertEquals(NOTICE, host_surface.pixel(100, 400));

		tap(360, 640);
		assertEquals(0, S_main.not_f);
		assertEquals(GROW_WALL, host_surface.pixel(100, 400));
		assertEquals("2", read("notice_d"));
	}
}
