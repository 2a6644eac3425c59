package jp.gr.java_conf.sukusuku;

import org.junit.Test;

/**
 * The start: Robolectric, as Android's host, launches MainActivity on a 720x1280 screen, lets
 * the game loop draw, and writes the screen to target/screen.png. Run by the README's command.
 */
public class start_app extends game_host {
	@Test
	public void start_and_show() throws Exception {
		start();
		frames(200);
		host_surface.save("target/screen.png");
	}
}
