/*
 * Holds one plant part. st chooses how it is drawn: 0 traces a stem as a cubic Bezier curve, and
 * 1, 2 and 3 draw a bitmap through a scale, rotate and translate matrix. For a stem, the
 * constructor rotates the end point and both control points by rot around the start (xs, ys). For
 * bitmap kinds, it loads img_num frames named im_name_0, im_name_1 and so on, then reuses img_num
 * as the index of the frame to show. item_drow() reads n_cur, w_cur, gxc, gyc and img_num as they
 * are at the time of the call. Changing them between frames changes how much of the stem is drawn,
 * its width, the bitmap scale and the frame shown.
 */
package jp.gr.java_conf.sukusuku;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import java.util.ArrayList;

//Bezier曲線を使う

class p_item_class {

	/** item コントロー　　０が表示しない　　1が表示する**/
	int v = 1;//

	/** 行動 **/
	int p_com = 0;//

	/**                花などのタイプ                **/
	int st;

	/**                画像の番号                **/
	int i_num;

	/**                色の変化の因数                **/
	float in;

	/**                偏り値                **/
	int chi;



	/**                 花や枝などのどれ                **/
	int p_num;

	long tim;


	/*   色のノーマル値    */
	int col_r;
	int col_g;
	int col_b;


	/**                成長遅延                **/
	int p_tra;

	/*     **** 成長座標  **      */
	int gxs;
	int gys;
	/**
	 * gxc and gyc are scale percentages, where 100 is the bitmap's own size. gxs and gys give the
	 * bitmap point that item_drow() places on (xs, ys).
	 */
	float gxc;
	float gyc;
	int gxc_max;
	int gyc_max;



	/* 座標    */
	int xs;
	int ys;

	/* 座標    */
	int xe;
	int ye;

	/**  曲線座標 **/
	int xc;
	int yc;


	/**i スタートアナグル**/
	int rot;
	/**f アニメアナグル**/
	int rot_af;




	/************************************/


	/**       枝       **/
	//曲線描写に使う

	/* ベジェ */
	int xb1;
	int yb1;
	int xb2;
	int yb2;

	/** アニメアナグル **/
	int ti_rot;

	/**枝の時線の長さ**/
	int n_cur;
	/**
	 * The stem is split into n_max steps along the curve, and only steps 0 through n_cur are
	 * drawn. When n_cur reaches n_max, the whole curve reaches the end point.
	 */
	int n_max;
	/**先端が細くなる長さ**/
	int thi;

	/**時限の太さ**/
	float w_cur;
	/**
	 * w_cur is the stem's stroke width before tapering. It starts at 3.
	 */
	float w_max;




	/**        画像　花、幹など        **/

	/** 画像名 **/
	String im_name;

	/**
	 * Before loading, this is the number of frames to load. After loading it is the index of the
	 * frame to draw, and change_image() reloads indices 0 through this value.
	 */
	int img_num;


	/* イメージ */
	ArrayList<Bitmap> image = new ArrayList<Bitmap>();





