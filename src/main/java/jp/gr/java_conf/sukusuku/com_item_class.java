/*
 * Holds one on-screen element: its bitmaps, top-left position, scale, alpha and visibility, and
 * draws and hit-tests it. The constructor loads a single bitmap from a file path when st is 4, or
 * otherwise img_num drawables named im_name_0, im_name_1 and so on. It then derives the
 * bottom-right corner from the first bitmap's scaled size, and resets img_num to 0 so it becomes
 * the index of the frame to draw.
 */
package jp.gr.java_conf.sukusuku;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

class com_item_class {

	/**
	 * xe and ye are computed once in the constructor, so changing xs or ys later moves the drawing
	 * but not the touch box.
	 */
	int xs, xe;// 始点終点座標
	int ys, ye;
	int v = 1;// 1.表示する時
	int st = 0;// ステータス 4.内部ストレージからの読み込み
	int al = 255;
	float sc = 1;// 倍率
	/**
	 * Frame count while constructing, then the index of the frame item_drow shows.
	 */
	int img_num;
	String im_name;// 画像名
	ArrayList<Bitmap> image = new ArrayList<Bitmap>();// 画像

	public com_item_class(Context context, int item_st, int item_xs,
			int item_ys, float item_sc, String item_im_name, int item_v,
			int item_img_num) {

		st = item_st;
		im_name = item_im_name;
		img_num = item_img_num;
		v = item_v;
		xs = item_xs;
		ys = item_ys;
		sc = item_sc;

		if (st == 4) {
			File file = new File(im_name);//内部ストレージからの読み込み
			image.add(BitmapFactory.decodeFile(file.getPath()));
		} else {
			for (int i = 0; i < img_num; i++) {
				int strId = context.getResources().getIdentifier(im_name + "_" + i, "drawable",
						context.getPackageName());// 画像ファイルの名前を参照する方法
				Log.i("mess", "何が？ " + im_name + " " + i);

				image.add(BitmapFactory.decodeResource(context.getResources(), strId));
			}
		}
		Log.i("mess", "画像エンド " + xs + " " + ys + " と " + xe + " " + ye + " " + im_name);

		// Example: a 100x50 bitmap at sc 1.5 placed at (10, 20) gives xe = 160 and ye = 95.
		xe = (int) (image.get(0).getWidth() * sc + xs);// 倍率を掛けた終点座標
		ye = (int) (image.get(0).getHeight() * sc + ys);
		img_num = 0;
	}

	public void item_drow(Canvas canvas) {// 画像表示

		if (v == 1) {
			Paint paint = new Paint();
			Matrix matrix = new Matrix();

			// Scaling before translating keeps xs, ys as the top-left corner of the scaled image.
			matrix.postScale(sc, sc);
			matrix.postTranslate(xs, ys);
			paint.setARGB(al, 255, 255, 255);
			canvas.drawBitmap(image.get(img_num), matrix, paint);
		}
	}

	public int item_touch(int tx, int ty) {
		int flag = 0;

		if (v == 1) {
			// Bounds are strict, so a touch exactly on an edge misses; hidden items never hit.
			if (tx > xs && ty > ys && tx < xe && ty < ye) {
				flag = 1;
			}
		}
		return flag;
	}
}
