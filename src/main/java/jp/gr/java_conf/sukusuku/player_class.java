/*
 * Builds a music player. The constructor fills four static lists (name, artist, path, duration)
 * from the media store; they share indices. Only mp3 entries are taken. If none are found, three
 * raw tracks are used instead, and f_non stays 0 so that player_play() treats paths as raw
 * resource names. It also creates the on-screen buttons and a list_class for the track list.
 * touch() turns shared S_main touch events into play, pause, next, previous and repeat actions.
 * monitor() moves to the next track when playback stops, and system_drow() paints the buttons,
 * title, artist and elapsed/total time. f_st holds the stopped, playing or paused state.
 */
package jp.gr.java_conf.sukusuku;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.provider.MediaStore;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

class player_class {

	/**
	 * The buttons are stored in the order list, return, play, next, repeat and push marker. Touch
	 * scans run from the last to the first.
	 */
	static ArrayList<com_item_class> l_item_class = new ArrayList<com_item_class>();


	/** 音楽ファイル情報リスト管理 　名前・アーティスト等 ****/
	static ArrayList<String> music_name = new ArrayList<String>();
	static ArrayList<String> music_artist = new ArrayList<String>();//
	static ArrayList<String> music_path = new ArrayList<String>();//呼び出し名

	/**
	 * Durations are millisecond counts kept as strings and parsed when drawn.
	 */
	static ArrayList<String> music_duration = new ArrayList<String>();

	/** 動作状態　0が停止・１が再生中・２が一時停止中 **/
	static int f_st =0;


	/** 音楽を流すプレイヤー **/
	MediaPlayer player; 



	/** リスト選択項目**/
	int f_selec =0;
	/** リスト選択リピート**/
	int f_repea =0 ;

	int f_non=0;//端末の音楽を使うフラグ 0のときはrawの音楽を使う

	/**リスト用**/
	list_class list_class ;