	///コンストラクタ
	public p_item_class(Context context,int item_st,int item_inum,int item_p_num,
			int item_chi,float item_in,int item_rot,
			int item_rot_af,int item_nm,int item_wm,
			int item_thi,int item_xs,int item_ys,int item_len,
			int item_col_r,int item_col_g,int item_col_b,
			int item_xb1,int item_yb1,int item_xb2,int item_yb2,String item_im_name,
			int item_img_num,int item_gxs,int item_gys,
			float item_gxc,float item_gyc,int item_gxc_max,int item_gyc_max, int item_p_tra){

		int id1;

		st =item_st;
		/**                画像の番号                **/
		i_num=item_inum;

		/**                花や枝などのどれ                **/
		p_num=item_p_num;

		/**                偏り値                **/
		chi=item_chi;

		/**                生える長さ                **/
		n_max=item_nm;
		// Starting at 1 means the first draw shows a single segment from the start point.
		n_cur=1;

		/** スタート座標　　　花の時は茎の根本　**/
		xs = item_xs;
		ys = item_ys;

		/** スタートアナグル **/
		rot=item_rot;
		/** アニメアナグル **/
		rot_af=item_rot_af;

		/** 終着座標 **/
		ye = ys - item_len;
		// Before rotation, the end point sits item_len straight above the start, because screen y
		// grows downward.
		xe = xs;

		/**    色の変化の因数　    **/
		in=item_in;

		/*   色のノーマル値    */
		col_r=item_col_r;
		col_g=item_col_g;
		col_b=item_col_b;

		/**        **/
		w_max=item_wm;
		w_cur=3;//初期値


		/** item **/
		thi=item_thi;

		//制御点1
		xb1 = xs + item_xb1;
		// Control point offsets are given with y pointing up, so they are subtracted from ys.
		yb1 = ys - item_yb1;
		//制御点2
		xb2 = xs + item_xb2;
		yb2 = ys - item_yb2;

		// 画像名を設定
		im_name=item_im_name;
		//画像の種類の数
		img_num=item_img_num;

		/*     **** 成長座標  **      */
		gxs=item_gxs;
		gys=item_gys;
		gxc=item_gxc;
		gyc=item_gyc;
		gxc_max=item_gxc_max;
		gyc_max=item_gyc_max;

		//成長遅延
		p_tra=item_p_tra;



		// The three points are rotated around the start. For example, rot 90 turns an end point
		// 100 above the start (offset 0,-100) into offset (100,0), so positive angles turn
		// clockwise on screen.
		if(st==0){
			//茎の書くとき

			int[] po;
			//曲線準備
			/* 終着座標 */
			//end座標
			po=rotat(xs,ys,xe,ye,rot);
			xe=po[0];
			ye=po[1];
			/* ベジェ */
			//制御点1
			po=rotat(xs,ys,xb1,yb1,rot);
			xb1=po[0];
			yb1=po[1];

			//制御点2
			po=rotat(xs,ys,xb2,yb2,rot);
			xb2=po[0];
			yb2=po[1];
		}else if(st==1){
			//花の時
			// インスタンス化　画像読み込み
			for (int i = 0; i < img_num; i++) {

				id1 = context.getResources().getIdentifier(im_name+"_"+i, "drawable", context.getPackageName());
				image.add(BitmapFactory.decodeResource(context.getResources(), id1));
			}
			// From here on, img_num indexes the loaded frames and starts at the first one.
			img_num=0;//初期値
		}else if(st==2){
			//葉の時

			// インスタンス化　画像読み込み
			for (int i = 0; i < img_num; i++) {

				id1 = context.getResources().getIdentifier(im_name+"_"+i, "drawable", context.getPackageName());
				image.add(BitmapFactory.decodeResource(context.getResources(), id1));
			}
			img_num=0;//初期値
		}else if(st==3){
			//小道具

			// インスタンス化　画像読み込み
			for (int i = 0; i < img_num; i++) {

				id1 = context.getResources().getIdentifier(im_name+"_"+i, "drawable", context.getPackageName());
				image.add(BitmapFactory.decodeResource(context.getResources(), id1));
			}
			img_num=0;//初期値

		}

	}

	/////////////////////////////////////////////////////
	public void change_image(Context context,String item_im_name){

		int id1;

		// 画像名を設定
		im_name=item_im_name;


		// Entries are replaced with set() rather than added, so img_num must be below the number
		// of frames already loaded. Frames above img_num keep their old bitmaps.
		for (int i = 0; i <= img_num; i++) {
			Log.i("mess", "イメ読み------------------------ "+im_name+"_"+i);
			id1 = context.getResources().getIdentifier(im_name+"_"+i, "drawable", context.getPackageName());
			image.set(i, BitmapFactory.decodeResource(context.getResources(), id1));

		}
	}

	/////////////////////////////////////////////////////
	private  static int[] rotat(int rx1, int ry1,int rx2, int ry2, int rota) {
		// Rotates (rx2, ry2) about (rx1, ry1) by rota degrees using the standard rotation matrix.
		// The result is truncated to int.
		double rx3 = rx2 - rx1;
		double ry3 = ry2 - ry1;

		double rx4 = Math.cos(Math.toRadians(rota)) * rx3 - Math.sin(Math.toRadians(rota)) * ry3;
		double ry4= Math.sin(Math.toRadians(rota)) * rx3 + Math.cos(Math.toRadians(rota)) * ry3;
		int[] po={(int)(rx1+rx4),(int)(ry1+ry4)};

		return po;
	}

