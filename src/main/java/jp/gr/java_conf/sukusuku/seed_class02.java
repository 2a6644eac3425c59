/*
 * Builds a rose plant as a growing list of items in p_item_class and advances them one item per
 * grow call. The constructor sets fixed parameters, picks a random flower colour and asks item_add
 * for the seed leaves. grow checks the item's st value and then advances that item, marks it
 * finished through p_com, and calls item_add to create the main stem, flower branches with buds,
 * leaves and special leaves. Code that reads p_item_class.get(1) as the main stem relies on item 0
 * being the seed leaves and item 1 the stem, added right after them in case 1.
 */
package jp.gr.java_conf.sukusuku;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;

class seed_class02 extends seed_class{
	ArrayList<Integer> regis_item=new ArrayList<Integer>();

	//コンストラクタ
	public seed_class02(Context context){

		seed_no=2;	//薔薇
		seed_na="Rose";
		p_sca=80;
		p_csca=80;
		im_color=0;	//花の色(0～3)
    	// spl splits the stem's n_max into stages; the stage n_cur/(n_max/spl) is compared with
    	// su_p_l to decide when another flower branch may be added.
    	spl=5;	//主茎の成長段階の数
    	// This overwrites the 0 above; the index is appended to every bud image name in item_add,
    	// so all buds of one plant share one colour.
    	im_color=S_main.rand(4);	//花の色 ばらばらで決定


	    // 表示用アイテムクラスのインスタンス変数を生成
		sound_icon=new com_item_class(context,2,356,253,1,"i0000_player_sound",1,2);

	    //*********最初のアイテムを追加
       	item_add(context,0,0) ;
	}