	///////////////////////
///コンストラクタ
	public player_class(Context context) {

		/* プログラム開始時 音楽データ取得 */
		{

			//-------- 音楽データ取得 -----------//
			// 外部メモリの音楽を取得
			ContentResolver cr = context.getContentResolver();
			//共有領域からデータを取得 第3引数を追加して音楽に条件を指定
			Cursor cur = cr.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, "is_music = 1", null, null);

			if (cur != null) {

				if (cur.moveToFirst()) {

					// media.ContentProviderから音楽データを取得し、各音楽の情報を音楽ファイル情報リストに登録
					int artistColumn = cur.getColumnIndex("artist");
					int titleColumn = cur.getColumnIndex("title");
					int durationColumn= cur.getColumnIndex("duration");
					int dataColumn = cur.getColumnIndex("_data");

					do {

						String tes=cur.getString(dataColumn);
						// Only the last four characters of the path are compared, so names ending
						// in .mp3 or .MP3 are kept and other case mixes are skipped.
						tes=tes.substring(tes.length()-4,tes.length());

						//mp3のみ登録する
						if (tes.equals(".mp3")||tes.equals(".MP3")) {





							music_name.add(cur.getString(titleColumn));

							// An artist value of <unknown> is replaced with a fixed label in the
							// app's own text.
							if (cur.getString(artistColumn).equals("<unknown>")) {
								music_artist.add("アーティスト名不明");
							}else {
								music_artist.add(cur.getString(artistColumn));
							}

							// All four lists are appended in the same branch, which keeps their
							// indices aligned.
							music_path.add(cur.getString(dataColumn));



							music_duration.add(cur.getString(durationColumn));

						}
					} while (cur.moveToNext());
				}

				cur.close();
			}



			// 内部メモリの音楽を取得
			ContentResolver cr_in = context.getContentResolver();

			//共有領域からデータを取得 第3引数を追加して音楽に条件を指定
			Cursor cur_in = cr_in.query(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, null, "is_music = 1", null, null);

			// Internal-storage tracks are appended after the external ones, using the same filter.
			if (cur_in != null) {

				if (cur_in.moveToFirst()) {

					// media.ContentProviderから音楽データを取得し、各音楽の情報を音楽ファイル情報リストに登録
					int artistColumn = cur_in.getColumnIndex("artist");
					int titleColumn = cur_in.getColumnIndex("title");
					int durationColumn= cur_in.getColumnIndex("duration");
					int dataColumn = cur_in.getColumnIndex("_data");

					do {

						String tes=cur_in.getString(dataColumn);
						tes=tes.substring(tes.length()-4,tes.length());

						//mp3のみ登録する
						if (tes.equals(".mp3")||tes.equals(".MP3")) {





							music_name.add(cur_in.getString(titleColumn));

							if (cur_in.getString(artistColumn).equals("<unknown>")) {
								music_artist.add("アーティスト名不明");
							}else {
								music_artist.add(cur_in.getString(artistColumn));
							}

							music_path.add(cur_in.getString(dataColumn));



							music_duration.add(cur_in.getString(durationColumn));

						}
					} while (cur_in.moveToNext());
				}

				cur_in.close();
			}//-------- 音楽データ取得 end-----------//








			if (music_name.size()==0) {
				//曲名データがないときは３つ音楽が入る仕組み///////////

				music_name.add("SAMPLE:Kaimaku");
				music_artist.add("TAM MUSIC FACTORY");
				music_path.add("kaimaku");
				// These entries' paths are raw resource names. player_play() replaces each 30000
				// ms duration with the player's real duration when the track is played.
				music_duration.add("30000");

				music_name.add("SAMPLE:Yukiusagi no kakekko");
				music_artist.add("Music Atelier Amacha");
				music_path.add("yukiusaginokakekko");
				music_duration.add("30000");

				music_name.add("SAMPLE:Yorimichi");
				music_artist.add("TAM MUSIC FACTORY");
				music_path.add("yorimichi");
				music_duration.add("30000");


			}else{

				// f_non 1 makes player_play() open music_path entries as file paths.
				f_non=1;

			}




			/* インスタンス化　com_item_class　 */

			l_item_class.add(new com_item_class(context, 2, 25, 6+154,1, "i0000_player_list", 1, 2));

			// Return, play, next and repeat sit in a row 133 or 134 px apart, starting at x 159,
			// all at y 160. The list button is at x 25.
			l_item_class.add(new com_item_class(context, 2, 293-134, 6+154,1, "i0000_player_return", 1, 2));

			l_item_class.add(new com_item_class(context, 2, 293, 6+154,1, "i0000_player_play", 1, 2));

			l_item_class.add(new com_item_class(context, 2, 293+133, 6+154,1, "i0000_player_next", 1, 2));

			l_item_class.add(new com_item_class(context, 2, 293+133*2, 6+154,1, "i0000_player_repeat", 1, 2));


			// The push marker starts off-screen and is moved onto whichever button is pressed.
			l_item_class.add(new com_item_class(context, 2, -400, -400,1, "i0000_player_push", 1, 2));


			//リストインスタンス化
			list_class =new list_class(context,0,music_name,music_artist);



		}





	}

	/////////////////////////////////////////////////////////////////////////
	public void monitor(Context context) {

		if(player!=null){
			if(player.isPlaying()==false){
				if(f_st==1){
					// Playback that has stopped while f_st is still 1 and S_main.run_loop is 1 is
					// treated as the end of the track. Without repeat the index moves on. For
					// example, with 3 tracks, index 2 becomes 3 and then wraps to 0. With repeat
					// on, the same index is played again.
					if (S_main.run_loop==1) {



						//リピートでないとき　次の曲を選択する
						if(f_repea==0){
							f_selec ++;

						}

						//音楽の個数の数より大きいとき最初に戻す
						if(music_name.size()-1 < f_selec){
							f_selec=0;
						}

						///再生///
						player_play(context, f_selec);

					}
				}
			}
		}

	}



	/////////////////////////////////////////
	public void touch(Context context) {

		/* プッシュ表示を画面外に戻す */
		if (S_main.touch_flag==2||S_main.touch_flag==4) {

			// The marker's index is looked up with S_main.id_ser by its image name.
			l_item_class.get(S_main.id_ser("i0000_player_push")).xs=-400;
			l_item_class.get(S_main.id_ser("i0000_player_push")).ys=-400;

		}




		// touch_flag 1 only moves the push marker onto the topmost hit button. touch_flag 2 runs
		// that button's action.
		if (S_main.touch_flag==1)
		{
			/* タッチ時に処理　プッシュしたような動き　アイテムの移動 */
			/* タッチ時の処理　選択するだけ */
			for(int i=l_item_class.size()-1;i>-1;i=i-1){

				//タッチ時の処理

				if(l_item_class.get(i).item_touch((int)S_main.tx,(int)S_main.ty)==1){
					Log.i("mess", "押された "+i);


					l_item_class.get(S_main.id_ser("i0000_player_push")).xs=l_item_class.get(i).xs;
					l_item_class.get(S_main.id_ser("i0000_player_push")).ys=l_item_class.get(i).ys;

					S_main.touch_flag=0;
					break;
				}
			}
		}else if(S_main.touch_flag==2){

			for(int i=l_item_class.size()-1;i>-1;i=i-1){

				if(l_item_class.get(i).item_touch((int)S_main.tx,(int)S_main.ty)==1){


					if(S_main.id_ser("i0000_player_list")==i){list_class.v=1;}


					if(S_main.id_ser("i0000_player_play")==i){

						// Play toggles between states. From stopped or paused it plays; from
						// playing it pauses and sets f_st to 2.
						if(f_st==0||f_st==2){
							f_st=1;

							// An existing player is resumed where it stopped. Otherwise the
							// selected track is loaded from the start.
							if (player!=null) {
								player_start();
							}else{
								player_play(context, f_selec);

							}

						}else{
							f_st=2;
							player_pause();

						}

					}

					if(S_main.id_ser("i0000_player_next")==i){
						f_st=1;

						f_selec ++;

						//音楽の個数の数より大きいとき最初に戻す
						if(music_name.size()-1 < f_selec){
							f_selec=0;
						}

						///再生///
						player_play(context, f_selec);

					}

					if(S_main.id_ser("i0000_player_return")==i){
						f_st=1;


						if (player!=null) {
							// Within the first 2000 ms, return goes to the previous track. Later
							// than that, f_selec is unchanged, so player_play() restarts the
							// current track from the beginning.
							if (player.getCurrentPosition()<2000) {
								f_selec -- ;
							}
						}else{
							f_selec -- ;
						}

						//最初より前のときは最後の曲に戻す
						if(f_selec<0){
							// Going back from the first track wraps to the last one, for example
							// index -1 becomes 2 with 3 tracks.
							f_selec = music_name.size()-1;
						}

						///再生///
						player_play(context, f_selec);

					}

					if(S_main.id_ser("i0000_player_repeat")==i){

						if(f_repea==0){
							f_repea=1;
						}else{
							f_repea=0;

						}

					}

					// Any hit button uses up the touch and ends the scan, so buttons under it are
					// not tested.
					S_main.touch_flag=0;
					break;
				}

			}
		}

	}




	/////////////////////////////////////////
	public void list_touch(Context context,int l_f_selec){


		// Picking a row in the list plays that index at once and sets the state to playing.
		f_st=1;
		f_selec=l_f_selec;
		S_main.touch_counter=0;

		///再生///
		player_play(context, f_selec);

	}

