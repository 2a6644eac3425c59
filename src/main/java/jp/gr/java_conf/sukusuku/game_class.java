/*
 * Runs the main menu: six buttons in a static item list, a seed-choice list, and each button's
 * action. touch() reads the shared S_main.touch_flag and tx/ty. On press (1) it moves the
 * press-effect image onto the topmost hit button; on release (2) it runs that button's action. In
 * both cases it sets touch_flag to 0, so only the top element reacts. list_touch takes an index
 * into the seed lists and plants that seed only when none is growing. The garden button sets
 * S_main.mode to 1 and adds garden items built from the saved files.
 */
package jp.gr.java_conf.sukusuku;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;

class game_class {

	Context context;

	/**
	 * These three lists are parallel: index i of each describes the same choice, and seed_num
	 * picks the seed class in list_touch.
	 */
	ArrayList<String> seed_name = new ArrayList<String>();// リスト選択肢
	ArrayList<String> seed_col = new ArrayList<String>();// 複数の場合は配列名.get(x) xには選択肢と番号一致する数字を入れる
	ArrayList<String> seed_num = new ArrayList<String>();

	/**
	 * Static, so every construction appends six more items; list order is draw order and the
	 * reverse of touch priority.
	 */
	static ArrayList<com_item_class> s_item_class = new ArrayList<com_item_class>();// itemクラス

	list_class list_class;

	float c_sc;

	public game_class(Context item_context) {

		context = item_context;
		c_sc = kadan_class.c_sc;// 拡大値

		seed_name.add("Gerbera");// ゲーム内
		seed_col.add("　");
		seed_num.add("1");

		seed_name.add("Rose");
		seed_col.add("　");
		seed_num.add("2");

		seed_name.add("Sunflower");
		seed_col.add("　");
		seed_num.add("3");

		seed_name.add("Tulip");
		seed_col.add("　");
		seed_num.add("4");

		s_item_class.add(new com_item_class(context, 1, 525, 252, 1,
				"i0000_game_seed", 1, 2));// 0.種ボタン

		s_item_class.add(new com_item_class(context, 1, 525, 342, 1,
				"i0000_game_kadan", 1, 2));// 1.画面選択ボタン

		s_item_class.add(new com_item_class(context, 1, 525, 446, 1,
				"i0000_game_off", 0, 2));// 2.奥配置非表示ボタン　最初は替えておく
		// Created hidden, and showing its second frame from the start; releasing on it toggles
		// between frames 0 and 1.
		s_item_class.get(2).img_num = 1;

		s_item_class.add(new com_item_class(context, 1, 525, 762, 1,
				"i0000_game_toiawase", 1, 2));// 3.問い合わせボタン

		s_item_class.add(new com_item_class(context, 1, 525, 852, 1,
				"i0000_game_shirobi", 1, 2));// 4.公式サイトボタン

		s_item_class.add(new com_item_class(context, 2, -400, -400, 1,
				"i0000_game_push", 1, 2));// 5.ボタン押されたエフェクト

		list_class = new list_class(context, 1, seed_name, seed_col);
	}

