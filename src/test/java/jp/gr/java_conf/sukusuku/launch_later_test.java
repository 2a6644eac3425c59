/*
 * Writes notice_d as "2", the value launch_test sees saved once the notice is closed. It then
 * checks that the next start shows no notice: not_f is 0 and the growing wall shows at 100, 400.
 */
package jp.gr.java_conf.sukusuku;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

public class launch_later_test extends game_host {
	@Test
	public void a_later_launch_shows_no_notice() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		try (FileOutputStream out = context.openFileOutput("notice_d", Context.MODE_PRIVATE)) {
			out.write("2".getBytes());
		}
		start();
		assertEquals(0, S_main.not_f);
		assertEquals(launch_test.GROW_WALL, host_surface.pixel(100, 400));
	}
}
