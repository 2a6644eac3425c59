/*
 * Grows a plant as a list of parts kept in the inherited p_item_class list. The constructor adds
 * the first part, grow advances one part index per call, and item_add appends a part of the kind
 * chosen by ad_num. Several steps treat index 1 as the stem and read its n_cur, xc and yc. Each
 * part sets p_com when it is done, and the class-level p_com sums these flags. The stem's progress
 * also drives dtim and the point counters su_use and su_p_l.
 */
package jp.gr.java_conf.sukusuku;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;

class seed_class03 extends seed_class{

	ArrayList<Integer> regis_item = new ArrayList<Integer>();

	/**
	 * Sets the fixed values for seed 3, then adds the first part through item_add(context,0,0).
	 */
	public seed_class03(Context context){


		seed_no = 3;
		seed_na = "Sunflower";	p_sca=80;	p_csca=80;
		im_color=0;
		spl=6;
// The random pick is overwritten at once, so im_color is 0 after construction.
if(im_color==0){im_color=S_main.rand(4);}im_color=0;
		sound_icon = new com_item_class(
				context,
				2, 356, 253, 1, "i0000_player_sound", 1,2	);

		item_add(context,0,0);
		}


	@Override
	public 	 void item_add(Context context,int ad_num,int set_f){

		// Early exits by kind: kinds 0 and 1 only pass while this count is zero, kind 4 while it
		// is at most 1, and kind 5 never passes.
		int in_n = p_item_num(0,ad_num);
		if(ad_num==0 && in_n > 0){return;}
		if(ad_num==1 && in_n > 0){return;}
		if(ad_num==4 && in_n > 1){return;}
		if(ad_num==5){return;}
		if(set_f==0 && (ad_num==2) && in_n > 1){return;}

		switch(ad_num){
		case 0:
			Log.i("mess", "芽追加 ");
			p_item_class.add( new p_item_class(
					context,
					3, 0, 0, 1, 1,
					0, 0, 0, 0, 0,
					0, 0, 0, 0, 0,
					0, 0, 0, 0, 0,
					"i0002_garbera_futaba_"+0, 1, 170, 290, 10, 10,
					15, 15, 0
							)) ;
			p_item_class.get(p_item_class.size()-1).tim=0;
			break;
		case 1:
			// Side is -1 or 1 and mirrors the stem's control points and the second part's rotation
			// and size.
			int ran_lr_ku=S_main.rand(2);if(ran_lr_ku==0){ran_lr_ku=-1;}
			int ran_s=50;
			ran_s=S_main.rand(ran_s);

			p_item_class.add(new p_item_class(
					context,
					0, 1, 0, 0, .1f,
					0, 0, 200, 10, 70,
					0, 0, 500+ran_s, 170, 207,
					2, -10*ran_lr_ku, 200, 10*ran_lr_ku, 280,
					"non", 0, 0, 0, 0,
					0, 0, 0, 0
							))
			;

			dtim_rnd(p_item_class.size()-1);




			ran_s=S_main.rand(20);
			// The third argument is size()-1 evaluated after the stem was added, so it is the
			// stem's index.
			p_item_class.add(  new p_item_class(
					context,
					2, 10, p_item_class.size()-1, 1, .5f,
					90*ran_lr_ku, 90*ran_lr_ku, 0, 0, 0,
					0, 0, 0, 0, 0,
					0, 0, 0, 0, 0,
					"i0003_sunflower_tubomi_"+im_color, 3, 165, 165, 3*ran_lr_ku, 3,
					(60+ran_s)*ran_lr_ku, 60+ran_s
					,1
							));





			dtim_rnd(p_item_class.size()-1);



			break;
		case 2:
			int n = S_main.rand(p_item_class.get(1).n_cur);
			float t = (float)n/p_item_class.get(1).n_max;
			S_main.bezi_x(t,
					p_item_class.get(1).xs,p_item_class.get(1).xe,p_item_class.get(1).xb1,p_item_class.get(1).xb2);
			S_main.bezi_y(t,
					p_item_class.get(1).ys,p_item_class.get(1).ye,p_item_class.get(1).yb1,p_item_class.get(1).yb2);
			break;

		case 3:
			// Needs at least one part with st 0, or candidates1 is empty and the get below throws.
			int p_num;
			ArrayList<Integer> candidates1 = new ArrayList<Integer>();
			for(int i = 0; i < p_item_class.size(); i++){
				if(p_item_class.get(i).st==0){
					candidates1.add(i);
				}
			}
			p_num = candidates1.get(S_main.rand(candidates1.size()));
			int xc=p_item_class.get(p_num).xc;
			int yc=p_item_class.get(p_num).yc;

			// Unless set_f is 1, the request is dropped outside the middle of the stem (below
			// n_max/6 or above 90% of p_max(n_max)). It is also dropped when the highest-index
			// matching leaf on that stem lies within 40 of yc, which spaces leaves apart.
			if(set_f!=1){
			n = p_item_class.get(p_num).n_cur;
				if(
						 n<p_item_class.get(p_num).n_max/6 ||
						 n>(int)(p_max(p_item_class.get(p_num).n_max)*.9f)){
					return;
				}

				int c_num=0;
				for(int i = 0; i < p_item_class.size(); i++){
					if(p_item_class.get(i).p_num==p_num && p_item_class.get(i).st==1 &&
							p_item_class.get(i).i_num==3){
						c_num=i;
					}
				}
				if(c_num!=0 && Math.abs(yc-p_item_class.get(c_num).ys)<40){
					return;
				}
			}

Log.i("mess", "葉追加OK ");
			// The random side is overridden by every part with i_num 3 and p_num 1 to the sign
			// opposite its rot, so the last such part decides the side.
			int ran_lr_ha=S_main.rand(2);if(ran_lr_ha==0){ran_lr_ha=-1;}
			for(int i = 0; i < p_item_class.size(); i++){
				if(p_item_class.get(i).i_num==3 && p_item_class.get(i).p_num==1){
					if(p_item_class.get(i).rot>0){
					ran_lr_ha=-1;}else{ran_lr_ha=1;}
				}
			}
			n = p_item_class.get(p_num).n_cur;
			if(n<p_item_class.get(p_num).n_max/2){
			}

			int k=0;
// k is 0, so the body runs once and the flip at its end only shows in the final log.
for(int i1 = 0;i1<=k;i1++){

    int rot=p_item_class.get(p_num).ti_rot+(S_main.rand(20)+70)*ran_lr_ha;
    ran_s=S_main.rand(30);
	// Near-vertical angles are pushed out: with ti_rot -100, side 1 and rand(20) giving 5, rot is
	// -25, which lies in (-30,30) and becomes -70.
	if(rot>-30 && rot<30){ if(rot<0){rot=-70;}else{rot= 70;}}
    int im =S_main.rand(2);
	String im_nam="i0003_sunflower_ha_"+im;
	p_item_class.add(new p_item_class(
			context,
			1, 3, p_num, 1, 2f,
			rot, rot, 0, 0, 0,
			xc, yc, 0, 0, 0,
			0, 0, 0, 0, 0,
			im_nam, 1, 178, 279, 1*ran_lr_ha, 1,
			(30+ran_s)*ran_lr_ha, 60+ran_s
			,0
					));


			dtim_rnd(p_item_class.size()-1);

Log.i("mess", "1/2*******■■**********************  "+p_item_class.get(p_num).n_max+" "+ran_lr_ha+" "+(p_item_class.size()-1));
	ran_lr_ha=-1*ran_lr_ha;
}
	Log.i("mess", "葉追加終了  "+ran_lr_ha);
			break;
		case 4:
			xc=p_item_class.get(1).xc;
			yc=p_item_class.get(1).yc;
			// k counts the existing parts with i_num 4, and the side is set opposite to the last
			// one's rot; a second part gets a 70 offset instead of 60.
			ran_lr_ha=S_main.rand(2);k=0;if(ran_lr_ha==0){ran_lr_ha=-1;}
			for(int i1 = 0; i1 < p_item_class.size(); i1++){
				if(p_item_class.get(i1).i_num==4){
					if(p_item_class.get(i1).rot>0){
					ran_lr_ha=-1;}else{ran_lr_ha=1;}
					k++;
		}}
			ran_s=50;

			int rot=p_item_class.get(1).ti_rot+(ran_lr_ha*60);
			if(k==1){
				rot=p_item_class.get(1).ti_rot+(ran_lr_ha*70);
			}
			 // With ran_s 50 the size pair is (33*side, 50), because (int)(50/1.5f) is 33.
			 p_item_class.add(new p_item_class(
							context,
							1, 4, 1, 1, 2.2f,
							rot, rot, 0, 0, 0,
							xc, yc, 0, 0, 0,
							0, 0, 0, 0, 0,
							"i0003_sunflower_ha_1", 1, 165, 286, 1*ran_lr_ha, 1,
							(int)(ran_s/1.5f)*ran_lr_ha, ran_s
							,0
									));


					dtim_rnd(p_item_class.size()-1);
			break;
		}
	}



