/*
 * Answers the music library's queries with fixed rows and does nothing on every other operation;
 * music_library_test registers it for the media authority. A URI containing "external" gets three
 * tracks: an .mp3, an upper-case .MP3 with the artist <unknown>, and an .ogg. Any other URI gets
 * one .wav under /system.
 */
package jp.gr.java_conf.sukusuku;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/** The host's part: the device's music library (MediaStore) with a few files on it. */
public class music_library extends ContentProvider {
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		// Column order matches the rows below. duration is a string of milliseconds, so 180000 is
		// three minutes.
		MatrixCursor c = new MatrixCursor(new String[] { "artist", "title", "album", "duration", "_id", "track", "_data" });
		if (uri.toString().contains("external")) {
			c.addRow(new Object[] { "Artist A", "Song A", "A", "180000", 1, 1, "/sdcard/Music/a.mp3" });
			// The <unknown> artist lets the test check the name the game shows in its place.
			c.addRow(new Object[] { "<unknown>", "Song B", "B", "200000", 2, 1, "/sdcard/Music/b.MP3" });
			c.addRow(new Object[] { "Artist C", "Voice C", "C", "60000", 3, 1, "/sdcard/Music/c.ogg" });
		} else {
			c.addRow(new Object[] { "Android", "Ring", "D", "3000", 4, 1, "/system/media/ring.wav" });
		}
		return c;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
