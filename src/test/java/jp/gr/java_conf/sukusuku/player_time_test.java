/*
 * Calls system_drow on a canvas that records every drawText string and checks the third string,
 * the time row. The row shows a track's position and length in minutes and seconds, followed by
 * the repeat and pause markers when those are set.
 */
package jp.gr.java_conf.sukusuku;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class player_time_test extends game_host {
	List<String> shown = new ArrayList<>();

	String time_row(player_class p, int position) {
		shadowOf(p.player).setCurrentPosition(position);
		shown.clear();
		p.system_drow(RuntimeEnvironment.getApplication(), new Canvas(Bitmap.createBitmap(720, 250, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				shown.add(text);
			}
		});
		// The time row is the third text drawn.
		return shown.get(2);
	}

	@Test
	public void time_shows_as_minutes_and_seconds() {
		Context context = RuntimeEnvironment.getApplication();
		player_class p = new player_class(context);
		p.player_play(context, 0);
		assertEquals("00:00/00:30", time_row(p, 0));
		// 125000 ms is 2:05. The length stays 00:30 from the 30-second media info even when the
		// position passes it.
		assertEquals("02:05/00:30", time_row(p, 125000));
		// 6000000 ms is 100 minutes, so the minutes take three digits: 100:00.
		player_class.music_duration.set(0, "6000000");
		p.f_repea = 1;
		p.f_st = 2;
		// 599999 ms is 9 minutes 59.999 seconds; the seconds show as 59.
		assertEquals("09:59/100:00   repeat   pause", time_row(p, 599999));
	}
}