	@Override
 	public 	 void grow(Context context,int n){

		// Once |gxc| comes within 3 of |gxc_max|, kind 1 is requested on each call, and the guard
		// in item_add stops it once p_item_num(0,1) is above zero.
		if(p_item_class.get(n).st==3){
				if(Math.abs(p_item_class.get(n).gxc)<Math.abs(p_item_class.get(n).gxc_max)	){
				p_item_class.get(n).gxc=p_item_class.get(n).gxc+p_item_class.get(n).in;
				p_item_class.get(n).gyc=p_item_class.get(n).gyc+p_item_class.get(n).in;
				if(Math.abs(p_item_class.get(n).gxc)>Math.abs(p_item_class.get(n).gxc_max)-3	){
				item_add(context,1,0);
				}
				}
		}



		int dir_x=1;int dir_y=1;

		// Past 2/3 of n_max, thi drops by 1 per call down to 40; w_cur may pass w_max by less than
		// in.
		if (p_item_class.get(n).st==0){
			if(p_item_class.get(n).n_cur>p_item_class.get(n).n_max*2/3){
				p_item_class.get(n).thi=p_item_class.get(n).thi-(1);
				if(p_item_class.get(n).thi<40){
					p_item_class.get(n).thi=40;}
			}
			if(p_item_class.get(n).w_cur<p_item_class.get(n).w_max){
				p_item_class.get(n).w_cur=p_item_class.get(n).w_cur+p_item_class.get(n).in;
			}

			if(p_item_class.get(n).n_cur<p_max(p_item_class.get(n).n_max)-2
					){

			p_item_class.get(n).n_cur+=1;
			// Moves the tip along the Bezier curve; for example, n_cur 50 of n_max 200 gives t
			// 0.25.
			float t =(float)	p_item_class.get(n).n_cur/p_item_class.get(n).n_max;

			p_item_class.get(n).xc=S_main.bezi_x(t,
					p_item_class.get(n).xs,p_item_class.get(n).xe,p_item_class.get(n).xb1,p_item_class.get(n).xb2);
			p_item_class.get(n).yc=S_main.bezi_y(t,
					p_item_class.get(n).ys,p_item_class.get(n).ye,p_item_class.get(n).yb1,p_item_class.get(n).yb2);
// Parts with st 2 attached to this index get their start point moved to the new tip, so they
// follow it.
for(int i = 0; i < p_item_class.size(); i++){
	if(p_item_class.get(i).st==2 && p_item_class.get(i).p_num==n){
		p_item_class.get(i).xs=p_item_class.get(n).xc;
		p_item_class.get(i).ys=p_item_class.get(n).yc;
}}

if (p_item_class.get(n).n_cur>15){p_item_class.get(0).v=0;}
// Past 3/5 of n_max, v is cleared on at most the first two parts with i_num 4.
if (p_item_class.get(n).n_cur>p_item_class.get(n).n_max*3/5){
	int k_ha=0;
	for(int i = 0; i < p_item_class.size(); i++){
		if(p_item_class.get(i).i_num==4 &&
		k_ha<2){
		k_ha=k_ha+1;
			p_item_class.get(i).v=0;
					}
				}
			}

		}
	}

		if (p_item_class.get(n).st==1){

			// Direction follows the sign of the current value, so a value of 0 grows positive;
			// each axis stops once it reaches p_max of its limit.
			if(p_item_class.get(n).gxc<0){dir_x=-1;}
			if(p_item_class.get(n).gyc<0){dir_y=-1;}
			float rat=1;
		if(Math.abs(p_item_class.get(n).gxc)<p_max(Math.abs(p_item_class.get(n).gxc_max))*rat	){
			p_item_class.get(n).gxc=p_item_class.get(n).gxc+(p_item_class.get(n).in*dir_x);}
		if(Math.abs(p_item_class.get(n).gyc)<p_max(Math.abs(p_item_class.get(n).gyc_max))*rat	){
			p_item_class.get(n).gyc=p_item_class.get(n).gyc+(p_item_class.get(n).in*dir_y);}
		}

		if (p_item_class.get(n).st==2){
			// dis is the parent's progress: if p_max(n_max) is 200, the divisor is 198 and n_cur
			// 193 gives about 0.975, which passes 0.97.
			float dis=(p_item_class.get(p_item_class.get(n).p_num).n_cur)/
					(	p_max(p_item_class.get(p_item_class.get(n).p_num).n_max) -2f);
			if(dis>.6 && dis<=0.97	){
			if(p_item_class.get(n).gxc<0){dir_x=-1;}
			if(p_item_class.get(n).gyc<0){dir_y=-1;}

			// Between 0.9 and 1, rot moves 6 toward zero per call while |rot| is at least
			// |rot_af|.
			if(dis>.9 && dis<=1 && Math.abs(p_item_class.get(n).rot)>=Math.abs(p_item_class.get(n).rot_af)		){
			int dir_rot=1;
			if(p_item_class.get(n).rot>0){dir_rot=-1;}
			p_item_class.get(n).rot=p_item_class.get(n).rot+(dir_rot*6);}

			if(Math.abs(p_item_class.get(n).gxc)<p_max(Math.abs(p_item_class.get(n).gxc_max))	){
				p_item_class.get(n).gxc=p_item_class.get(n).gxc+(p_item_class.get(n).in*dir_x);}
			if(Math.abs(p_item_class.get(n).gyc)<p_max(Math.abs(p_item_class.get(n).gyc_max))	){
				p_item_class.get(n).gyc=p_item_class.get(n).gyc+(p_item_class.get(n).in*dir_y);}
			}

			if(dis>.9 && p_item_class.get(n).img_num==0	){
				p_item_class.get(n).img_num=1;
			}

			// The second image step adds a kind-4 part and snaps gxc and gyc to full size, which
			// also marks this part complete below.
			if(dis>.97 && p_item_class.get(n).img_num==1	){
				Log.i("mess", "開花 "+su_p);
				item_add(context,4,0);
				p_item_class.get(n).gxc=p_max(p_item_class.get(n).gxc_max);
				p_item_class.get(n).gyc=p_max(p_item_class.get(n).gyc_max);
				p_item_class.get(n).img_num=2;
			}
		}

		// mark the item as finished growing
		if(p_item_class.get(n).st==0 && p_item_class.get(n).n_cur>=p_max(p_item_class.get(n).n_max)-2){
			p_item_class.get(n).p_com=1;
		}
		if(p_item_class.get(n).st==1
				&& Math.abs(p_item_class.get(n).gxc)>=p_max(Math.abs(p_item_class.get(n).gxc_max))
				&& Math.abs(p_item_class.get(n).gyc)>=p_max(Math.abs(p_item_class.get(n).gyc_max))){
			p_item_class.get(n).p_com=1;
		}
		if(p_item_class.get(n).st==2 && p_item_class.get(n).img_num==2){
			p_item_class.get(n).p_com=1;
		}
		if(p_item_class.get(n).st==3 && Math.abs(p_item_class.get(n).gxc)>=Math.abs(p_item_class.get(n).gxc_max)){
			p_item_class.get(n).p_com=1;
		}

		if (p_item_class.get(n).p_com!=1){
			long long_time=Calendar.getInstance().getTimeInMillis();

		}

		// The class-level p_com is 1 only when no part has p_com 0.
		p_com=1;
		for(int i = 0; i < p_item_class.size(); i++){
			if(p_item_class.get(i).p_com==0){p_com=0;}
		}

			// dtim rises by dtim_max/n_max per stem step and is capped at dtim_max, or at a tenth
			// of it once any st 2 part has img_num 2.
			if(n==1){
				int sp_tim=1;
				for(int i = 0; i < p_item_class.size(); i++){
					if(p_item_class.get(i).st==2 && p_item_class.get(i).img_num==2){
						sp_tim=10;
						Log.i("mess", "速度１／10に増速"+"****************↑");
					}
				}
			dtim=dtim+dtim_max/p_item_class.get(n).n_max ;
			if( dtim>dtim_max/sp_tim){dtim=dtim_max/sp_tim;}


					Log.i("mess","現在ブロック "+ ((int) (  ((float)p_item_class.get(n).n_cur)/(p_item_class.get(n).n_max/spl)))+" 使用ポイント "+su_use );

			// count a used point each time the stem reaches a new block
			if(su_p>=su_p_c && p_item_class.get(n).p_com!=1 &&
					(int)(((float)p_item_class.get(n).n_cur)/(p_item_class.get(n).n_max/spl))>su_p_l){
				// The block is n_cur/(n_max/spl): with n_max 300, blocks are 50 long, so n_cur 160
				// is block 3. Blocks 4 and 5 are stored as 3, so while the stem is in them a point
				// is counted each time su_p reaches su_p_c. Block 6 adds none.
				su_p_l=(int)(((float)p_item_class.get(n).n_cur)/(p_item_class.get(n).n_max/spl));
				if(su_p_l==4 || su_p_l==5){su_p_l=3;}
				if(su_p_l<spl){
					su_use++;
					su_p=0;
				}
				if(su_use>spl){su_use=spl;}
			}

	}

	// Runs on every call to grow, whatever n is, and reads progress from index 1.
	if(p_item_num(1,0)!=0){

	int acc_time=1;
		int num=p_item_class.get(1).n_cur;
		// Before a third of n_max the draw is rand(5) instead of rand(50), so a leaf request comes
		// more often early; item_add still applies its spacing checks.
		if(num<p_item_class.get(1).n_max/3){acc_time=10;}
		int add_ran=S_main.rand(50/acc_time);
		if(add_ran==1){
	item_add(context,3,0);
		}

		// Two kind-4 parts are requested, the first once num passes 10 and the second once num
		// passes 12.
		if(num>10 &&  	p_item_num(0,4)==0){
			item_add(context,4,0);
			}
		if(num>12 &&  	p_item_num(0,4)==1){
		item_add(context,4,0);
		}

	}

	}

}
