/*
 * Runs the help screens: a help icon, seven tutorial pages shown one at a time, and next/previous
 * arrows, all in the static h_item_class list. A release on the icon captures the screen under the
 * name help_capter.jpg, loads that file as the backdrop h_back_class, and opens the page at
 * h_flag. The arrows move h_flag by one, and arrow_dir hides whichever arrow has no page beyond
 * it. hp_flag 1 means a page is open, and system_drow draws the backdrop, page and arrows only
 * then; help_clear(1) closes help and drops the backdrop.
 */
package jp.gr.java_conf.sukusuku;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;

import java.util.ArrayList;

class help_class {

	Context context;

	ArrayList<String> help_name = new ArrayList<String>();// リスト
	ArrayList<String> help_col = new ArrayList<String>();// 複数の場合は配列名.get(x) xには選択肢と番号一致する数字を入れる
	ArrayList<String> help_num = new ArrayList<String>();

	static ArrayList<com_item_class> h_item_class = new ArrayList<com_item_class>();// itemクラス
	static com_item_class h_back_class;

	list_class list_class;
	/**
	 * Index in h_item_class of the current page, 1 to 7; help_clear leaves it unchanged, so help
	 * reopens at the last page seen.
	 */
	int h_flag = 1;// ヘルプ用
	/**
	 * 1 while a help page is open.
	 */
	int hp_flag = 0;// ヘルプ用

	public help_class(Context item_context) {

		context = item_context;

		help_name.add("１.まずは種を植えよう！");// ヘルプ
		help_col.add("一番最初にやる事");
		help_num.add("1");

		help_name.add("２.\"すく\"を育てよう！");
		help_col.add("\"すく\"について・\"すく\"の育て方");
		help_num.add("1");

		help_name.add("３.音楽を聴かせられる状態");
		help_col.add("スマホの状態での、\"すく\"に音楽を聞かせられる違い");
		help_num.add("1");

		help_name.add("４.\"すく\"の育て方の目安");
		help_col.add("\"すく\"を育てる時の基本目安と時間");
		help_num.add("1");

		help_name.add("５.他のプレーヤーアプリを使う");
		help_col.add("すくすく搭載以外のプレーヤーでの育て方");
		help_num.add("1");

		help_name.add("６.かだんへ植え替えよう！");
		help_col.add("\"すく\"のかだんへの植え替え方法");
		help_num.add("1");

		help_name.add("７.かだんの配置を変えよう！");
		help_col.add("かだん内\"すく\"の扱い方");
		help_num.add("1");

		h_item_class.add(new com_item_class(context, 1, 270, 258, 1,
				"i0000_help_icon", 1, 2));// 0.ヘルプアイコン

		h_item_class.add(new com_item_class(context, 1, 0, 0, 1, // 1.最初の種植
				"i0000_tuto_01", 0, 2));

		h_item_class.add(new com_item_class(context, 1,
				0, 0, 1, "i0000_tuto_02", 0, 2));// 2.すく育ての種類とうか

		h_item_class.add(new com_item_class(context, 1,
				0, 0, 1, "i0000_tuto_03", 0, 2));// 3.スマホでの音量

		h_item_class.add(new com_item_class(context, 1,
				0, 0, 1, "i0000_tuto_04", 0, 2));// 4.育成目安

		h_item_class.add(new com_item_class(context, 1,
				0, 0, 1, "i0000_tuto_05", 0, 2));// 5.他プレイヤー

		h_item_class.add(new com_item_class(context, 1,
				0, 0, 1, "i0000_tuto_06", 0, 2));// 6.かんさつのしかた

		h_item_class.add(new com_item_class(context, 1,
				0, 0, 1, "i0000_tuto_07", 0, 2));// 7.かだんの使い方

		// Pages and arrows start hidden (v 0), so item_touch ignores them until they are shown.
		h_item_class.add(new com_item_class(context, 1,
				600, 690, 1, "i0000_tuto_right", 0, 2));// 8.次

		h_item_class.add(new com_item_class(context, 1,
				-43, 690, 1, "i0000_tuto_left", 0, 2));// 9.前

		list_class = new list_class(context, 2, help_name, help_col);

	}

