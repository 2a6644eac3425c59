/*
 * Shows a scrolling list of rows, each a title with a smaller subtitle and, for kind 1, a seed
 * picture, and passes the chosen row to one of three S_main handlers picked by st. touch()
 * consumes S_main.touch_flag to drag, fling and select; item_drow() both paints and advances the
 * selection timer t. The handler therefore fires from item_drow(), only after the highlighted row
 * has been drawn for several frames. v opens and closes the list.
 */
package jp.gr.java_conf.sukusuku;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import java.util.ArrayList;

class list_class { 
    int xs=0;
    int ys=0;
    int xe;
    int ye;
    //font大き
    int font_size = 48;
    //テキストデータ
	ArrayList<String> text1 = new ArrayList<String>(); 
	ArrayList<String> text2 = new ArrayList<String>(); 
	ArrayList<Bitmap> image_seed = new ArrayList<Bitmap>();
	/**
	 * yd is the last touch y during a drag; yi is the leftover fling speed in pixels per touch()
	 * call.
	 */
	int yd,yi;
	//選択中のリストＮＯ
	int l_f_selec=-1;
	
	//表示
	int v=0;
	//選択
	int t=0;
	//種類
	int st;
	
	//画像
	Bitmap image_kabe,image_button,image_select,image_hyodai;
	
	String hyodai;
	//コンストラクタ
	public list_class(Context context, int item_st, ArrayList<String> item_text1, ArrayList<String> item_text2 ) {
		//種類
		st = item_st;
		Log.i("mess", "リスト生成 " + st);
		
		// item_text2 needs at least as many entries as item_text1.
		for (int i1=0;i1<item_text1.size();i1++){
			text1.add(item_text1.get(i1));
			text2.add(item_text2.get(i1));
		}
		
		if (st == 0){
			hyodai = "SELECT MUSIC";
		}else if (st == 1){
			hyodai = "SELECT SEED";
		}else if (st == 2){
			hyodai = "SELECT help";
		}
		int strId = (context.getResources().getIdentifier("i0000_kabe_list_0", "drawable", context.getPackageName()));
		image_kabe = BitmapFactory.decodeResource(context.getResources(),strId);

		strId = (context.getResources().getIdentifier("i0000_button_list_0", "drawable", context.getPackageName()));
		image_button = BitmapFactory.decodeResource(context.getResources(),strId);
		
		strId = (context.getResources().getIdentifier("i0000_puch_list_0", "drawable", context.getPackageName()));
		image_select = BitmapFactory.decodeResource(context.getResources(),strId);
		
		if (st == 0){
			strId = (context.getResources().getIdentifier("i0000_selec_music_list_0", "drawable", context.getPackageName()));
		}else if (st == 1){
			strId = (context.getResources().getIdentifier("i0000_selec_seed_list_0", "drawable", context.getPackageName()));
		}else if (st == 2){
			strId = (context.getResources().getIdentifier("i0000_selec_help_list_0", "drawable", context.getPackageName()));
		}
		image_hyodai = BitmapFactory.decodeResource(context.getResources(),strId);
		
		if (st ==1){
			//種画像
			for (int i1=0;i1<item_text1.size();i1++){
								
				// Only rows 0–3 have their own seed picture; later rows keep the previous strId
				// and repeat the fourth.
				if (i1==0){
					strId = (context.getResources().getIdentifier("i0002_garbera_seed_0_0", "drawable", context.getPackageName()));
				}else if (i1==1){
					strId = (context.getResources().getIdentifier("i0002_rose_seed_0_0", "drawable", context.getPackageName()));
				}else if (i1==2){
					strId = (context.getResources().getIdentifier("i0002_sunflower_seed_0_0", "drawable", context.getPackageName()));
				}else if (i1==3){
					strId = (context.getResources().getIdentifier("i0002_tulip_seed_0_0", "drawable", context.getPackageName()));
				}
				
				image_seed.add(BitmapFactory.decodeResource(context.getResources(),strId));
			}
		}
		
	}
    
