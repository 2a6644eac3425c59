/*
 * Tracks a plant built from a list of p_item_class parts, grown by detected music. sound_detec
 * polls whether music is playing, setting f_sound and adding su_p points no more often than
 * S_main.po_sl_tim milliseconds. grow_dis reads f_sound to halve each part's wait and randomly
 * calls grow for parts whose timer has run out. plant_drow paints the parts around ba_x, ba_y. The
 * lookup helpers search the list by each part's i_num or st.
 */
package jp.gr.java_conf.sukusuku;

import android.content.Context;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;

class seed_class
	{
	public ArrayList<p_item_class> p_item_class = new ArrayList<p_item_class>();


	int v = 1;


	/**
	 * Set to 1 by sound_detec while music is active, else 0. It shortens the growth wait in
	 * grow_dis and shows the sound icon.
	 */
	int f_sound = 0;

	//音アイコン
	static com_item_class sound_icon;

	int ba_x = 270;//ベース原点
	int ba_y = 830;

	int dtim = 1000*15;//成長経験値
	int dtim_max = 1000*25*60;//最大経験値(25分)
	int spl;//音パラメータ

	int su_p_c = 450;//最大積算
	int su_p_l = 0;//記憶積算
	int su_p;//音積算
	int su_use = 0;//使用
	long su_dtim;//音間隔

	int p_sca;//プラントサイズ

	int p_com = 0;//コンプリート

	public String seed_na;//すくすく名前
	public int seed_no;//すくすく番号

	/**
	 * Counts sound_detec calls made without music, up to 200. At 200 the prompt to play music
	 * appears. It is reset once music resumes.
	 */
	int mes_fl;//メッセージフラグ

	int test_fl = 0;//テスト

	int p_csca;

	int im_color;


    public void   sound_detec(Context context){//サウンド

		AudioManager am=(AudioManager)context.getSystemService(Context.AUDIO_SERVICE);

		Calendar c = Calendar.getInstance();
		long tim=c.getTimeInMillis();//現在のミリ秒

		if (am.isMusicActive()){f_sound=1;
		if (tim-su_dtim>=S_main.po_sl_tim){
		su_dtim=tim;
        su_p=su_p+1;//積算ポイント
        Log.i("mess","サウンドポイント "+su_p);
		}
        // Caps the accumulated points at su_p_c, which is 450 by default.
        if (su_p>su_p_c){su_p=su_p_c;}
        if (mes_fl>=200){mes_fl=0;S_main.mess_class.mess="";}
		}
		else{f_sound=0;if (mes_fl<200){mes_fl=mes_fl+1;}
		if (mes_fl>=200){mes_fl=200;if (S_main.mode==0 && p_com!=1){S_main.mess_class.mess="\"すく\"の養分は音楽です。　音楽を再生し元気に成長させましょう。";}
		}
		}

	}





	public void   item_add(Context context,int ad_num,int set_f){
// アイテム個別

	}

	public int p_max(int i_max){//プラント最大値

	   // With su_use 0 the result is two thirds of i_max, e.g. 90 gives 60. Each use adds a
	   // further i_max/3 divided by spl.
	   int p_max =(int)((i_max*(2.0f/3.0f))+((i_max-(2.0f/3.0f)*i_max)/spl)*su_use);

	return p_max;

	}

	/**
	 * Type 0 counts parts whose i_num equals num, and type 1 counts parts whose st equals num. Any
	 * other type returns 0.
	 */
	public int p_item_num(int type,int num){//アイテムプラント数

		 int am=0;
		for (int i = 0; i <p_item_class.size(); i=i+1){
		if (type==0){if (p_item_class.get(i).i_num==num){am=am+1;}}
		else if (type==1){if (p_item_class.get(i).st==num){am=am+1;}}
		}

		return am;
	}

	/**
	 * Returns the index of the last match. It returns 0 when nothing matches, which looks the same
	 * as a match at index 0.
	 */
	public int p_item_pos(int type,int num){//アイテムプラント位置
		int am=0;
		for (int i = 0; i <p_item_class.size(); i=i+1){
		if (type==0){if (p_item_class.get(i).i_num==num){am=i;}}
		else if (type==1){if (p_item_class.get(i).st==num){am=i;}}
		}

		return am;

	}

	/**
	 * Returns the index of the first part with st 0, or -1 if there is none.
	 */
	public int p_item_stk(){//ストックあり
		int p_am;
	p_am=-1;
	for (int i = 0; i <p_item_class.size(); i=i+1){
		if (p_item_class.get(i).st==0){p_am=i;break;}
		}
		return p_am;

	}



	/**
	 * When n2 < n1, adding at n2 shifts the original element from n1-1 to n1, so the removal moves
	 * it. For example, [A,B,C,D] with n1=3, n2=0 becomes [C,A,B,D].
	 */
	public void p_item_ins(int n1,int n2){//ソート

		p_item_class.add(n2, p_item_class.get(n1 - 1));  //n1-1番をn2番に追加する
		p_item_class.remove(n1);   // n1番を削除する

		for (int i = 0; i < p_item_class.size(); i = i + 1) {
			if (p_item_class.get(i).p_num >= n2) {
				p_item_class.get(i).p_num = p_item_class.get(i).p_num + 1;
			}
		}
	}


	public void   grow_dis(Context context,int ti){//音成長ディスパッチャ
		int rn;
		int item_num=p_item_class.size();
		Calendar c = Calendar.getInstance();
		long tim=c.getTimeInMillis();//現在のミリ秒
		int i;
		if (p_com==1){
			if (S_main.mode==0){
				S_main.mess_class.mess="\"すく\"が成長限界です。　　これ以上成長しません。　　　「かだん」を押し、かだんで植え変えを行いましょう。";
		}
		else if (S_main.mode==1){
			if (kadan_class.st!=1){
				if (S_main.kadan_class.c_item_class.size()<8){
					S_main.mess_class.mess="右上「うえかえ」ボタンを押しいくせい中の\"すく\"を移しましょう。";
				}
				else{
					S_main.mess_class.mess="かだん内の\"すく\"が最大数の8個です。数を減らしてからうえかえましょう。";
				}
			}
		}
		}
		else{
		for (i = 0; i < item_num; i=i+1) {
			// The wait is dtim while silent and half of dtim while music plays. For example, 15000
			// ms becomes 7500 ms. The wait grows by 500 ms per sleep_fl unit. ti 1 skips the wait.
			if ((tim- p_item_class.get(i).tim>=dtim-((dtim*f_sound)/2)+(S_main.sleep_fl*500))||ti==1) {
				rn = S_main.rand(2);//確率

				if (rn == 1) {
					grow(context,i);
				if (ti==0){
                   S_main.p_save(context,0,"g_plant_t_"+seed_no);//=============================================== 保存
				   S_main.t_save(context);
				}}

				// The timer resets whether or not the random roll grew the part.
				p_item_class.get(i).tim=tim;


			}
		}

	}
}
	public void grow(Context context,int num){
	//音成長
	}








	public void   plant_drow(Context context,Canvas canvas){
		if (v!=0){


		if (f_sound==1){sound_icon.item_drow(canvas);}//音アイコン



		item_drow(canvas);//プラント
		}

	}



	public void   item_drow(Canvas canvas){
	ArrayList<Integer> info_list = new ArrayList<Integer>();

		for (int i = 0; i < p_item_class.size(); i=i+1) {
		// Parts with st 0 are drawn here with mode 6 and then again below with mode 0.
		if (p_item_class.get(i).st==0){p_item_class.get(i).item_drow(canvas,ba_x,ba_y,p_sca,6);}
		if (p_item_class.get(i).st==2){
		// Parts with st 2 are held back and drawn in a second pass, so they paint over all the
		// others.
		info_list.add(i);
		}
		else{
        p_item_class.get(i).item_drow(canvas,ba_x,ba_y,p_sca,0);
		}
		}

		for (int i = 0; i < info_list.size(); i=i+1){p_item_class.get(info_list.get(i)).item_drow(canvas,ba_x,ba_y,p_sca,0);}

	}




	/**
	 * Returns the first index whose i_num equals par, or 0 if none does.
	 */
	public int par_num(int par){
	 int wk_p=0;

	for (int i = 0; i < p_item_class.size(); i=i+1) {
	if (p_item_class.get(i).i_num==par){wk_p=i;break;}
	}
	return wk_p;
	}

	public void dtim_rnd(int gin){//ミリ秒乱数
			Calendar c = Calendar.getInstance();
			long tim=c.getTimeInMillis();//現在のミリ秒
			int add_ran=S_main.rand(dtim);
			// Pushes the part's timer up to dtim into the future, which delays its next growth
			// check in grow_dis.
			p_item_class.get(gin).tim=tim+add_ran;
		}




}