///////////////////////////////////////////////////////////////////////////////////
	public void system_drow(Context context,Canvas canvas) {

		for (int i = 0; i < l_item_class.size(); i++) {       //ＩＴＥＭ

			// Only items with v equal to 1 are painted.
			if(l_item_class.get(i).v==1){
				l_item_class.get(i).item_drow(canvas);

			}

		}

		// Paintクラスのインスタンスを生成
		Paint paint0 = new Paint();

		int font_size=48;

		//
		if (f_selec !=-1) {
			paint0.setARGB(255, 128, 255, 128);

			paint0.setTextSize(font_size);
			// The title is drawn at 48 px, and the artist 24 px below at 24 px size. Both are
			// indexed by f_selec.
			canvas.drawText(music_name.get(f_selec),10, 60, paint0);

			paint0.setTextSize(24);
			canvas.drawText(music_artist.get(f_selec),10, 60+font_size/2+24, paint0);

		}

		if (player!=null) {

			//分秒の計算再生時間
			int min=player.getCurrentPosition()/60000;
			// Splits milliseconds into minutes and seconds. For example, 125000 ms gives 2 minutes
			// and 5 seconds, shown as 02:05. Values below 10 get a leading zero.
			int sec=(player.getCurrentPosition()-60000*min)/1000;

			String min_s = String.valueOf(min);
			String sec_s = String.valueOf(sec);

			if (min<10) {
				min_s = "0"+String.valueOf(min);
			}
			if (sec<10) {
				sec_s = "0"+String.valueOf(sec);
			}


			//分秒の計算総時間
			min=Integer.valueOf(music_duration.get(f_selec))/60000;
			// The total time comes from the parsed duration string, split the same way.
			sec=(Integer.valueOf(music_duration.get(f_selec))-60000*min)/1000;

			String min_all = String.valueOf(min);
			String sec_all = String.valueOf(sec);

			if (min<10) {
				min_all = "0"+String.valueOf(min);
			}
			if (sec<10) {
				sec_all = "0"+String.valueOf(sec);
			}

			// Repeat and pause are appended as text after the times, in that order.
			String plus_text="";
			//リピート再生
			if (f_repea==1) {
				plus_text=plus_text+"   repeat";
			}
			//一時停止
			if (f_st==2) {
				plus_text=plus_text+"   pause";
			}

			paint0.setTextSize(24);
			canvas.drawText(min_s+":"+sec_s+"/"+min_all+":"+sec_all+plus_text,10, 60+font_size/2+24+24, paint0);

		}

	}


	/////////////////////////////////////////
	public void player_play(Context context,int f_selec) {


		// The previous player is reset and released before a new one is built, so only one player
		// plays at a time.
		player_stop();




		player  = new MediaPlayer();


		try {

			if (f_non==0) {

				// In raw mode the path is looked up as a resource name of type raw.
				int id1 = context.getResources().getIdentifier(music_path.get(f_selec), "raw", context.getPackageName() );

				Log.i("mess", "f_selec "+f_selec+music_path.get(f_selec));

				// For raw tracks, create() returns a prepared player that replaces the one just
				// built, which is released. File tracks instead need prepare() before start().
				player.release();
				player = MediaPlayer.create(context,id1);
				// Storing the real duration keeps the total time shown by system_drow() in line
				// with the track.
				music_duration.set(f_selec, String.valueOf(player.getDuration()));


			}else{
				player.setDataSource(music_path.get(f_selec));
				// File tracks are prepared synchronously, so this call waits until the file can
				// play.
				player.prepare();			
			}




			player.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}



	}


	/////////////////////////////////////////
	public void player_pause() {

		if(player!=null){
			player.pause();
			Log.i("mess", "再生５ ");
		}
	}

	/////////////////////////////////////////
	public void player_start() {

		if(player!=null){
			player.start();
		}
	}

	/////////////////////////////////////////
	public void player_stop() {

		if(player!=null){
			// プレイヤーの終了
			player.reset();
			player.release();


			// Setting player to null makes the null checks in monitor(), touch() and system_drow()
			// treat playback as stopped.
			player=null;
		}
	}




}