	//タッチ処理
	public void touch() {
		if (v != 0){
			if (Math.abs(yi)>0){
				ys = ys - yi;
				if (ys >0){ys=0;}
				//選択リストの一番下まで
				if (ys <(((font_size*2)+64)*(text1.size()-1))*-1){ys=(((font_size*2)+64)*(text1.size()-1))*-1;}
				// The fling slows by one pixel per call; yi=5 scrolls 5+4+3+2+1=15 px in total.
				yi = yi - (yi / Math.abs(yi));
			}

			//タッチリセット
			if (S_main.touch_flag == 1){
				yi = 0;
				yd = (int)S_main.ty;
				S_main.touch_flag = 0;
			}
			//ドラッグ中
			if (S_main.touch_flag == 3){
				ys = ys + (int)S_main.ty - yd;
				if (ys >0){ys=0;}
				//選択リストの一番下まで
				if (ys <(((font_size*2)+64)*(text1.size()-1))*-1){ys=(((font_size*2)+64)*(text1.size()-1))*-1;}
				yd = (int)S_main.ty;
			}
			//タッチ離し
			if (S_main.touch_flag == 4){
				Log.i("mess","タッチ離した２ ");				
				//慣性設定
				yi = yd - (int)S_main.ty;
				S_main.touch_flag = 0;
			}
			
			
			//決定
			if (S_main.touch_flag == 2){
				Log.i("mess","タッチ離した1 "+ (int)S_main.ty +" "+ ys);
				
				//戻るボタン
				//0に戻る
				if ((int)S_main.ty > 120){
					for (int i1=0;i1<text1.size();i1++){

						if (((int)S_main.ty > ys + 200+((font_size*2)+64)*i1 -80) &&
							((int)S_main.ty < ys + 200+((font_size*2)+64)*i1 +80) ){
							//選択番号を格納
							l_f_selec = i1;
							//選択表示へ
							t = 1;
							//初期に戻る
							break;
						}

					}
					
				}
				// A tap that selects no row closes the list.
				if (t==0){
					//表示停止＝＞リスト終了
					v=0;
				}
				S_main.touch_counter = 0;
				S_main.touch_flag = 0;
				

				
			}
		}
		

	}



	//描画処理
	public void item_drow(Context context,Canvas canvas) {
		if (v == 1){


			
			//選択時間を進ませる
			if (t>0){	t++;}
			// Five frames after a selection t reaches 6, then the list closes, the row goes to the
			// handler for st and l_f_selec is cleared.
			if (t>5){
				//完全終了させる
				v = 0;
				//時間を戻す
				t=0;
				//戻り値
				//タイトル選択
				if (st == 0){
					S_main.player_class_2.list_touch(context,l_f_selec);
				}
				//種選択
				if (st == 1){
					S_main.game_class_2.list_touch(l_f_selec);
				}
				//ヘルプ選択
				if (st == 2){
					S_main.help_class_2.list_touch(l_f_selec);
				}
				
				//選択初期化
				l_f_selec = -1;
			}
	        //描画する
    		Paint paint = new Paint();

	 		// Background first, rows next and header last, so rows scrolled upward slide under the
	 		// header.
	 		canvas.drawBitmap(image_kabe,0,0,paint);
	 		paint.setARGB(255, 255,255,255);
	        for (int i1=0;i1<text1.size();i1++){
	        	
	        	canvas.drawBitmap(image_button,0,ys +200+((font_size*2)+64)*i1 -80,paint);	        		        			
		        paint.setTextSize(font_size);
				canvas.drawText(text1.get(i1), xs+50, ys +200+((font_size*2)+64)*i1,paint);
		        paint.setTextSize(font_size/2);
				canvas.drawText(text2.get(i1), xs+50, ys +200+((font_size*2)+64)*i1 + font_size,paint);

	
		        //種選択の場合のみ写真表示
		        if (st==1){		        
		        canvas.drawBitmap(image_seed.get(i1),600 ,ys +200+36+((font_size*2)+64)*i1 -80,paint);
		        }
	        }
	        
	        if (t>0){
		        //テクスチャ描画
		        
				canvas.drawBitmap(image_select,0, ys +200+((font_size*2)+64)*l_f_selec -80,paint);


		        
	        }
	        
	        //描画する
	        //タイトルの所
	        
	        canvas.drawBitmap(image_hyodai,0,0,paint);
		}
	}
}