	////////////////////////////////////////////////////////////////
	public  void item_drow(Canvas canvas,int item_x,int item_y,int item_p_sca,int a_line){



		if(v!=0){


			// item_p_sca is a percentage, so 150 gives a zoom of 1.5.
			float p_sca=item_p_sca/100.0f;//ズーム

			int d_line=0;//見えないの始まる長さ

			// Paintクラスのインスタンスを生成
			Paint paint0 = new Paint();

			if(st==0){//茎の書くとき



				paint0.setAntiAlias(true);
				paint0.setStrokeCap(Paint.Cap.ROUND);
				paint0.setARGB(255, col_r,col_g,col_b);

				//透明色
				if(a_line!=0){
					paint0.setARGB(255, 105,128,001);
					// When a_line is nonzero, the stem uses a fixed color, is widened by a_line,
					// and its first 4 steps are left undrawn.
					d_line=4;
				}



				int xc2 =xs;
				int yc2 =ys;

				int i;








				for(i=0;i<=n_cur;i++){

					int wc;
					//太さ
					int di=i-(n_cur-thi);
					if (di>0){

						// Over the last thi steps the width tapers. With n_cur 20, thi 5 and w_cur
						// 10, step 16 gives (5-1+1)*10/5 = 10 and step 20 gives 1*10/5 = 2.
						// Integer division is done after the multiply.
						wc=(thi-(di)+1)*(int)w_cur/thi;
					}  //begin
					else {

						wc=(int)w_cur;
					} // else

					paint0.setStrokeWidth((wc+a_line)*p_sca);


					//曲線描画                    
					float t = i/(float)n_max;

					//Bezier曲線の座標
					xc=S_main.bezi_x(t,xs,xe,xb1,xb2);
					yc=S_main.bezi_y(t,ys,ye,yb1,yb2);




					//ひとつ前の枝から角度を取得
					if (i>5){
						// Direction is measured against the curve point five steps back, so ti_rot
						// only updates once i is past 5.
						t = ((i-5)/(float)n_max);

						int xc3 =S_main.bezi_x(t,xs,xe,xb1,xb2);
						int yc3 =S_main.bezi_y(t,ys,ye,yb1,yb2);

						double dx = xc-xc3;
						double dy = yc-yc3;


						// atan2 of dx, dy is converted to degrees, shifted by 180 and negated,
						// then brought above -180. A segment pointing straight up gives 180 → 360
						// → -360 → 0. One pointing right gives 90 → 270 → -270 → 90.
						ti_rot=(int)(Math.atan2(dx, dy) * 180/ Math.PI + 180)*-1;

						if ( ti_rot < -180 ) ti_rot += 360;
					}



					//線引き
					if(i>=d_line){
						// Segment endpoints are scaled by p_sca and then offset by item_x, item_y.
						canvas.drawLine(item_x+xc2*p_sca, item_y+yc2*p_sca, item_x+
								xc*p_sca, item_y+yc*p_sca, paint0);

					}

					// The previous point moves on even for skipped steps, so the first drawn
					// segment starts on the curve.
					xc2=xc;
					yc2=yc;

				}

			}else if (st==1||st==2||st==3){

				//花の時
				// matrix を使った剛体変換

				int fu_rot=rot;

				Matrix matrix = new Matrix();

				// 回転による原点のずれを補正
				int[] po=rotat(0,0,(int) (gxs*gxc/100*p_sca),
						(int) (gys*gyc/100*p_sca),fu_rot);


				// 変形行列 matrix に平行移動と回転を設定
			    matrix.postScale(gxc/100*p_sca, gyc/100*p_sca);
				// postScale, postRotate and postTranslate apply in that order: scale first, then
				// rotation about the bitmap's origin, then the move.
				matrix.postRotate(fu_rot);
				matrix.postTranslate(xs*p_sca-po[0]+item_x,ys*p_sca-po[1]+item_y);
				
				
				// matrix に従って、画像を描画する
				canvas.drawBitmap(image.get(img_num), matrix, paint0);

			}
		}
	}

}
