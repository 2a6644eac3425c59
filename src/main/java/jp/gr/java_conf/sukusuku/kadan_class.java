/*
 * Runs the garden screen: touch() reacts to the shared S_main.touch_flag and touch point by moving
 * pots, handling buttons and renaming files in app storage, and system_drow() paints pots, the
 * name list and visible buttons. Pots live in c_item_class and their names in list_k_class.text1;
 * both are indexed by the list selection l_f_selec, and the pot's files carry that index plus one.
 * Each pot is a pair of files, s_plant_t_<n>_<kind> and s_plant_g_<n>_<kind>_<x>_<y>_.png, so
 * removing one must be followed by file_renum() to close the gap in n.
 */
package jp.gr.java_conf.sukusuku;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * k_item_class holds the fixed buttons and overlays, reached through the index S_main.id_ser
 * returns for a drawable name; c_item_class holds pots and must stay in step with
 * list_k_class.text1.
 */
class kadan_class {
	//遊戦リスト
	ArrayList<com_item_class> k_item_class = new ArrayList<com_item_class>(); 
	//選択リスト
	ArrayList<com_item_class> c_item_class = new ArrayList<com_item_class>(); 
	//ゲームリスト
	list_k_class list_k_class;
	Context context;

	//植える動作
	static int st=0;
	//植木鉢の大きさ
	static float c_sc = (float) 0.6;
	//コンストラクタ
	public kadan_class(Context item_context) {
		//Contextの保持
		context=item_context;
		//植木鉢
		k_item_class.add(new com_item_class(context, 1,23,680, 1,"i0000_kadan_kadan",1,2));
		//薬
		k_item_class.add(new com_item_class(context, 1,0,625, 1,"i0000_kadan_drug",1,2));
		
		//ゲーム
		k_item_class.add(new com_item_class(context, 1,525,252, 1,"i0000_kadan_game",1,2));
		
		//植え替え
		k_item_class.add(new com_item_class(context, 1,525,342, 1,"i0000_kadan_move",1,2));
		
		//植え替えた物から戻す
		k_item_class.add(new com_item_class(context, 1,525,252, 1,"i0000_kadan_return",0,2));
		
		//植え替えた物から消す
		k_item_class.add(new com_item_class(context, 1,525,342, 1,"i0000_kadan_del",0,2));
		
		//ドラッグ用
		k_item_class.add(new com_item_class(context, 2,-400,-400, 1,"i0000_kadan_push",1,2));
		
		//アンケート
		k_item_class.add(new com_item_class(context, 1,0,00, 1,"i0000_review",0,2));

		//アンケート在席ボタン
		k_item_class.add(new com_item_class(context, 1,240,700, 1,"i0000_review_button",0,2));
		
		//YES/NO
		k_item_class.add(new com_item_class(context, 1,0,0, 1,"i0000_yes_no",0,2));
		//YES
		k_item_class.add(new com_item_class(context, 1,182,640, 1,"i0000_yes",0,2));
		
		list_k_class = new list_k_class(context,0);
		
	}
    
