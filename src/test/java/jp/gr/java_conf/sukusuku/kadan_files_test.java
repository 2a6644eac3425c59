/*
 * Builds a kadan_class over the app's file folder and checks how it finds the pot files by number.
 * It then checks how file_renum closes the gaps between pot numbers.
 */
package jp.gr.java_conf.sukusuku;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

public class kadan_files_test extends game_host {
	@Test
	public void pot_files_are_found_by_number_and_renumbered() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		S_main.kadan_class = new kadan_class(context);
		kadan_class k = S_main.kadan_class;
		// With no g_plant_t_ file yet, the growing plant's number comes back as -1.
		assertEquals("-1", k.t_file_grow_get());
		for (String f : new String[] { "s_plant_g_2_3_-20_384_.png", "s_plant_t_2_3", "s_plant_g_4_1_104_300_.png",
				"s_plant_t_4_1", "g_plant_t_2", "current_time" }) {
			new File(context.getFilesDir(), f).createNewFile();
		}
		// 2 is the number after g_plant_t_ in g_plant_t_2.
		assertEquals("2", k.t_file_grow_get());
		assertEquals("s_plant_g_4_1_104_300_.png", k.g_file_name_get(4));
		assertEquals("s_plant_t_4_1", k.t_file_name_get(4));
		// The seed number is the field after the pot number, so s_plant_t_4_1 gives 1.
		assertEquals("1", k.t_file_seed_get(4));
		// Pot 1 has no files, so both lookups give -1.
		assertEquals("-1", k.g_file_name_get(1));
		assertEquals("-1", k.t_file_seed_get(1));

		// Pots 2 and 4 become 1 and 2, keeping their seed numbers and positions. g_plant_t_2 and
		// current_time stay as they were.
		k.file_renum();
		String[] files = context.fileList();
		Arrays.sort(files);
		assertArrayEquals(new String[] { "current_time", "g_plant_t_2", "s_plant_g_1_3_-20_384_.png",
				"s_plant_g_2_1_104_300_.png", "s_plant_t_1_3", "s_plant_t_2_1" }, files);
	}
}
