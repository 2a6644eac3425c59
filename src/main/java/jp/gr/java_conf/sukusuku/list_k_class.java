/*
 * Keeps a column of text rows drawn in red from (xs, ys), two font heights apart, and lets one row
 * be selected by touch. touch() reads the shared S_main.tx, S_main.ty and S_main.touch_flag, then
 * stores the chosen row index in l_f_selec, or -1 when nothing is selected. item_drow() paints the
 * rows and lays the highlight bitmap over the selected row. Touch handling runs for any nonzero v,
 * but drawing needs v equal to 1.
 */
package jp.gr.java_conf.sukusuku;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import java.util.ArrayList;

class list_k_class {

	int xs = 526;
	int ys = 480;
	int font_size = 32;

	int v = 1;

	int st;

	/**リスト選択項目**/
	int l_f_selec = -1;

	/** リストに表示する文字列 **/
	ArrayList<String> text1 = new ArrayList<String>();;

	/* イメージ */
	Bitmap image_select;


	///コンストラクタ
	public list_k_class(Context context,int item_st) {

		st=item_st;


		Log.i("mess", "花壇リスト生成 " +st);

		/*              **** 画像読み込み               **** */
		/* リソースより画像を取得 */
		int id1 = context.getResources().getIdentifier("i0000_kadan_list_push_0", "drawable", context.getPackageName());
		image_select = BitmapFactory.decodeResource(context.getResources(), id1);



	}

	public void touch(){


		if(v!=0){
			if (S_main.touch_flag == 2) {

				for(int i=0;i<text1.size();i++){

					// Row i accepts ty strictly between ys+64(i-1)+16 and ys+64i+16. With ys 480,
					// row 0 takes 432 to 496 and row 1 takes 496 to 560, so a ty of exactly 496
					// matches no row.
					if ((int)S_main.ty >ys+font_size*2*(i-1)+font_size/2&&(int)S_main.ty<ys+font_size*2*(i)+font_size/2) {

						// Only the left edge is checked, so any x right of xs counts as inside the
						// row.
						if ((int)S_main.tx >xs) {

							//選択したアイテムを記憶
							if(l_f_selec==i){
								l_f_selec=-1;
							}else{
								l_f_selec=i;
							}


							Log.i("mess", "花壇リスト選ばれた "+"　"+l_f_selec);

							// Clearing touch_flag marks this touch as used, so later handlers that
							// check for flag 2 skip it.
							S_main.touch_flag=0;

							break;
						}

					}

					}

			}
		}

	}

	public  void item_drow(Canvas canvas){

		if(v==1){
			// Paintクラスのインスタンスを生成
			Paint paint0 = new Paint();

			paint0.setARGB(255, 255, 0, 0);
			paint0.setTextSize(font_size);


			for(int i=0;i<text1.size();i++){
				canvas.drawText(text1.get(i), xs, ys+font_size*2*(i), paint0);
			}


			//選んだ時の表示
			if(l_f_selec!=-1){
				// The highlight's top edge sits one font height above the row's text baseline and
				// 4 px left of the text.
				canvas.drawBitmap(image_select,xs-4,ys+font_size*2*(l_f_selec) -font_size, paint0);
			}


		}
	}



}