	//タッチ処理
	public void touch() {
		
		// Tap release (2) and drag release (4) park the drag marker at -400,-400, its starting
		// spot, which hides it without touching v.
		if (S_main.touch_flag == 2 || S_main.touch_flag == 4){
			k_item_class.get(S_main.id_ser("i0000_kadan_push")).xs = -400;
			k_item_class.get(S_main.id_ser("i0000_kadan_push")).ys = -400;
		}
		
		//どの花瓶のボタン、を押したかとか
		if (S_main.touch_flag == 1){
			// Scans from the last-added item down to the first; there is no break, so every item
			// under the finger gets tested.
			for (int i2=k_item_class.size()-1;i2>=0;i2--){
				Log.i("mess","花壇が押された " + i2);		
				if (k_item_class.get(i2).item_touch((int)S_main.tx, (int)S_main.ty)==1){
					Log.i("mess","花壇のボタン押された " + i2);
					// Any hit except the pot area or drag area cancels a pending planting and the
					// message, and the marker jumps to that button's top-left.
					if (S_main.id_ser("i0000_kadan_kadan")!=i2 && S_main.id_ser("i0000_kadan_drug")!=i2){
						//メッセージを消す
						S_main.mess_class.mess = "";
						//動作ＮＯ
						st = 0;
						
						//ドラッグする対象
						k_item_class.get(S_main.id_ser("i0000_kadan_push")).xs = k_item_class.get(i2).xs;
						k_item_class.get(S_main.id_ser("i0000_kadan_push")).ys = k_item_class.get(i2).ys;
						
					}
					// Clearing the flag consumes the press, so no later branch in this call reacts
					// to it.
					S_main.touch_flag = 0;
				}
			}
		}
		//ドラッグ
		if (S_main.touch_flag == 3){
			// Only a selected pot moves, only while the finger is in the drag area, and the point
			// is first clamped to the pot rectangle xs..xe, ys..ye.
			if (list_k_class.l_f_selec != -1){
				//ドラッグした物を置く
				if (k_item_class.get(S_main.id_ser("i0000_kadan_drug")).item_touch((int)S_main.tx, (int)S_main.ty)==1){
					
					int dxs = k_item_class.get(S_main.id_ser("i0000_kadan_kadan")).xs;
					int dys = k_item_class.get(S_main.id_ser("i0000_kadan_kadan")).ys;
					int dxe = k_item_class.get(S_main.id_ser("i0000_kadan_kadan")).xe;
					int dye = k_item_class.get(S_main.id_ser("i0000_kadan_kadan")).ye;

					int ltx = (int)S_main.tx;
					int lty = (int)S_main.ty;
					if ((int)S_main.tx <= dxs){ltx = dxs;}
					if ((int)S_main.tx >= dxe){ltx = dxe;}
					if ((int)S_main.ty <= dys){lty = dys;}
					if ((int)S_main.ty >= dye){lty = dye;}

					// Keeps the finger 260*c_sc=156 px right of and 860*c_sc=516 px below the
					// pot's top-left; a clamped touch at (300, 900) gives xs=144, ys=384.
					c_item_class.get(list_k_class.l_f_selec).xs = (int)(ltx - 260*c_sc);
					c_item_class.get(list_k_class.l_f_selec).ys = (int)(lty - 860*c_sc);

					Log.i("mess","花壇のドラッグ ");														
				}
			}
		}
		
		// A button hit sets touch_flag to 0, so list_k_class.touch() below then sees 0 instead of
		// 2 and ignores that tap.
		if (S_main.touch_flag == 2){
			//どの花瓶のボタン、を押したかとか
			for (int i2=k_item_class.size()-1;i2>=0;i2--){
				if (k_item_class.get(i2).item_touch((int)S_main.tx, (int)S_main.ty)==1){
					//戻るボタン
					if (S_main.id_ser("i0000_kadan_game")==i2){
						// Leaving discards pots, names and selection in memory only; their files
						// stay.
						S_main.touch_counter = 0;
						S_main.mode = 0;
						//植木鉢の値を全部消す
						c_item_class.clear();
						//名前のリストを全部消す
						list_k_class.text1.clear();
						//選択した所を消す
						list_k_class.l_f_selec = -1;
					}
					//植え替えボタン
					if (S_main.id_ser("i0000_kadan_move")==i2){
						
						// Planting takes two taps: this button only sets st to 1, with fewer than
						// 8 pots and a growing plant present, and the next tap on the pot area
						// plants.
						if (c_item_class.size() < 8){
							//育成中の物があれば
							if (t_file_grow_get().equals("-1")!=true){
								//シードを選択状態
								st = 1;
								S_main.mess_class.mess = "かだんの土部分をタップして、いくせいの"+'"'+"すく"+'"'+"を植え変えてください。";
							}else{
								S_main.mess_class.mess = "育成中の"+'"'+"すく"+'"'+"が無いため、植え変えられません。";
							}
						}else{
							S_main.mess_class.mess = "かだんに植えられるのは8個までです。\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000削除して数を減らしましょう。";
						}
						
						
					}
					//戻すボタン
					if (S_main.id_ser("i0000_kadan_return")==i2){
						//育成中の物が無い時だけ戻せる
						if (t_file_grow_get().equals("-1") ==  true){
							//名前を育成中に戻す
							S_main.f_name_change(
									t_file_name_get( list_k_class.l_f_selec+1),
									"g_plant_t_" + t_file_seed_get( list_k_class.l_f_selec+1)
							);
							
							//名前を育成中画像に戻す
							S_main.f_name_change(
									g_file_name_get( list_k_class.l_f_selec+1),
									"g_plant_g.png"
							);
							
							//ファイル番号を再度振り分けして直す
							file_renum();
							//選択した植木鉢を消す
							c_item_class.remove(list_k_class.l_f_selec);
							//選択した名前を消す
							list_k_class.text1.remove(list_k_class.l_f_selec);
							//選択した所を消す
							list_k_class.l_f_selec = -1;
	
							//植物のデータを取得して育成に戻す
							S_main.grow_set(context,0);

							// Return is refused while a plant is growing, because the pot's files
							// were renamed back to the g_plant_ names that a growing plant uses.
							S_main.mess_class.mess = "いくせいへ戻しました。";

						}else{
							S_main.mess_class.mess = "育成中の"+'"'+"すく"+'"'+"があるため\u3000戻せません。";
						}
					}
					//植木鉢ボタン
					if (S_main.id_ser("i0000_kadan_kadan")==i2){
						Log.i("mess","花壇 ");
						// st is reset at once so a second soil tap cannot plant twice.
						if (st==1){
							//シードを移し替え状態へ
							st = 0;
							//置く場所の設定
							//植木鉢の左上の位置を中心据えにする
							int xs = (int)(S_main.tx - 260*c_sc);
							// Same 156, 516 offsets as dragging; the 520 px capture width is twice
							// 260.
							int ys = (int)(S_main.ty - 860*c_sc);
							//画像の取り込み、仮ファイル
							S_main.capt_seed(context,"g_plant_g.png",520,900);
							//シード配置をクリア
							S_main.seed_class.clear();
							//選択状態へ加える上でセルクッラスを取得して追加
							c_item_class.add(new com_item_class(context,4,xs,ys,c_sc,context.getFilesDir() + "/g_plant_g.png",1,1));
							//システムデータにタイトルを追加
							
							String grow_fo = t_file_grow_get();
							// Kinds 1–4 pick the list name; n is c_item_class.size() after the
							// add, so the third pot of kind 2 at (144, 384) becomes s_plant_t_3_2
							// and s_plant_g_3_2_144_384_.png.
							if (grow_fo.equals("1") ==  true){
								list_k_class.text1.add("Gerbera");
							}else if (grow_fo.equals("2") ==  true){
								list_k_class.text1.add("Rose");
							}else if (grow_fo.equals("3") ==  true){
								list_k_class.text1.add("Sunflower");
							}else if (grow_fo.equals("4") ==  true){
								list_k_class.text1.add("Tulip");
							}
							
							//画像ファイル植木鉢へ移動
							//名前を各データ保存状態に戻す
							S_main.f_name_change(
									"g_plant_t_"+grow_fo,
									"s_plant_t_"+ c_item_class.size()+ "_"+grow_fo
							);
							
							//名前の変更（ＩＤ、タイトル、種がの情報のみ）
							S_main.f_name_change(
									"g_plant_g.png",
									"s_plant_g_"+ c_item_class.size() +"_"+grow_fo+"_"+xs+"_"+ys+"_.png"
							);
							
							S_main.mess_class.mess = "かだんに移し変えました。\u3000\u3000かだん内の"+'"'+"すく"+'"'+"は、成長しません。";
							
						}
						
					}
					// Hides the prompt and its button, then opens strUrl with an ACTION_VIEW
					// intent.
					if (S_main.id_ser("i0000_review_button")==i2){
						k_item_class.get(S_main.id_ser("i0000_review")).v = 0;
						k_item_class.get(S_main.id_ser("i0000_review_button")).v = 0;
						
						Log.i("mess","押した ");
						String strUrl = "https://docs.google.com/forms/d/YOUR_FORM_ID/viewform";
				        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strUrl));
				        context.startActivity(intent);

					}
					if (S_main.id_ser("i0000_review")==i2){
						k_item_class.get(S_main.id_ser("i0000_review")).v = 0;
						k_item_class.get(S_main.id_ser("i0000_review_button")).v = 0;	
						
						Log.i("mess","消した ");

					}
					
					//削除ボタン
					if (S_main.id_ser("i0000_kadan_del")==i2){
						// Delete only opens the yes/no dialog; yes does the removal.
						k_item_class.get(S_main.id_ser("i0000_yes_no")).v = 1;
						k_item_class.get(S_main.id_ser("i0000_yes")).v = 1;
						S_main.mess_class.mess = "削除しますか？\u3000\u3000\u3000\u3000\u3000\u3000\u3000削除するともう戻せません。";
					}
					// Removes both files of pot index+1, renumbers the rest, then drops the same
					// index from both lists.
					if (S_main.id_ser("i0000_yes")==i2){
						k_item_class.get(S_main.id_ser("i0000_yes_no")).v = 0;
						k_item_class.get(S_main.id_ser("i0000_yes")).v = 0;
						
						Log.i("mess","リスト選択番号 "+list_k_class.l_f_selec);
						//ファイルの削除
						S_main.f_del(g_file_name_get(list_k_class.l_f_selec+1));
						S_main.f_del(t_file_name_get(list_k_class.l_f_selec+1));
						//ファイル番号を再度振り分けして直す
						file_renum();
						//選択した植木鉢を消す
						c_item_class.remove(list_k_class.l_f_selec);
						//選択した名前を消す
						list_k_class.text1.remove(list_k_class.l_f_selec);
						//選択した所を消す
						list_k_class.l_f_selec = -1;
						
					}
					if (S_main.id_ser("i0000_yes_no")==i2){
						k_item_class.get(S_main.id_ser("i0000_yes_no")).v = 0;
						k_item_class.get(S_main.id_ser("i0000_yes")).v = 0;
						
					}
					
					Log.i("mess","花壇ボタン初期化 ");
					S_main.touch_flag = 0;
				}
			}
			list_k_class.touch();
			