	public void touch() {

		if (S_main.touch_flag == 2) {

			// Only releases are handled; the arrows sit after the pages in the list, so they are
			// tested before the page under them.
			for (int i = h_item_class.size() - 1; i > -1; i--) {
				if (h_item_class.get(i).item_touch((int) S_main.tx,
						(int) S_main.ty) == 1) {// touch処理

					Log.i("mess", "h押された " + i + " "
							+ S_main.id_ser("i0000_help_icon"));

					if (S_main.id_ser("i0000_help_icon") == i) {

						// The backdrop is read from help_capter.jpg in the app's files directory
						// right after capt_screen is called with that name.
						S_main.capt_screen(context, "help_capter.jpg");
						
						h_back_class = new com_item_class(context, 4, 0, 0,
								1, context.getFilesDir() + "/help_capter.jpg", 1, 1);
						
						// The argument is only logged; the page shown comes from h_flag.
						list_touch(0);// ヘルプは番号で考える

					} else if (S_main.id_ser("i0000_tuto_right") == i) {

						// h_flag is copied first because help_clear hides the page it indexes.
						// Example: on page 3, right sets h_flag to 4, shows that page, and
						// arrow_dir shows both arrows.
						int h_flag_t = h_flag;
						help_clear(0);
						h_flag = h_flag_t + 1;
						h_item_class.get(h_flag).v = 1;
						arrow_dir();

					} else if (S_main.id_ser("i0000_tuto_left") == i) {

						int h_flag_t = h_flag;
						help_clear(0);
						h_flag = h_flag_t - 1;
						h_item_class.get(h_flag).v = 1;
						arrow_dir();

					} else {

						// Any other hit, such as the open page outside the arrows, closes help.
						help_clear(1);
					}

					S_main.touch_flag = 0;
					return;
				}
			}
		}
	}

	public void arrow_dir() {
		if (h_flag == 1) {
			h_item_class.get(S_main.id_ser("i0000_tuto_left")).v = 0;
			h_item_class.get(S_main.id_ser("i0000_tuto_right")).v = 1;
		} else if (h_flag == h_item_class.size() - 3) {
			h_item_class.get(S_main.id_ser("i0000_tuto_left")).v = 1;
			h_item_class.get(S_main.id_ser("i0000_tuto_right")).v = 0;
		} else {
			h_item_class.get(S_main.id_ser("i0000_tuto_left")).v = 1;
			h_item_class.get(S_main.id_ser("i0000_tuto_right")).v = 1;
		}
	}

	/**
	 * Hides the current page and both arrows and shows the icon; only flag 1 also ends help mode
	 * and drops the backdrop.
	 */
	public void help_clear(int flag) {
		S_main.touch_counter = 0;
		h_item_class.get(h_flag).v = 0;
		h_item_class.get(S_main.id_ser("i0000_tuto_left")).v = 0;
		h_item_class.get(S_main.id_ser("i0000_tuto_right")).v = 0;
		h_item_class.get(0).v = 1;
		
		if (flag == 1) {
			hp_flag = 0;
			h_back_class = null;
		}
	}

	public void list_touch(int l_f_selec) {// ヘルプ

		Log.i("mess", "help押された " + l_f_selec);// 処理
		hp_flag = 1;
		h_item_class.get(h_flag).v = 1;
		arrow_dir();
	}

	public void system_drow(Canvas canvas) {// 画像表示

		// The icon is always drawn; the rest follows in list order, backdrop first, so the page
		// and arrows lie on top of it.
		h_item_class.get(0).item_drow(canvas);

		// ヘルプ
		if (hp_flag == 1) {

			// h_back_class is set only on the icon path, before list_touch sets hp_flag to 1.
			h_back_class.item_drow(canvas);
			h_item_class.get(h_flag).item_drow(canvas);
			h_item_class.get(S_main.id_ser("i0000_tuto_left")).item_drow(
					canvas);
			h_item_class.get(S_main.id_ser("i0000_tuto_right")).item_drow(
					canvas);
		}
	}
}
