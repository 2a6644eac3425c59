/*
 * Draws a message window bitmap at (xs, ys) and writes the string mess over it in white, broken
 * into lines of num characters. The constructor loads the window image and works out its
 * bottom-right corner xe, ye from the bitmap size. item_drow() splits mess again on every call, so
 * a new value in mess shows on the next frame.
 */
package jp.gr.java_conf.sukusuku;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/*
 * プログラムの流れ
 * 　コンストラクタで座標・画像を作成。
 * 　item_drow(canvas)にてまとめて描写
 */

class mess_class {
	float xs = 4;
	float ys =894;

	float mess_size=32;
	int num=14;

	/** 表示するメッセージ **/
	String mess="　";




	/* イメージ */
	Bitmap image,image_ye,image_no;

	/*   座標    */
	float xe;
	float ye;

	int v = 1;

	///コンストラクタ
	public mess_class(Context context, String image_name) {

		/*              **** 画像読み込み               **** */
		/* リソースより画像を取得 */
		int id1 = context.getResources().getIdentifier("i0000mess_window_0", "drawable", context.getPackageName());
		image = BitmapFactory.decodeResource(context.getResources(), id1);
		/** 終了座標 **/

		xe = xs+ image.getWidth();
		ye = ys+ image.getHeight();

	}

	public  void item_drow(Canvas canvas,Context context){

		if(v==1){
			// Paintクラスのインスタンスを生成
			Paint paint0 = new Paint();


			//ウィンドウ表示

			canvas.drawBitmap(image,xs,ys,paint0);

			//文字

			//num文字ごとに行を区切る
			int row = (int) Math.ceil((float)mess.length()/num);//行数

			// The line count is the length divided by num and rounded up. A 30-character mess with
			// num 14 gives 3 lines of 14, 14 and 2 characters. An empty mess gives 0 lines, so
			// only the window is drawn.
			String[] sep_mess=new String[row];

			// テキストサイズを指定(単位 px)
			paint0.setTextSize(mess_size);
			// テキストの色を白に設定
			paint0.setColor(Color.WHITE);

			for(int i=0;i<row;i++){

				// The last line takes whatever is left, so substring never reads past the end of
				// mess.
				if(num*i+num>mess.length()){
					sep_mess[i]=mess.substring(num*i,mess.length());
				}else{
					sep_mess[i]=mess.substring(num*i,num*i+num);

				}

				// Text starts 32 px in from the window's left edge. The first baseline is
				// mess_size+32 below ys, and each later line is mess_size lower.
				canvas.drawText(sep_mess[i],xs+32, ys+mess_size*i+mess_size+32, paint0);

			}


		}

	}




}
