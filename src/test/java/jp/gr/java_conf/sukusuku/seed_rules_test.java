/*
 * Runs each of the four seed classes directly, without the loop. One test grows each seed with
 * full music points until p_com is 1. The other saves a part-grown plant with p_save, loads it
 * into a fresh seed with p_load, and checks that a second save matches the first.
 */
package jp.gr.java_conf.sukusuku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class seed_rules_test extends game_host {
	Context context = RuntimeEnvironment.getApplication();

	seed_class seed(int no) {
		S_main.seed_class.clear();
		// Numbers 1 to 3 pick their own class, and any other number gives seed_class04.
		seed_class s = no == 1 ? new seed_class01(context) : no == 2 ? new seed_class02(context)
				: no == 3 ? new seed_class03(context) : new seed_class04(context);
		S_main.seed_class.add(s);
		return s;
	}

	@Test
	public void each_seed_grows_to_completion_with_music() {
		for (int no = 1; no <= 4; no++) {
			seed_class s = seed(no);
			// Each round refills the points and grows once, stopping at 20000 rounds or when p_com
			// is 1.
			for (int i = 0; i < 20000 && s.p_com != 1; i++) {
				s.su_p = s.su_p_c;// 音楽で貯まったポイント
				s.grow_dis(context, 1);
			}
			assertEquals("seed " + no, 1, s.p_com);
			int flowers = 0;
			for (p_item_class p : s.p_item_class) {
				assertEquals(1, p.p_com);
				// st 2 marks a flower, and each flower must show image 2.
				if (p.st == 2) {
					assertEquals(2, p.img_num);
					flowers++;
				}
			}
			assertTrue(flowers > 0);
			assertEquals(0, s.p_item_class.get(0).v);// 双葉は消える
		}
	}

	@Test
	public void a_saved_plant_loads_as_it_was() {
		for (int no = 1; no <= 4; no++) {
			seed_class s = seed(no);
			for (int i = 0; i < 600 && s.p_com != 1; i++) {
				s.su_p = s.su_p_c;
				s.grow_dis(context, 1);
			}
			// su_p is set to 7 before saving so that its value also goes through the file and
			// back.
			s.su_p = 7;
			S_main.p_save(context, 0, "g_plant_t_" + no);
			seed(no);
			S_main.p_load(context, 0, "g_plant_t_" + no);
			S_main.p_save(context, 0, "again");
			// read waits for each record's null ending, so both records are compared whole.
			assertEquals(read("g_plant_t_" + no), read("again"));
		}
	}
}