	public void touch() {

		// On release (2) or flag 4 the effect is parked off screen at -400 until the next press.
		if (S_main.touch_flag == 2 || S_main.touch_flag == 4) {
			s_item_class.get(S_main.id_ser("i0000_game_push")).xs = -400;// エフェクト
			s_item_class.get(S_main.id_ser("i0000_game_push")).ys = -400;
		}

		if (S_main.touch_flag == 1) {// 押した瞬間

			Log.i("mess", "ゲーム押された　 " + S_main.touch_flag);// 押した場所が一番上位

			// Scanning from the end tests the last-drawn, topmost item first, and the first hit
			// consumes the press.
			for (int i = s_item_class.size() - 1; i >= 0; i--) {// 押した
				if (s_item_class.get(i).item_touch((int) S_main.tx,
						(int) S_main.ty) == 1) {// touch処理

					Log.i("mess", "ゲームのボタン押された " + i);

					s_item_class.get(S_main.id_ser("i0000_game_push")).xs = s_item_class
							.get(i).xs;// エフェクト
					s_item_class.get(S_main.id_ser("i0000_game_push")).ys = s_item_class
							.get(i).ys;

					S_main.touch_flag = 0;// 上位のみが反応し続ける
					return;
				}
			}
		} else if (S_main.touch_flag == 3) {
			Log.i("mess", "ゲームのドラッグ ");

		} else if (S_main.touch_flag == 2) {// 離した瞬間

			// The effect was moved off screen at the top of this call, so it cannot catch the
			// release ahead of the button beneath it.
			for (int i = s_item_class.size() - 1; i > -1; i--) {
				if (s_item_class.get(i).item_touch((int) S_main.tx,
						(int) S_main.ty) == 1) {// touch処理

					if (S_main.id_ser("i0000_game_seed") == i) {

						list_class.v = 1;// リスト選択肢表示

					}
					if (S_main.id_ser("i0000_game_kadan") == i) {
						S_main.mode = 1;

						// Sorting by name fixes the order in which garden items and their labels
						// are appended; each file whose name contains "s_plant_g_" becomes one
						// garden image.
						String[] fileList = context.fileList();
						Arrays.sort(fileList);
						
						for (int s = 0; s < fileList.length; s++) {
							Log.i("mess", "ファイル名 " + fileList[s] + " " + s);

							if (fileList[s].indexOf("s_plant_g_") != -1) {
								// Fields split on "_": index 4 picks the label, and indices 5 and
								// 6 are parsed as the x and y position. For example, a name such
								// as "a_s_plant_g_2_100_300" gives a Rose at (100, 300). A value
								// outside 1–4 at index 4 adds the image but no label, and a
								// non-numeric position throws NumberFormatException.
								String[] f_name = fileList[s].split("_", 0);

								S_main.kadan_class.c_item_class
										.add(new com_item_class(
												context, 4,
												Integer.parseInt(f_name[5]),
												Integer.parseInt(f_name[6]), c_sc,
												context.getFilesDir() + "/" + fileList[s],
												1,
												1));// 4.ファイルが存在する数だけ表示

								if (f_name[4].equals("1")) {
									S_main.kadan_class.list_k_class.text1
											.add("Gerbera");
								} else if (f_name[4].equals("2")) {
									S_main.kadan_class.list_k_class.text1
											.add("Rose");
								} else if (f_name[4].equals("3")) {
									S_main.kadan_class.list_k_class.text1
											.add("Sunflower");
								} else if (f_name[4].equals("4")) {
									S_main.kadan_class.list_k_class.text1.add("Tulip");
								}
							}
						}
					}

					if (S_main.id_ser("i0000_game_off") == i) {// 非表示ボタン

						// The frame is toggled and then the setting is saved through
						// S_main.s_save.
						if (s_item_class.get(i).img_num == 0) {
							s_item_class.get(i).img_num = 1;
						} else {
							s_item_class.get(i).img_num = 0;
						}
						S_main.s_save(context);
						S_main.touch_counter = 0;
					}
					if (S_main.id_ser("i0000_game_toiawase") == i) {// 問い合わせ
						S_main.touch_counter = 0;
						Log.i("mess", "評価開始　");

						final String strUrl = "https://docs.google.com/forms/d/FORM_ID_PLACEHOLDER/viewform";
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(strUrl));
						context.startActivity(intent);
					}
					if (S_main.id_ser("i0000_game_shirobi") == i) {// オフィシャル
						S_main.touch_counter = 0;
						Log.i("mess", "公式ページへ　");

						final String strUrl = "http://developer.example/";
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(strUrl));
						context.startActivity(intent);
					}

					// Any hit button, even one without an action, consumes the release.
					S_main.touch_flag = 0;
					return;
				}
			}
		}
	}

	public void list_touch(int l_f_selec) {

		Log.i("mess", "種選択 " + l_f_selec);
		Log.i("mess", "種選択 " + seed_name.get(l_f_selec));

		// Planting happens only with no seed growing: the seed class is chosen by seed_num, its
		// parameters are saved under "g_plant_t_" plus that number, and then the elapsed time is
		// saved. Otherwise the growing seed's mes_fl is cleared and a different message is shown.
		if (S_main.seed_class.size() == 0) {

			if (seed_num.get(l_f_selec).equals("1")) {
				S_main.seed_class.add(new seed_class01(context));

			} else if (seed_num.get(l_f_selec).equals("2")) {
				S_main.seed_class.add(new seed_class02(context));

			} else if (seed_num.get(l_f_selec).equals("3")) {
				S_main.seed_class.add(new seed_class03(context));

			} else if (seed_num.get(l_f_selec).equals("4")) {
				S_main.seed_class.add(new seed_class04(context));

			}
			S_main.p_save(context, 0, "g_plant_t_" + seed_num.get(l_f_selec));// 今表示してる植物のパラメータ

			S_main.t_save(context);// 経過時間保存

			S_main.mess_class.mess = "\"すく\"の芽が出ました。　　すくすく内では、育てる植物の事を\"すく\"と呼びます。";

		} else {// すくを育てている時

			S_main.seed_class.get(0).mes_fl = 0;
			S_main.mess_class.mess = "新しく種を撒く場合は、現在　育成中の\"すく\"をかだんで　うつしかえて下さい。";
		}
	}

	public void system_drow(Canvas canvas) {// 画像表示

		// Drawn in list order, so later items appear on top, matching the reverse scan in touch.
		for (int i = 0; i < s_item_class.size(); i++) {
			if (s_item_class.get(i).v == 1) {
				s_item_class.get(i).item_drow(canvas);
			}
		}
	}
}