			//リスト選択
			if (list_k_class.l_f_selec != -1){
				// Return and delete take the same spots as game and move (525,252 and 525,342), so
				// only one pair shows.
				k_item_class.get(S_main.id_ser("i0000_kadan_game")).v = 0;
				k_item_class.get(S_main.id_ser("i0000_kadan_move")).v = 0;

				k_item_class.get(S_main.id_ser("i0000_kadan_return")).v = 1;
				k_item_class.get(S_main.id_ser("i0000_kadan_del")).v = 1;
			}else{
				k_item_class.get(S_main.id_ser("i0000_kadan_game")).v = 1;
				k_item_class.get(S_main.id_ser("i0000_kadan_move")).v = 1;
				
				k_item_class.get(S_main.id_ser("i0000_kadan_return")).v = 0;
				k_item_class.get(S_main.id_ser("i0000_kadan_del")).v = 0;
			}
	
			
		}

		// Releasing a drag writes the pot's current xs, ys into its image file name; this is how
		// positions persist.
		if (S_main.touch_flag == 4){
			if (list_k_class.l_f_selec != -1){	
				Log.i("mess","位置保存？ " + g_file_name_get(list_k_class.l_f_selec+1) + " "+ list_k_class.l_f_selec +"1");

				//選択を外して位置の保存
				//名前の変更（ＩＤ、タイトル、種がの情報のみ）
				S_main.f_name_change(
						g_file_name_get(list_k_class.l_f_selec +1),
						"s_plant_g_"+ (list_k_class.l_f_selec+1) +"_"+t_file_seed_get(list_k_class.l_f_selec+1)+"_"+c_item_class.get(list_k_class.l_f_selec).xs+"_"+c_item_class.get(list_k_class.l_f_selec).ys+"_.png"
				);
				S_main.touch_flag = 0;
			}
		}
		

	}
	
	/*名前の取得*/
	//ＩＤ＋成長
	public String g_file_name_get(int no){
	    // First name in sorted order containing s_plant_g_<no>, no being the 1-based pot number;
	    // "-1" when none.
	    String[] fileList = context.fileList();
	    Arrays.sort(fileList);
	    for (int i=0;i<fileList.length;i++) {
	    	if (fileList[i].indexOf("s_plant_g_"+String.valueOf(no)) != -1) {
	    		return fileList[i];
	    	}
	    }
	    return "-1";
	}
	//ＩＤ＋情報の名前を取得
	public String t_file_name_get(int no){
	    String[] fileList = context.fileList();
	    Arrays.sort(fileList);
	    for (int i=0;i<fileList.length;i++) {
	    	if (fileList[i].indexOf("s_plant_t_"+String.valueOf(no)) != -1) {
	    		return fileList[i];
	    	}
	    }
	    return "-1";
	}
	//種
	public String t_file_seed_get(int no){
	    // s_plant_t_3_2 splits into s, plant, t, 3, 2, so index 4 is the kind.
	    String[] fileList = context.fileList();
	    for (int i=0;i<fileList.length;i++) {
	    	if (fileList[i].indexOf("s_plant_t_"+String.valueOf(no)) != -1) {
	    		String[] f_name = fileList[i].split("_",0);	    		
	    		return f_name[4];
	    	}
	    }
	    return "-1";
	}
	//育成中の物の種類を取得する
	public String t_file_grow_get(){
	    // g_plant_t_<kind> splits with the kind at index 3; "-1" means nothing is growing.
	    String[] fileList = context.fileList();
	    for (int i=0;i<fileList.length;i++) {
	    	if (fileList[i].indexOf("g_plant_t") != -1) {
	    		String[] f_name = fileList[i].split("_",0);	    		
	    		return f_name[3];
	    	}
	    }
	    return "-1";
	}
	
	//ファイル名の再振り分け
	public void file_renum(){
	    // Sorting makes new numbers follow name order; g and t count image and info files
	    // separately.
	    String[] fileList = context.fileList();
	    Arrays.sort(fileList);
	    //ＩＤアイテム数
	    int g=0;
	    //タイトル数
	    int t=0;
	    for (int i=0;i<fileList.length;i++) {
	    	String[] f_name = fileList[i].split("_",0);	    		
	    	
	    	if (fileList[i].indexOf("s_plant_g_") != -1) {
	    		g=g+1;
	    		// Keeps fields 4–6 (kind, x, y): after pot 2 of 3 is deleted,
	    		// s_plant_g_3_2_144_384_.png becomes s_plant_g_2_2_144_384_.png.
	    		S_main.f_name_change(fileList[i],"s_plant_g_"+ String.valueOf(g) + "_" +f_name[4]+"_"+f_name[5]+"_"+f_name[6]+"_.png" );
	    	}
	    	if (fileList[i].indexOf("s_plant_t_") != -1) {
	    		t=t+1;
	    		S_main.f_name_change(fileList[i],"s_plant_t_"+ String.valueOf(t) + "_" +f_name[4] );
	    	}
	    }
	}
	



	//描画処理
	public void system_drow(Canvas canvas) {
		//描画するＺ値順番を求める
		ArrayList<Integer>y = new ArrayList<Integer> ();
		// or will list pot indices by ascending ys, so lower pots are drawn later and overlap
		// higher ones.
		ArrayList<Integer>or = new ArrayList<Integer> ();
		int i1;
		for (i1=0;i1<c_item_class.size();i1++){
			y.add(c_item_class.get(i1).ys);
		}		
		Collections.sort(y);
		for (i1=0;i1<c_item_class.size();i1++){
			for (int i2=0;i2<c_item_class.size();i2++){
				//その順番の数が未登録の物のＩＮＤＥＸを描画順番に登録
				if (or.indexOf(i2)==-1 && y.get(i1)==c_item_class.get(i2).ys){
					// The indexOf check adds each index once even when ys values repeat; ys
					// 300,100,200 gives or = 1,2,0.
					or.add(i2);
				}
			}
		}
		// With a selection, every pot is drawn at alpha 64 and restored to 255, then the selected
		// pot is drawn again opaque on top.
		if (list_k_class.l_f_selec!=-1){
			for (i1=0;i1<c_item_class.size();i1++){
				//選択
				c_item_class.get(or.get(i1)).al = 64;//半透明にする
				c_item_class.get(or.get(i1)).item_drow(canvas);
				c_item_class.get(or.get(i1)).al = 255;
			}
			//選択中の物だけ最前面に置き換え
			c_item_class.get(list_k_class.l_f_selec).item_drow(canvas);

		}else{
			for (i1=0;i1<c_item_class.size();i1++){
				c_item_class.get(or.get(i1)).item_drow(canvas);
			}
		}

		// The list and then buttons with v==1 come after the pots so they stay above them.
		list_k_class.item_drow(canvas);
		
		for (i1=0;i1<k_item_class.size();i1++){
			if (k_item_class.get(i1).v==1){
				k_item_class.get(i1).item_drow(canvas);				
			}
		}
	}

	
}