	//**************新規アイテム追加
	/*
	 * 生成方法（ad_num）
	 * 0…双葉
	 * 1…主茎とつぼみ
	 * 2…花の枝とつぼみ
	 * 3…通常葉
	 * 4…特殊葉
	 * 5…追加しない
	 *
	 * set_f  0 = 時間経過　1…mainタッチ　
	 * */
    @Override
	public void item_add(Context context,int ad_num,int set_f) {
	   	int i, in_n;//個数

    	String im_nam;	//画像名
    	int xBe1,yBe1,xBe2,yBe2;	//ベジェ曲線移動用
    	int ran_lr_be;	//横方向ランダム１か-1
    	int ran_lr_ku,ran_lr_ha;	//枝の横方向ランダム１か-1
    	int ran_s,rot,len;
		int xc,yc,n,c_num;

	   	//*******現在数
	   		in_n=p_item_num(0,ad_num)	;	//該当項目の存在数
	   		//*******重複していらないものを追加しない
        	if(ad_num==0) if(in_n>0)return;	//双葉はひとつ
        	// in_n is the current count of the requested kind, so special leaves stop at three (a
        	// call with in_n 3 returns) and, on the timer path only, flower branches stop at two.
        	if(ad_num==1) if(in_n>0)return;	//主茎はひとつ
        	if(ad_num==4) if(in_n>2)return;	//特殊葉は3枚まで
        	if(ad_num==5)return;	//5は追加しない
        	if(set_f==0){	//タイマーの時
            	if(ad_num==2) if(in_n>1)return;	//花の枝は2本まで
        	}
    	// The label lets the nearness loop in case 2 leave the whole switch, so the flower is
    	// abandoned and nothing is added.
    	add_switch:
    	switch (ad_num){
    	//**********************双葉
    		case 0:{
    		Log.i("mess","芽追加 ");
	       im_nam="i0002_garbera_futaba_"+0;
	       p_item_class.add(new p_item_class(context,3, 0,0,1,1, 0,0,0,0,0,0,0,0,0,0,0,0,0, 0,0, im_nam,1,170,290 ,10,10, 15,15,0));
	 	      p_item_class.get(p_item_class.size()-1).tim=0;
    		break;}

    	//*************主茎とつぼみ
    		case 1:{
       	ran_lr_ku=S_main.rand(2);
   		// A zero draw becomes -1, so ran_lr_ku is a sign that mirrors the stem's offsets and the x
   		// values of its Bezier control points.
   		if(ran_lr_ku==0)ran_lr_ku=-1;
   	    // Only the random value is kept; it is added to 350 in the stem call below, so that
   	    // argument varies per plant.
   	    ran_s=100;ran_s=S_main.rand(ran_s);
	  	   im_nam="non";
	  	   //主茎
	  	  p_item_class.add(new p_item_class(context,0, 1,0, 0,       0.1f, 5*ran_lr_ku,5*ran_lr_ku, 160,10,100,  0,0,ran_s+350,170,207,2,-40*ran_lr_ku,200, 40*ran_lr_ku,280, im_nam,0,0,0,0,0, 0,0,0));
	  	   // dtim_rnd is applied to each item right after it is appended, using size()-1 as its
	  	   // index.
	  	   dtim_rnd(p_item_class.size()-1);
	       im_nam	="i0003_rose_tubomi_"+im_color;
		   //主茎の先につぼみを追加
	  	  p_item_class.add(new p_item_class(context,2, 10, p_item_class.size()-1 ,1, 0.5f, 10,10, 0,0,0, 0,0,0,0,0,0,0,0,0,0, im_nam,3,160,280, 3*ran_lr_ku,3, 50*ran_lr_ku,50,1));
	  	   dtim_rnd(p_item_class.size()-1);
    		break;}
 		//**********************通常花
    		case 2:{
    			//*******花の追加
    	    //花はタイマーでも追加できる
    		if(set_f==1){	//メインタッチの時
    	    n=S_main.rand(p_item_class.get(1).n_cur);
        	}else{
    	    n=S_main.rand(p_item_class.get(1).n_cur);
    	    // On the timer path the point must lie between one eighth and two thirds of n_max;
    	    // with n_max 160 that is 20 to 106, otherwise break leaves with nothing added.
    	    if(n<p_item_class.get(1).n_max/8){break;}
    	    if(n>p_item_class.get(1).n_max*2/3){break;}
        	}

    	    //ベジェ曲線用　花の現在のxyポジション
    		float t=(float)n/(float)p_item_class.get(1).n_max;
    		// t is the chosen point as a fraction of the stem; bezi_x and bezi_y turn it into the
    		// position xc,yc on the stem's curve.
    		xc = S_main.bezi_x(t, p_item_class.get(1).xs, p_item_class.get(1).xe, p_item_class.get(1).xb1, p_item_class.get(1).xb2);
    		yc = S_main.bezi_y(t, p_item_class.get(1).ys, p_item_class.get(1).ye, p_item_class.get(1).yb1, p_item_class.get(1).yb2);

    	    //***近くに花があれば追加しない
        	if(set_f==1){	//メインタッチの時

        	}else{
    		for(i=0;i<p_item_class.size();i++){
	        	    if(p_item_class.get(i).i_num==2){
	        	    	// On the timer path any item with i_num 2 whose ys is within 60 of yc
	        	    	// blocks the new branch; yc 200 against ys 170 gives 30 and nothing is
	        	    	// added.
	        	    	if(Math.abs(yc - p_item_class.get(i).ys)<60){
	        	    		break add_switch;
	        	    	}
	        	   }
        		}
        	}

	        // n is reused here: it becomes the part of the stem beyond the chosen point and goes
	        // into the branch item.
	        n=p_item_class.get(1).n_max-n;//枝葉から子に当たるパラメータを設定
	        len=yc-p_item_class.get(1).ye-100;	//花の枝の長さ　
	        	// The branch leans away from the item found by p_item_pos(0,2): the sign stays 1
	        	// unless that item's rot is positive.
	        	ran_lr_ku=1;if(p_item_class.get(p_item_pos(0,2)).rot>0)ran_lr_ku=-1;
		    rot=p_item_class.get(1).ti_rot + ran_lr_ku* 20 +  S_main.rand(10);	//角度
	   	 	//中央結び目のベジェ制御点１を個別で設定
	   	    ran_lr_be=S_main.rand(2);
	   		if(ran_lr_be==0){ran_lr_be=-1;}else{ran_lr_be=1;}
	    	   xBe1=ran_lr_be*-40; yBe1=len/3;
	    	   // The control points sit at one third and two thirds of len, mirrored by ran_lr_be;
	    	   // len 90 gives yBe1 30 and yBe2 60.
	    	   xBe2=ran_lr_be* 40; yBe2=len/3*2;


		    //***花を置くもの本系列
		    ran_s=S_main.rand(100);
		    p_item_class.add(new p_item_class(context,0,2,1, 2 , 0.1f,rot,rot,n,7,50,  xc,yc,len+ran_s,170,207,2,xBe1,yBe1, xBe2,yBe2, "non",0,0,0,0,0, 0,0,0));
		    dtim_rnd(p_item_class.size()-1);

		    //****花のアイテムを追加
	       	ran_s=S_main.rand(20);
	       	im_nam="i0003_rose_tubomi_"+im_color;
	  	   // As with the stem bud, size()-1 here is the index of the branch just added, so the bud
	  	   // follows that branch.
	  	   p_item_class.add(new p_item_class(context,2, 10, p_item_class.size()-1 ,1, 0.5f, 10,10    , 0,0,0,     xc,yc,0,0,0,0,0,0,0,0, im_nam,3,160,280, 3*ran_lr_ku,3,(ran_s+30)*ran_lr_ku,ran_s+30,1));
	 		  dtim_rnd(p_item_class.size()-1);

	   	  //*****花が付く系統は枝分かれ
	 	  su_p=0;
	      // su_p_l records the stem stage at which this branch was added; with n_cur 96, n_max 160
	      // and spl 5 it is 96/32 = 3, and grow waits for stage 4.
	      su_p_l=(int)((float)p_item_class.get(1).n_cur/(p_item_class.get(1).n_max/spl));
    		break;}
 		//**********************葉追加
    		case 3:{
    	   //*******ランダムな枝に葉を追加

    	    //*********葉を付けられる枝のリスト作成
	    		ArrayList<Integer> arl=new ArrayList<Integer>();
	    		for(i=0;i<p_item_class.size();i++){
	    		    // Every item with st 0 can carry a leaf; one of them is drawn at random below.
	    		    if(p_item_class.get(i).st==0){arl.add(i);}
	    		}

	    	//追加する枝を選択
	    	int p_num=arl.get(S_main.rand(arl.size()));
	    	//追加する枝の場所を次個算出
	    	xc=p_item_class.get(p_num).xc;
	    	// xc,yc are the point grow last computed on that item's curve, so the leaf appears
	    	// where the item has grown to.
	    	yc=p_item_class.get(p_num).yc;
    	    //*******滑り抑制ーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーー

	    	//bagチェック
	    	if(set_f==1)	{	//メインタッチの時
	        	}else{
	        	//**************条件分岐ーーーーーーーー成長度合い
	        	n=p_item_class.get(p_num).n_cur;
	        	if(n<p_item_class.get(p_num).n_max/6){break;}
	        	// On the timer path the item must be past one sixth and at most seven eighths of
	        	// its n_max; for n_max 160 that is n_cur 26 to 140.
	        	if(n>p_item_class.get(p_num).n_max*7/8){break;}
	        	//分岐点に近い位置なら葉は付けない
				c_num=0;
				for(i=0;i<p_item_class.size();i++){
					if(p_item_class.get(i).p_num==p_num)
					if(p_item_class.get(i).st==1)
					if(p_item_class.get(i).i_num==3)
					{c_num=i;}
				}
				// c_num ends at the last matching leaf on this item; index 0 doubles as none
				// found, and a leaf within 40 in y of that one is skipped.
				if(c_num!=0)	//分岐点あり
				if(Math.abs(yc - p_item_class.get(c_num).ys)<40){
					break;
				}

				}

			//**********ランダム　茎の左右
			Log.i("mess","葉追加OK ");
	    	ran_lr_ha=S_main.rand(2);	if(ran_lr_ha==0){ran_lr_ha=-1;}
			//左右は主茎の葉とは逆方向にする
			for(i=0;i<p_item_class.size();i++){
				if(p_item_class.get(i).i_num==3)
				if(p_item_class.get(i).p_num==1){	// 主茎のみ受け付け
				    // Each leaf on item 1 sets the side opposite its rot, and the last one in list
				    // order wins.
				    if(p_item_class.get(i).rot>0)
				    	{ran_lr_ha=-1;}
				    	else
				    	{ran_lr_ha=+1;}
	    		}
			}
			//主茎以外の枝は枝の向きに合わせる
			if(p_num!=1)
			ran_lr_ha=Math.abs(p_item_class.get(p_num).rot)/(p_item_class.get(p_num).rot);
			//1/8の確率で左右反転
			if(S_main.rand(8)==1)ran_lr_ha=ran_lr_ha * -1;

		    // The leaf is turned 60 from the item's ti_rot towards the chosen side.
		    rot=p_item_class.get(p_num).ti_rot + ran_lr_ha* 60;	//角度


	//回転の範囲が-30～ 30を避ける
		    ran_s=S_main.rand(20);
		    	float y_s=1;
		    	if(rot>-30)if(rot<30){
		    		// A result strictly between -30 and 30 is pushed out to -70 or 70; ti_rot -45
		    		// with side +1 gives 15, which becomes 70.
		    		if(rot<0){rot=-70;}else{rot=70;}
		    		}

		    	float scal_f=1;

	    	   int im=S_main.rand(2);	//葉の画像を2種から選ぶ
	    	   im_nam="i0003_rose_ha_"+im;
		    //***葉アイテムを追加
    		  p_item_class.add(new p_item_class(context,1, 3 ,p_num,1, scal_f,  rot,rot,   0,0,0,    xc,yc,0,0,0,0,0,0,0,0, im_nam,1,135,290 ,1*ran_lr_ha,1,(ran_s+30)*ran_lr_ha,(int)((ran_s+40)*y_s),0));
	    		dtim_rnd(p_item_class.size()-1);
	     Log.i("mess","葉追加終了 " + " " + ran_lr_ha);

    		break;}

	 		//**********************特殊葉追加
    		case 4:{
	   			   //*******主茎に特殊葉を追加

	   	        im_nam="i0003_rose_ha_"+1;
		   		// Special leaves attach at the stem's current point.
		   		xc=p_item_class.get(1).xc;
	    		yc=p_item_class.get(1).yc;

    	   int k_ha=0;
    	   ran_lr_ha=S_main.rand(2);	if(ran_lr_ha==0){ran_lr_ha=-1;}
		   for(i=0;i<p_item_class.size();i++){
						if(p_item_class.get(i).i_num==4){
							if(p_item_class.get(i).rot>0)
						    	{ran_lr_ha=-1;}
						    	else
						    	{ran_lr_ha=+1;}
						    	// The side ends opposite the last special leaf in the list, and
						    	// k_ha counts them all.
						    	k_ha++;
						}
				}
		    // With more than one special leaf already present the last two arguments use 50
		    // instead of 20.
		    ran_s=20; if(k_ha>1){ran_s=50;}
		    rot=p_item_class.get(1).ti_rot + ran_lr_ha* 60;	//回転角
		    p_item_class.add(new p_item_class(context,1, 4,1 ,1, 2.2f,  rot,rot,   0,0,0,    xc,yc,0,0,0,0,0,0,0 ,0, im_nam,1,135,290 ,1*ran_lr_ha,1,ran_s*ran_lr_ha,ran_s,0));
		    dtim_rnd(p_item_class.size()-1);


		   		break;}
    	}

	}






//**************成長
    @Override
    public void grow(Context context,int n) {
    	int i;

	    //st==3 の成長
	    if(p_item_class.get(n).st==3){
	    	if(Math.abs(p_item_class.get(n).gxc)<Math.abs(p_item_class.get(n).gxc_max)){
	    	 p_item_class.get(n).gxc=p_item_class.get(n).gxc + p_item_class.get(n).in;
	    	 p_item_class.get(n).gyc=p_item_class.get(n).gyc + p_item_class.get(n).in;
	    	//成長限界付近で主茎とつぼみを追加
	    	if(Math.abs(p_item_class.get(n).gxc)>Math.abs(p_item_class.get(n).gxc_max)-3){
			    	  // This runs on each call near the limit, but case 1 returns once a stem
			    	  // exists, so only one stem and bud are created.
			    	  item_add(context,1,0) ;
	    	}
	    	}
	    }


	    //主茎　成長等
	    if(p_item_class.get(n).st==0){
			//ーーー
	        //ーシェイプアニメ
	    	if(p_item_class.get(n).w_cur<p_item_class.get(n).w_max)
        	p_item_class.get(n).w_cur=p_item_class.get(n).w_cur + p_item_class.get(n).in;
	        //ーールートアニメ
    		if(p_item_class.get(n).n_cur<p_item_class.get(n).n_max-2){
    			// n_cur advances by one per call and stops at n_max-2, the point where p_com is
    			// set below.
    			p_item_class.get(n).n_cur++;
    			//ーーーーベジェ曲線計算
    			float t=(float)p_item_class.get(n).n_cur/(float)p_item_class.get(n).n_max;
        		p_item_class.get(n).xc= S_main.bezi_x(t,p_item_class.get(n).xs ,p_item_class.get(n).xe ,p_item_class.get(n).xb1,p_item_class.get(n).xb2);
        		p_item_class.get(n).yc= S_main.bezi_y(t,p_item_class.get(n).ys ,p_item_class.get(n).ye ,p_item_class.get(n).yb1,p_item_class.get(n).yb2);
        		//つぼみ
        		for(i=0;i<p_item_class.size();i++){
        			// Buds whose p_num is this item are moved to its new tip and take its ti_rot.
        			if(p_item_class.get(i).st==2 ){if(p_item_class.get(i).p_num==n){
        				p_item_class.get(i).xs=p_item_class.get(n).xc;
        				p_item_class.get(i).ys=p_item_class.get(n).yc;
        				p_item_class.get(i).rot=p_item_class.get(n).ti_rot;
               }}}
        		//双葉が消滅
        		//ーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーー
        		if(p_item_class.get(n).n_cur>15){
        			// Past step 15, v of item 0 is set to 0.
        			p_item_class.get(0).v=0;	//双葉消滅
        		}


       		//特殊葉を2枚まで消す
        		//ーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーーー
        		if(p_item_class.get(n).n_cur> p_item_class.get(n).n_max *3/5){
        			int k=0;
        			// Past three fifths of n_max (96 for n_max 160) this runs on every call,
        			// setting v to 0 on the first two items with i_num 4 in list order.
        			for(i=0;i<p_item_class.size();i++){
		        		if(p_item_class.get(i).i_num==4){
		        			if(k<2){	// 2枚で消滅
			        			k++;
			        			p_item_class.get(i).v=0;
		        			}
		        		}
	        		}
        		}

    		}
       		//ーーー
    	}


	    //通常アイテムの動き系
	    if(p_item_class.get(n).st==1){
	    	int dir_x =1;	//成長方向
	    	int dir_y =1;
	    	if(p_item_class.get(n).gxc<0)dir_x =-1;
	    	if(p_item_class.get(n).gyc<0)dir_y =-1;
	    	float rat=1f;	//主茎比率
	    	//特殊葉以外は主茎が伸びるまで比率を下げる
	    	if(p_item_class.get(n).i_num==4){}else{
	    		    // Until the stem passes two thirds of its n_max, other items grow only to 0.6
	    		    // of their limits; a gxc_max of 50 stops at 30 until then.
	    		    if(p_item_class.get(1).n_cur<p_item_class.get(1).n_max/3*2){
	    		    		rat=0.6f;
	    		    		Log.i("mess","//////////////////////////////主茎比率 " + rat);
	    			}
	    	}
	        if(Math.abs(p_item_class.get(n).gxc)<Math.abs(p_item_class.get(n).gxc_max) * rat){p_item_class.get(n).gxc=p_item_class.get(n).gxc + p_item_class.get(n).in * dir_x;}
	        if(Math.abs(p_item_class.get(n).gyc)<Math.abs(p_item_class.get(n).gyc_max) * rat){p_item_class.get(n).gyc=p_item_class.get(n).gyc + p_item_class.get(n).in * dir_y;}
    	}

	    //つぼみ動き系
	    if(p_item_class.get(n).st==2){

	    	//****開花率が0.6を超えると膨らみ出す
	    	float dis;	//開花
	        // dis is the parent's progress against n_max-2, where the parent stops, so it reaches
	        // 1 when the parent is done; with n_max 160 the bud swells from n_cur 95.
	        dis=p_item_class.get(p_item_class.get(n).p_num).n_cur /(float)(p_item_class.get(p_item_class.get(n).p_num).n_max-2);
	    	
	    	if(dis>0.6)
	    	if(dis<=0.97)
		    	{
	    		int dir_x =1;
	    		int dir_y =1;
	    		if(p_item_class.get(n).gxc<0)dir_x =-1;
	    		if(p_item_class.get(n).gyc<0)dir_y =-1;
	    	if(Math.abs(p_item_class.get(n).gxc)<Math.abs(p_item_class.get(n).gxc_max))
	    	{p_item_class.get(n).gxc=p_item_class.get(n).gxc + p_item_class.get(n).in * dir_x;}
	        if(Math.abs(p_item_class.get(n).gyc)<Math.abs(p_item_class.get(n).gyc_max))
	        {p_item_class.get(n).gyc=p_item_class.get(n).gyc + p_item_class.get(n).in * dir_y;}
		    	}

	    	//***(開花率が高い場合先端付近）

	        if(dis>0.9)if(p_item_class.get(n).img_num==0){p_item_class.get(n).img_num=1;}	//蕾系　葉っぱが開く用
	        // Bloom runs once per bud: img_num moves from 1 to 2, a special leaf is requested and
	        // the bud snaps to its maximum size.
	        if(dis>0.97)if(p_item_class.get(n).img_num==1){
	    	   Log.i("mess","開花 "+ su_p);

		       	//開花時に特殊葉を追加
		       	item_add(context,4,0) ;

	    	   p_item_class.get(n).gxc=p_item_class.get(n).gxc_max;
	    	   p_item_class.get(n).gyc=p_item_class.get(n).gyc_max;
	    	   p_item_class.get(n).img_num=2;	//開花
	    	   }
	    }

        	//主茎の成長限界
        	if(p_item_class.get(n).st==0) if(p_item_class.get(n).n_cur>=p_item_class.get(n).n_max-2) p_item_class.get(n).p_com=1;
        	//通常項目の成長限界
        	if(p_item_class.get(n).st==1) if(Math.abs(p_item_class.get(n).gxc)>=Math.abs(p_item_class.get(n).gxc_max))
        	 if(Math.abs(p_item_class.get(n).gyc)>=Math.abs(p_item_class.get(n).gyc_max)){
        		// An st 1 item finishes only when both gxc and gyc have reached their limits in
        		// magnitude.
        		p_item_class.get(n).p_com=1;
        	}
        	//蕾の開花限界
        	if(p_item_class.get(n).st==2) if(p_item_class.get(n).img_num==2)p_item_class.get(n).p_com=1;
        	//滑り成長限界
        	if(p_item_class.get(n).st==3) if(Math.abs(p_item_class.get(n).gxc)>=Math.abs(p_item_class.get(n).gxc_max))p_item_class.get(n).p_com=1;

        	if(p_item_class.get(n).p_com!=1){
    			Calendar timer = Calendar.getInstance();
    			}

        	//**********************************全体完成判定
	    	p_com=1;
	   		// The whole plant counts as finished only when no item has p_com 0; an empty list
	   		// leaves it at 1.
	   		for(i=0;i<p_item_class.size();i++){
	        	    if(p_item_class.get(i).p_com==0){
	        	    p_com=0;	}
	   		}



//************
    	if(n==1){	//主茎の成長時
            //**************開花したつぼみがあれば成長間隔の上限を1/10にする
        	int sp_tim=1;
	   		for(i=0;i<p_item_class.size();i++){
	        	    // Any bloomed bud lowers the cap on dtim below to one tenth.
	        	    if(p_item_class.get(i).st==2){
	        	    if(p_item_class.get(i).img_num==2){
	        	    	sp_tim=10;	//mainポイントのスピードアップ
	        	    	Log.i("mess","速度１／10に増速****************↑");
	        	    }

	        	}}


	   		//*********成長パラメータリセット
	   		//ティックが大きい程成長が遅い
	   		dtim=dtim + dtim_max/p_item_class.get(n).n_max;
	   		// Each stem step adds dtim_max/n_max; dtim_max 1600 and n_max 160 add 10 per step,
	   		// capped at 1600, or 160 once a bud has opened.
	   		if(dtim >dtim_max/sp_tim){ dtim = dtim_max/sp_tim;}
	   		Log.i("mess","成長時間間隔---------------------　" + dtim);

		    	Calendar tim = Calendar.getInstance();
				Log.i("mess","サウンドポイント "+ su_p +"  アイテムNo."+  n + " 主茎現成長段階 "+  (int)((float)p_item_class.get(n).n_cur/(p_item_class.get(n).n_max/spl)) +"  時間 "+  tim.get(Calendar.HOUR_OF_DAY) +":"+tim.get(Calendar.MINUTE)+":"+tim.get(Calendar.SECOND) );

			//花の追加時の枝分かれ
    	if(su_p>=su_p_c){
			Log.i("mess","サウンドポイント 　主茎現成長段階  > 主茎パーツ追加可能段階" +  su_p + " " + ((int)((float)p_item_class.get(n).n_cur/(p_item_class.get(n).n_max/spl))) + " >　" +su_p_l );
		    // spl is the stage count.
		    if((int)((float)p_item_class.get(n).n_cur/(p_item_class.get(n).n_max/spl))>su_p_l){
		    	item_add(context,2,0) ;
		    }
        }

	   	}

//***************葉っぱの新しい追加
        if(p_item_num(1,0)!=0) {
        	    int num=p_item_class.get(1).n_cur;
        	    int est=1;	//加速係数1ノーマル
        	if(num<p_item_class.get(1).n_max/4){ est=5;}	//序盤は5倍の確率
        	    // In the first quarter of the stem's n_max the range shrinks from 50 to 10, and a
        	    // leaf is added when the draw equals 1.
        	    int add_ran= S_main.rand(50/est);
                if(add_ran==1){
                	Log.i("mess","通常葉追加■　■■　■■　　■■　■■ " + est);
            	  item_add(context,3,0) ;
                }
                // After step 10 a special leaf is added when none exists, and after step 15 a
                // second one when exactly one exists.
                if(num>10){	//特殊葉追加条件
                	//特殊葉が無いときの追加
                if(p_item_num(0,4)==0 )item_add(context,4,0);
                }
                if(num>15){	//特殊葉追加条件
                	//特殊葉が1枚のときの追加
                if(p_item_num(0,4)==1 )item_add(context,4,0);
                }
        	}

	}

}
