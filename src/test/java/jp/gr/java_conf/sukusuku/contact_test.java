/*
 * Taps CONTACT and then SITE on the main screen. It checks that each tap starts an ACTION_VIEW
 * intent for its own page, read back in order from Robolectric's record of started activities.
 */
package jp.gr.java_conf.sukusuku;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class contact_test extends game_host {
	@Test
	public void contact_and_site_open_their_pages() {
		start();
		tap(360, 640);// お知らせを閉じる
		tap(620, 805);// CONTACT
		// getNextStartedActivity takes the intent off the record, so the second call sees only
		// SITE's intent.
		Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("https://docs.google.com/forms/d/FORM_ID_PLACEHOLDER/viewform", page.getDataString());
		tap(620, 895);// SITE
		page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://developer.example/", page.getDataString());
	}
}
