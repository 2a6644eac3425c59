/*
 * Builds and grows a tulip made of parts held in the shared p_item_class list. The constructor
 * sets the tulip's fixed values and a random colour, then adds the sprout through item_add.
 * item_add creates a part by kind number and refuses extra copies: 0 is the sprout, 1 is a stem
 * with its bud, and 4 is a leaf. grow takes a list index and advances that part: the sprout
 * enlarges, the stem extends along a Bézier curve carrying its bud, the bud opens as the stem
 * nears its end, and leaves grow to full size. grow also sets completion flags, advances dtim,
 * counts usage blocks in su_use and schedules the leaves.
 */
package jp.gr.java_conf.sukusuku;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;

class seed_class04 extends seed_class  {

	  	

	  	ArrayList<Integer> regis_item=new ArrayList<Integer>(); 	//飾り登録用配列
	  	
public seed_class04(Context context) {
			super();
			seed_no=4;
			seed_na="Tulip";
			p_sca=80;
			p_csca=65;
			im_color=0;
			spl=6;
			// アイテムクラスの追加 
	    	
			//音stk_ri用画像
			im_color=S_main.rand(5);
	    	sound_icon=new com_item_class (context,2,356,253,1.0f,"i0000_player_sound",1,2);
	    	// アイテム(根幹)の作成
		    item_add(context,0,0);
		    	
  }
	 

	
	 @Override
	 public  void item_add(Context context,int ad_num,int set_f)  { //seed別に差し替える
		 	
		 	int in_n=0;
		
		 	in_n=p_item_num(0,ad_num);

			// These guards limit the parts to one sprout, one stem and at most four leaves, based
			// on the count from p_item_num(0,ad_num).
			if(ad_num==0 && in_n>0){return;}	//芽は1つだけ
			if(ad_num==1 && in_n>0){return;} 	//no1本だけ
			if(ad_num==4 && in_n>3){return;} 	//最大4枚まで葉っぱ
			if(ad_num==5){return;}
			if(set_f==0 && ad_num==2 ){if(in_n>1){return;}} 	//最大1個までつぼみ
			  
		 switch (ad_num) {
		 	case 0:			//芽コントロール
		 			//芽のクラス作成
		     		Log.i("mess","芽追加 ");
		     		//軸値は後で入れる・変える
		     		p_item_class.add(new p_item_class (context,3,0,0,1,1.0f,
		 					0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,
		 					"i0004_tulip_futaba_0",1,170,290,10,10,15,15,0 ));
		 			p_item_class.get(p_item_class.size()-1).tim=0;
		 		
		 			break;
		 			
		 			
		 	case 1:			//茎描画コントロール
		 		
		     		//1でとりあえず本数増やし
		 			int ran_lr_ku=0;
		 			int ran_s=0;
		 			// ran_lr_ku becomes -1 or +1 and mirrors the stem's Bézier control points, so
		 			// the stem leans left or right.
		 			ran_lr_ku=S_main.rand(2);
		 			if(ran_lr_ku==0){ran_lr_ku=-1;}
		 			ran_s=50;
		 			ran_s=S_main.rand(ran_s);
		     		p_item_class.add(new p_item_class (context,0,1,0,0,0.1f,
		 					0,0,200,12,70,0,0,
		 					450+ran_s,168,205,1,ran_lr_ku*10,100,ran_lr_ku*10,200,
		 					"non",0,0,0,0,0,0,0,0 ));
		 			//描画時間の設定
				    	dtim_rnd(p_item_class.size()-1);		
	 				
	 				int ran_s1=S_main.rand(10);
	 				// The parent index is size()-1, read before this add, so it is the stem just
	 				// created; grow later matches the bud's p_num against that index so the bud
	 				// follows the stem tip.
	 				p_item_class.add(new p_item_class (context,2,10,p_item_class.size()-1,1,0.5f,
	 						ran_lr_ku*1,ran_lr_ku*1,0,0,0,0,0,0,0,0,0,0,0,0,0,
	 						"i0004_tulip_tubomi_"+((Integer) im_color).toString(),3,165,200,ran_lr_ku*3,3,(50+ran_s1)*ran_lr_ku,50+ran_s1,1));
					    dtim_rnd(p_item_class.size()-1);
	 				
		 		
		     	break; 
		 		
		 	case 2:			//開花コントロール
		 			int n=0;
		 			float t=0.0f;
		 			n=S_main.rand(p_item_class.get(p_item_stk()).n_cur);
		 			
		 			t=((float)n/(float)p_item_class.get(p_item_stk()).n_max);
		 			S_main.bezi_x(t,p_item_class.get(p_item_stk()).xs,p_item_class.get(p_item_stk()).xe,p_item_class.get(p_item_stk()).xb1,p_item_class.get(p_item_stk()).xb2);
		     		S_main.bezi_y(t,p_item_class.get(p_item_stk()).ys,p_item_class.get(p_item_stk()).ye,p_item_class.get(p_item_stk()).yb1,p_item_class.get(p_item_stk()).yb2);
		     		break;
		 			
		 			
		 	case 3:
		 		S_main.rand(2);
		 		break;

		 	case 4:			//葉っぱコントロール
			//葉っぱの情報登録
			in_n=0;
			// If p_item_stk returns -1, element 0 is used so the get calls below still have a
			// valid index.
			int pi=p_item_stk();   	
			if(pi==-1){pi=0;}
			int xc,yc;
			xc=p_item_class.get(pi).xc;
	    	yc=p_item_class.get(pi).yc;
	    	int ran_yd=S_main.rand(2);
	    	if(ran_yd==0){ran_yd=-1;}
	    	int ha_num=4;
	    	String h_filename="";
	    	int shift=100;
	    	int wwk=350,hhk=750;
	    	
			// Counts the existing leaves, and sets the side opposite to the last counted leaf's
			// rot sign, so the leaves alternate sides.
			for(int k=0;k<p_item_class.size();k++){
	    		if(p_item_class.get(k).i_num==4){
		    		if(p_item_class.get(k).rot>0)ran_yd=-1;
		    		else ran_yd=1;
	    			in_n++;
	    		}
			}
			//3枚目から別の葉、4枚目は小さめ
			h_filename="i0004_tulip_ha_0";
	    	ha_num=S_main.rand(15)+35;
	    	shift=S_main.rand(15)+5;
	    	shift=(p_item_class.get(pi).ti_rot)+shift*ran_yd;
			// The third leaf uses the second image at a fixed offset (0,-5) and stays closer to
			// the stem angle.
			if(in_n==2){
				h_filename="i0004_tulip_ha_1";
				xc=0;
				yc=-5;
				shift=(p_item_class.get(pi).ti_rot)+(S_main.rand(15)-10)*ran_yd;
			}
			// The fourth leaf is smaller and flipped to the other side; for example, a ha_num of
			// 40 becomes 40*4/5 = 32.
			if(in_n==3){
				h_filename="i0004_tulip_ha_1";
				xc=0;
				yc=-5;
				ha_num=ha_num*4/5;
				ran_yd=-1*ran_yd;
				shift=(p_item_class.get(pi).ti_rot)+S_main.rand(5)*ran_yd;
			}
			p_item_class.add(new p_item_class (context,1,4,1,1,0.2f,
			shift,shift,0,0,0,xc,yc,0,0,0,0,0,0,0,0,
			h_filename,1,wwk,hhk,1.0f*ran_yd,1,ha_num*ran_yd,ha_num,0));
				//描画時間の設定
			  dtim_rnd(p_item_class.size()-1);	
			  break;

		 	default:
		 		break;
		 	}
		 
 }

		 @Override
		 public void grow(Context context,int n){
			
	    	// Sprout (st 3): it enlarges by in each call, and near its limit it adds the stem.
	    	// item_add's one-stem guard stops repeat adds on later calls.
	    	if(p_item_class.get(n).st==3 )
			{
				if(Math.abs(p_item_class.get(n).gxc) < Math.abs(p_item_class.get(n).gxc_max))
				{
				p_item_class.get(n).gxc=p_item_class.get(n).gxc+p_item_class.get(n).in;
				p_item_class.get(n).gyc=p_item_class.get(n).gyc+p_item_class.get(n).in;
					
			     //ここに時間がきたら芽を追加
				if(Math.abs(p_item_class.get(n).gxc) > Math.abs(p_item_class.get(n).gxc_max)-3)
				{item_add(context,1,0);}
				}
			
			}
			

			if(p_item_class.get(n).st==0)
			{
				// After half the steps, thi drops by 1 per call and is held at 10 or above.
				if(p_item_class.get(n).n_cur > p_item_class.get(n).n_max*1/2){
		     			if(p_item_class.get(n).thi > 10)	p_item_class.get(n).thi=p_item_class.get(n).thi-1;
		     			if(p_item_class.get(n).thi < 10)	p_item_class.get(n).thi=10;
			    }
			if(p_item_class.get(n).w_cur <  p_max((int)p_item_class.get(n).w_max)){
	     		p_item_class.get(n).w_cur=(p_item_class.get(n).w_cur+p_item_class.get(n).in);		}
			// The stem advances one step, and its tip is placed on the Bézier curve at t =
			// n_cur/n_max; for example, 30 of 100 gives t = 0.3.
			if(p_item_class.get(n).n_cur <  p_max(p_item_class.get(n).n_max)-2)
			{
				p_item_class.get(n).n_cur++;
				float t=((float)p_item_class.get(n).n_cur/(float)p_item_class.get(n).n_max);
				p_item_class.get(n).xc=S_main.bezi_x(t,p_item_class.get(n).xs,p_item_class.get(n).xe,p_item_class.get(n).xb1,p_item_class.get(n).xb2);
		     	p_item_class.get(n).yc=S_main.bezi_y(t,p_item_class.get(n).ys,p_item_class.get(n).ye,p_item_class.get(n).yb1,p_item_class.get(n).yb2);
		     	// Every bud (st 2) whose p_num is this stem copies the tip position and angle, so
		     	// it rides the growing stem.
		     	for(int k=0;k<p_item_class.size();k++){
		     		if(p_item_class.get(k).st==2 && p_item_class.get(k).p_num==n){
		     			//茎に先端を追従させる
		     			p_item_class.get(k).xs=p_item_class.get(n).xc;
						p_item_class.get(k).ys=p_item_class.get(n).yc;
						p_item_class.get(k).rot=p_item_class.get(n).ti_rot;
		     		}
				}
		     
		     
				//茎のドアップ消す
				if(p_item_class.get(n).n_cur > 15) {
				// Once the stem passes 15 steps, part 0 gets v set to 0, which hides the close-up.
				p_item_class.get(0).v=0;
				}
		     	
			}
			
	     	
			}
				
			//葉っぱコントロール
			if(p_item_class.get(n).st==1)
			{
			int ti_dx=1,ti_dy=1;
			if(p_item_class.get(n).gxc<0){ti_dx=-1;}
			if(p_item_class.get(n).gyc<0){ti_dy=-1;}	
				//葉っぱのサイズを最大でストップ
				float tsel=1.0f;
			
				if(Math.abs(p_item_class.get(n).gxc) < p_max(Math.abs(p_item_class.get(n).gxc_max))*tsel)
				{p_item_class.get(n).gxc=p_item_class.get(n).gxc+p_item_class.get(n).in*ti_dx;}
				if(Math.abs(p_item_class.get(n).gyc) < p_max(Math.abs(p_item_class.get(n).gyc_max))*tsel)
				{p_item_class.get(n).gyc=p_item_class.get(n).gyc+p_item_class.get(n).in*ti_dy;}
			}
			//蕾コントロール: 次の描画より開花させる
			if(p_item_class.get(n).st==2 ){
				// dis is the parent stem's progress. With a denominator of 100, the bud grows from
				// n_cur 61, is prepared (img_num 1) past 90, and opens fully past 97.
				float dis=(float)p_item_class.get(p_item_class.get(n).p_num).n_cur/(float)(p_max(p_item_class.get(p_item_class.get(n).p_num).n_max)-2);
				{
					if(dis>0.6 && dis<=0.97){
						int ti_dx=1,ti_dy=1;
						if(p_item_class.get(n).gxc<0){ti_dx=-1;}
						if(p_item_class.get(n).gyc<0){ti_dy=-1;}			
						if(Math.abs(p_item_class.get(n).gxc) < p_max(Math.abs(p_item_class.get(n).gxc_max)))
						{p_item_class.get(n).gxc=p_item_class.get(n).gxc+p_item_class.get(n).in*ti_dx;}
						if(Math.abs(p_item_class.get(n).gyc) < p_max(Math.abs(p_item_class.get(n).gyc_max)))
						{p_item_class.get(n).gyc=p_item_class.get(n).gyc+p_item_class.get(n).in*ti_dy;}
					}
					
					// img_num moves 0 then 1 then 2, so the bud opens only after the preparation
					// step has run.
					if(dis>0.9 && p_item_class.get(n).img_num==0 ){p_item_class.get(n).img_num=1;}	//準備
					if(dis>0.97 && p_item_class.get(n).img_num==1 ){//湧き出して開花させる
						Log.i("mess","開花 "+su_p);
						p_item_class.get(n).gxc=p_max(p_item_class.get(n).gxc_max);
						p_item_class.get(n).gyc=p_max(p_item_class.get(n).gyc_max);
						p_item_class.get(n).img_num=2;//開花状態へ
					}
				}
			}
			
			//時間でステータスを完了にして他の処理を切り替え
			if(p_item_class.get(n).st==0 && p_item_class.get(n).n_cur>=p_max(p_item_class.get(n).n_max)-2){p_item_class.get(n).p_com=1;}
			//葉っぱが最大サイズになったらステータスを完了とする
			if(p_item_class.get(n).st==1 && Math.abs(p_item_class.get(n).gxc) >= p_max(Math.abs(p_item_class.get(n).gxc_max))&& Math.abs(p_item_class.get(n).gyc) >= p_max(Math.abs(p_item_class.get(n).gyc_max))){p_item_class.get(n).p_com=1;}
						//蕾は開花状態へ,ステータスを完了とする
			if(p_item_class.get(n).st==2 && p_item_class.get(n).img_num==2 ){p_item_class.get(n).p_com=1;}
			// Each part type marks itself complete (p_com=1) when its own end condition is met:
			// stem steps, leaf size, bud opened, or sprout size.
			if(p_item_class.get(n).st==3 && Math.abs(p_item_class.get(n).gxc) >= Math.abs(p_item_class.get(n).gxc_max) ){p_item_class.get(n).p_com=1;}
			 
			if(p_item_class.get(n).p_com!=1 ){
				Calendar cal = Calendar.getInstance();
				long t_mills=cal.getTimeInMillis();
		    	}
			// The seed counts as complete unless any part still has p_com equal to 0.
			p_com=1;
			
		
			for(int i0=0;i0<p_item_class.size();i0++)
			{
			if(p_item_class.get(i0).p_com==0){p_com=0;}//終わってないものが１つあっても待ちのまま
			}
		     
			
			//時間の変更
			if(n==p_item_stk())
			{
				// Only the call for the p_item_stk part moves the time. Once any bud has opened,
				// the cap on dtim falls to a tenth of dtim_max. For example, with dtim_max 1000
				// and n_max 100, dtim rises by 10 per call up to 1000, or up to 100 after
				// blooming.
				int sp_tim=1;
					for(int i0=0;i0<p_item_class.size();i0++)
					{
						if(p_item_class.get(i0).st==2 && p_item_class.get(i0).img_num==2 ){
							sp_tim=10;
							Log.i("mess","速度１／10に増速****************↑");
						}
						
					}
				
				dtim=dtim+dtim_max/p_item_class.get(n).n_max;
				if(dtim>dtim_max/sp_tim)dtim=dtim_max/sp_tim;
				//現在のブロック（部分）
				Log.i("mess","現在ブロック "+ (int)((float)p_item_class.get(n).n_cur/(float)(p_item_class.get(n).n_max/spl))+" 使用ポイント "+su_use);
			      // The block is n_cur divided by n_max/spl; with n_max 120 and spl 6, n_cur 85
			      // gives block 4. Blocks 4 and 5 are stored as 3, so each later call that has
			      // enough su_p can count another use, up to spl.
			      if(su_p>=su_p_c && p_item_class.get(n).p_com!=1 && (int)((float)p_item_class.get(n).n_cur/(float)(p_item_class.get(n).n_max/spl))>su_p_l){
			    	//新しいデジットに入ったら処理する。
	   			  su_p_l=(int)((float)p_item_class.get(n).n_cur/(float)(p_item_class.get(n).n_max/spl));
		  		  //4,5の時管理点は3にする。
		  		  if(su_p_l==4 || su_p_l==5){su_p_l=3;}
			    	if(su_p_l<spl){su_use++;su_p=0;}
			    	if(su_use>spl){su_use=spl;}
			    }
			}
			
			// Leaves are added one at a time: the first after stem step 1, the second after step
			// 3, the third at su_use 2 and the fourth at su_use 4. Each later one is passed to
			// p_item_ins with a chosen index.
			if(p_item_num(1,0)!=0){
				
				int num=p_item_class.get(p_item_stk()).n_cur;
				if(num>1 && p_item_num(0,4)==0 ){
					
					item_add(context,4,0);
				}
				if(num>3 && p_item_num(0,4)==1){
					item_add(context,4,0);
					p_item_ins(p_item_class.size(),p_item_class.size()-2);
				}
				if(su_use==2 && p_item_num(0,4)==2){
					item_add(context,4,0);
					p_item_ins(p_item_class.size(),p_item_stk());
				}
				if(su_use==4 && p_item_num(0,4)==3){
					item_add(context,4,0);
					p_item_ins(p_item_class.size(),p_item_class.size()-3);
				}
				
			}
			
			
		 }
		
	}
