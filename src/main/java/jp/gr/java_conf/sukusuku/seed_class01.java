/*
 * Builds and animates one plant made of parts kept in p_item_class. The constructor picks a colour
 * variation and adds the sprout, and item_add appends groups of parts keyed by a number, recording
 * each number in regis_item so that each group is added once. grow is called with one part index
 * at a time and advances that part by its st value: 3 widens the sprout and, near its limit,
 * requests the leaf-stem-flower group; 0 lengthens a stem and bends it along a Bezier curve,
 * dragging any flowers attached to it; 1 and 2 grow leaves and flowers; and 2 also turns a flower
 * and opens it once its stem is nearly done. After each part update, the inherited p_com flag is
 * recomputed across all parts. Calls for index 5 also lengthen the step interval dtim, and once
 * su_p has built up and the stem has passed a further stage, they add a random part group.
 */
package jp.gr.java_conf.sukusuku;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;

class seed_class01 extends seed_class{

    /**
     * Holds the group numbers already handled by item_add. Cases 1 to 7, 8 and 9, and 11 and 12
     * register every number of their group at once, so a later request for any of those numbers is
     * logged as a duplicate and adds nothing.
     */
    ArrayList<Integer> regis_item = new ArrayList<Integer>();

    /**
     * Sets the inherited settings for this species and adds part 0 straight away, so p_item_class
     * already holds the sprout before grow is first called.
     */
    public seed_class01(Context context) {
        super();
        seed_no = 1;
        seed_na = "Gerbera";
        //-------上書き (個別にやる)
        p_sca  = 80;//右端
        p_csca = 60;//真中
        im_color = 0;//カラーバリエーション
        // Number of stages the main stem's n_cur range is cut into; item_add and grow divide n_max
        // by it to get the stage that is compared with su_p_l.
        spl = 8;//成長を分割する
        // Overwrites the 0 set two lines above. The value is appended to the bud image name in
        // cases 6, 9 and 12, so all flowers of this plant share one colour.
        im_color = S_main.rand(4);//カラーバリエーションランダム 4種
        //サウンドアイコン
        sound_icon = new com_item_class(context,2,356,253, 1f,"i0000_player_sound", 1, 2);
        //最初の親つくる
        item_add(context, 0, 0);
    }

    /**
     * Appends the parts for group ad_num to p_item_class and gives each new part a timing through
     * dtim_rnd. Numbers outside 0 to 13 match no case, so nothing is added, but the su_p reset
     * below still runs once the list has more than four parts.
     */
    @Override
    public void item_add(Context context, int ad_num, int set_f){
        Log.i("mess","追加されるアイテム番号 " + ad_num);
        // indexOf boxes ad_num and compares by value, so a registered number skips the whole else
        // block, including the su_p reset.
        if(regis_item.indexOf(ad_num)!=-1)Log.i("mess","既に追加済み "+ad_num);
        else{

            // Each random angle below is rand(ran_rr) minus 5, half of ran_rr. Each size offset
            // likewise subtracts half of its width: 15 of 30, 10 of ran_sr or 60 of 120.
            int ran_rr =10; //回転の乱数幅
            int ran_sr =20; //サイズの乱数幅

            switch (ad_num){
                case 0:
                    Log.i("mess","芽追加 ");
                    p_item_class.add(new p_item_class(context, 3, 0, 0, 1, 1f, 0, 0, 0, 0, 0,
                            0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                            "i0002_garbera_futaba_0", 1, 170, 290, 10f, 10f, 15, 15, 0));
                    regis_item.add(0);
                    dtim_rnd(p_item_class.size() - 1);
                    // Overrides tim on the part just given a timing by dtim_rnd, a step that none
                    // of the later parts get.
                    p_item_class.get(p_item_class.size()-1).tim = 0;
                    break;
                // These cases share one body that adds seven parts in a fixed order, registered as
                // 1 to 7: four leaves, the main stem, its flower and a front leaf.
                case 1://双葉左
                case 2://双葉右
                case 3://真ん中奥の葉
                case 4://双葉前
                case 5://茎
                case 6://花
                case 7://真ん中前葉
                    int ran_r = S_main.rand(ran_rr)-5;//角度の乱数 単位1度
                    int ran_s = S_main.rand(30)-15;//サイズの乱数  単位1
                    p_item_class.add(new p_item_class(context, 1, 1, 2, 1, 1f, ran_r-20, ran_r-20, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                            "i0002_garbera_ha_1", 1, 150, 310, 1f, 1f, ran_s+80, ran_s+60, 0));
                    regis_item.add(1);
                    dtim_rnd(p_item_class.size() - 1);

                    ran_r =S_main.rand(ran_rr)-5;//角度の乱数 単位1度
                    ran_s =S_main.rand(30)-15;//サイズの乱数  単位1
                    p_item_class.add(new p_item_class(context, 1, 2, 2, 1, 1f, ran_r+40, ran_r+40, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                            "i0002_garbera_ha_1", 1, 150, 310,-1f, 1f, ran_s-70, ran_s+60, 0));
                    regis_item.add(2);
                    dtim_rnd(p_item_class.size() - 1);

                    ran_r =S_main.rand(ran_rr)-5;//角度の乱数 単位1度
                    ran_s =S_main.rand(ran_sr)-10;//サイズの乱数  単位1
                    p_item_class.add(new p_item_class(context, 1, 3, 2, 1, 1f, ran_r-70, ran_r-70, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                            "i0002_garbera_ha_1", 1, 150, 310, 1f, 1f, ran_s+80, ran_s+90, 0));
                    regis_item.add(3);
                    dtim_rnd(p_item_class.size() - 1);

                    ran_r =S_main.rand(ran_rr)-5;//角度の乱数 単位1度
                    ran_s =S_main.rand(ran_sr)-10;//サイズの乱数  単位1
                    p_item_class.add(new p_item_class(context, 1, 4, 2, 1, 1f, ran_r+60, ran_r+60, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                            "i0002_garbera_ha_0", 1, 150, 310,-1f, 1f, ran_s-70, ran_s+80, 0));
                    regis_item.add(4);
                    dtim_rnd(p_item_class.size() - 1);

                    // ran_lr is -1 when rand returns 0 and otherwise keeps rand's value. It flips
                    // the stem's tilt and control offsets together with the flower's angles: with
                    // -1 the stem gets tilt 5 and offsets -10 and -30, and the flower's first
                    // angle is 90.
                    int ran_lr = S_main.rand(2);if(ran_lr == 0)ran_lr = -1;
                    ran_r =S_main.rand(ran_rr)-5;//角度の乱数 単位1度
                    ran_s =S_main.rand(ran_sr)-10;//サイズの乱数  単位1
                    p_item_class.add(new p_item_class(context, 0, 5, 0, 0, 0.1f, ran_lr*-5, ran_lr*-5, 90, 14, 5,
                            0, 0, ran_s + 400, 121, 147, 0, ran_lr*10, 150, ran_lr*30, 300, "non",
                            0, 0, 0, 0f, 0f, 0, 0, 0));
                    regis_item.add(5);
                    dtim_rnd(p_item_class.size() - 1);

                    //花の接続ここにかく
                    ran_r =S_main.rand(20);//角度の乱数 単位1度
                    ran_s =S_main.rand(ran_sr)-10;//サイズの乱数  単位1
                    Log.i("mess","ランダム角度 " + ran_r );
                    // The flower is tied to its stem through par_num, and grow moves any flower
                    // whose p_num equals a stem's index to that stem's tip. Here ran_r is rand(20)
                    // with no offset; with ran_lr -1 and ran_r 10, the second angle is -10 + 50 =
                    // 40.
                    p_item_class.add(new p_item_class(context, 2, 6, par_num(5), 1, 0.4f, ran_lr*-90,
                            ran_r*ran_lr + ran_lr*-50, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                            "i0002_garbera_tubomi_"+im_color, 3, 150, 290, 2f, 0.2f, ran_s+70, ran_s+60, 1));
                    regis_item.add(6);
                    dtim_rnd(p_item_class.size() - 1);


                    ran_r =S_main.rand(ran_rr)-5;//角度の乱数 単位1度
                    ran_s =S_main.rand(ran_sr)-10;//サイズの乱数  単位1
                    p_item_class.add(new p_item_class(context, 1, 7, 5, 1, 1f, ran_r-45, ran_r-45, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                            "i0002_garbera_ha_0", 1, 150,310, 1f, 1f, ran_s+50, ran_s+70, 0));
                    regis_item.add(7);
                    dtim_rnd(p_item_class.size() - 1);

                    break;
                case 8:
                case 9:
                    ran_r =S_main.rand(ran_rr)-5;//角度の乱数 単位1度
                    ran_s =S_main.rand(120)-60;//サイズの乱数  単位1
                    // Cases 8 and 9 add a side stem and its flower together. The size jitter,
                    // rand(120) minus 60 around 250, is wider than the main stem's.
                    p_item_class.add(new p_item_class(context, 0, 8, 0, 0, 0.1f, ran_r+10, ran_r+10, 90, 18, 5, 20,
                            0, ran_s + 250, 121, 147, 0,-10, 125, -30, 275, "non",
                            0, 0, 0, 0f, 0f, 0, 0, 0));
                    regis_item.add(8);
                    dtim_rnd(p_item_class.size() - 1);
                    //花の接続ここにかく
                    ran_r =S_main.rand(ran_rr)-5;//角度の乱数 単位1度
                    ran_s =S_main.rand(ran_sr)-10;//サイズの乱数  単位1
                    p_item_class.add(new p_item_class(context, 2, 9, par_num(8), 1, 0.3f, ran_r+90, ran_r+60, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                            "i0002_garbera_tubomi_"+im_color, 3, 150, 290, 0.5f, 0.2f, ran_s+50, ran_s+50, 1));
                    regis_item.add(9);
                    dtim_rnd(p_item_class.size() - 1);
                    break;
                case 10:
                    ran_r =S_main.rand(ran_rr)-5;//角度の乱数 単位1度
                    ran_s =S_main.rand(ran_sr)-10;//サイズの乱数  単位1
                    p_item_class.add(new p_item_class(context, 1, 10, 7, 1, 1f, ran_r+80, ran_r+80, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                            "i0002_garbera_ha_0", 1, 150, 310,-1f, 1f, ran_s-50, ran_s+70, 0));
                    regis_item.add(10);
                    dtim_rnd(p_item_class.size() - 1);
                    break;
                case 11:
                case 12:
                    ran_r =S_main.rand(ran_rr)-5;//角度の乱数 単位1度
                    ran_s =S_main.rand(120)-60;//サイズの乱数  単位1
                    // Like cases 8 and 9, but with the tilt and several offsets on the opposite
                    // side.
                    p_item_class.add(new p_item_class(context, 0, 11, 0, 0, 0.1f, ran_r-10, ran_r-10, 90, 18, 5, -10,
                            0, ran_s + 250, 121, 147, 0, 10,100,  30,200, "non",
                            0, 0, 0, 0f, 0f, 0, 0, 0));
                    regis_item.add(11);
                    dtim_rnd(p_item_class.size() - 1);
                    //花の接続ここにかく
                    ran_r =S_main.rand(ran_rr)-5;//角度の乱数 単位1度
                    ran_s =S_main.rand(ran_sr)-10;//サイズの乱数  単位1
                    p_item_class.add(new p_item_class(context, 2, 12, par_num(11), 1, 0.3f, ran_r-90, ran_r-70, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                            "i0002_garbera_tubomi_"+im_color, 3, 150, 290, 0.5f, 0.2f, ran_s+50, ran_s+40, 1));
                    regis_item.add(12);
                    dtim_rnd(p_item_class.size() - 1);
                    break;
                case 13:
                    ran_r =S_main.rand(ran_rr)-5;//角度の乱数 単位1度
                    ran_s =S_main.rand(ran_sr)-10;//サイズの乱数  単位1
                    p_item_class.add(new p_item_class(context, 1, 13, 11, 1, 1f, ran_r-80, ran_r-80, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                            "i0002_garbera_ha_0", 1, 150, 310, 1f, 1f, ran_s+50, ran_s+70, 0));
                    regis_item.add(13);
                    dtim_rnd(p_item_class.size() - 1);
                    break;
            }
            // Runs for each newly added group once the list has more than four parts. su_p
            // restarts at 0 and su_p_l takes the stem's current stage. For example, n_cur 34 with
            // n_max/spl giving 11 yields stage 3, so grow adds another group only after su_p
            // climbs back to su_p_c and the stage reaches 4.
            if(p_item_class.size()>4){
                Log.i("mess","++++++++++++++++++++パーツ追加 "+ad_num+"　サウンドポイント０に ");
                su_p = 0;//初期値
                // Position 5 is the main stem only because case 0 adds one part and cases 1 to 4
                // add four more before it.
                su_p_l = (int)((float)p_item_class.get(5).n_cur/(p_item_class.get(5).n_max/spl));
            }

        }//重複無し



    }

    /**
     * Advances the single part at index n by one step; n must be below p_item_class.size(). The st
     * checks are separate ifs, so a type-2 part runs both the shared leaf/flower step and the
     * flower step in one call.
     */
    @Override
    public void grow(Context context, int n){

        if (p_item_class.get(n).st == 3) {//葉っぱの成長
            // gyc is stepped together with gxc, but only gxc is checked against its limit.
            if (Math.abs(p_item_class.get(n).gxc) < Math.abs(p_item_class.get(n).gxc_max)) {
                p_item_class.get(n).gxc = p_item_class.get(n).gxc + p_item_class.get(n).in;
                p_item_class.get(n).gyc = p_item_class.get(n).gyc + p_item_class.get(n).in;
                // Once within 3 of the limit, group 1 is requested. That can happen on several
                // calls, but regis_item lets only the first one add parts.
                if(Math.abs(p_item_class.get(n).gxc) > Math.abs(p_item_class.get(n).gxc_max)-3){
                    item_add(context, 1,0);//定番アイテム
                }
            }
        }//主茎次の葉っぱ追加



        //主茎の成長==========================
        if (p_item_class.get(n).st == 0) {
            test_fl ++;
            Log.i("mess","*******************茎成長回数！！ "+test_fl);

            // The last step adds a full in, so w_cur can end just past w_max.
            if (p_item_class.get(n).w_cur < p_item_class.get(n).w_max) {//まず長くするーーーーーーーーーー
                p_item_class.get(n).w_cur = p_item_class.get(n).w_cur + p_item_class.get(n).in;
            }

            // n_cur stops at n_max-2, so t never reaches 1: with n_max 100, the last point drawn
            // is at t = 0.98.
            if (p_item_class.get(n).n_cur < p_item_class.get(n).n_max-2) {//次にカーブするーーーーー
                p_item_class.get(n).n_cur++;
                float t = (float) p_item_class.get(n).n_cur / p_item_class.get(n).n_max;//比率を計算
                p_item_class.get(n).xc = S_main.bezi_x(t, p_item_class.get(n).xs, p_item_class.get(n).xe, p_item_class.get(n).xb1, p_item_class.get(n).xb2);//始点と終点
                p_item_class.get(n).yc = S_main.bezi_y(t, p_item_class.get(n).ys, p_item_class.get(n).ye, p_item_class.get(n).yb1, p_item_class.get(n).yb2);

                // Flowers hung on this stem get their start point set to the new curve point,
                // which keeps them at the tip as the stem bends.
                for(int m=0;m<p_item_class.size();m++){//この茎につく花の始点も動かす
                    if(p_item_class.get(m).st == 2 && p_item_class.get(m).p_num == n){
                        p_item_class.get(m).xs = p_item_class.get(n).xc;
                        p_item_class.get(m).ys = p_item_class.get(n).yc;
                    }
                }

                // Once n_cur on any stem passes 25, the v field of part 0, the sprout, is cleared.
                if(p_item_class.get(n).n_cur > 25)p_item_class.get(0).v = 0;
            }
        }

        //茎 花 葉 ==========================
        if(p_item_class.get(n).st == 1 || p_item_class.get(n).st == 2){
            //回転 移動
            int dir_x = 1;//動く方向
            int dir_y = 1;
            // A zero gxc or gyc counts as positive. Growth stops once the magnitude reaches the
            // limit's magnitude, whatever the signs.
            if(p_item_class.get(n).gxc<0)dir_x = -1;
            if(p_item_class.get(n).gyc<0)dir_y = -1;

            if (Math.abs(p_item_class.get(n).gxc) < Math.abs(p_item_class.get(n).gxc_max)) p_item_class.get(n).gxc = p_item_class.get(n).gxc + p_item_class.get(n).in * dir_x;
            if (Math.abs(p_item_class.get(n).gyc) < Math.abs(p_item_class.get(n).gyc_max)) p_item_class.get(n).gyc = p_item_class.get(n).gyc + p_item_class.get(n).in * dir_y;
        }

        //花への処理 ==========================
        if(p_item_class.get(n).st == 2){
            //回転 移動
            float dis = (float)p_item_class.get(p_item_class.get(n).p_num).n_cur/(p_item_class.get(p_item_class.get(n).p_num).n_max);
            // dis is the parent stem's progress. Because the stem halts at n_max-2, dis can reach
            // at most (n_max-2)/n_max, which is 0.98 for n_max 100, so turning needs n_max above
            // 20.
            if(dis>0.8 && dis<=0.9)p_item_class.get(n).img_num = 1;
            if(dis>0.9 && dis<=1f) {
                // While |rot| is at least |rot_af|, rot steps 6 toward zero. With rot -90 and
                // rot_af -40, it goes -84, -78 and so on, and after 9 calls it is -36, the first
                // value below 40 in magnitude.
                if(Math.abs(p_item_class.get(n).rot) >= Math.abs(p_item_class.get(n).rot_af)){
                    int dir_rot = 1;//動く方向
                    if (p_item_class.get(n).rot > 0) dir_rot = -1;
                    p_item_class.get(n).rot = p_item_class.get(n).rot + dir_rot*6;
                }
            }

            // Once rot is inside rot_af, the flower is pinned at full size and shown with image 2
            // on every later call; the interval cap under n==5 looks for that value.
            if(Math.abs(p_item_class.get(n).rot) < Math.abs(p_item_class.get(n).rot_af)) {
                p_item_class.get(n).gxc = p_item_class.get(n).gxc_max;//花をそのままに
                p_item_class.get(n).gyc = p_item_class.get(n).gyc_max;
                p_item_class.get(n).img_num = 2;//花を咲かせる
                Log.i("mess","*******************開花！！ ");
            }
        }



        //完了イベント処理======================================================================================
        //主茎の成長==========================
        if(p_item_class.get(n).st == 0 && p_item_class.get(n).n_cur >= p_item_class.get(n).n_max-2){
            // Each type marks itself done with p_com 1 by its own test: a stem at its last curve
            // step, a leaf when both axes reach their limits, a flower once it has bloomed, and
            // the sprout when gxc reaches its limit.
            p_item_class.get(n).p_com = 1;
        }
        //葉
        if(p_item_class.get(n).st == 1){
            Log.i("mess","葉成長終了 "+Math.abs(p_item_class.get(n).rot)+" "+Math.abs(p_item_class.get(n).rot_af));
            if(Math.abs(p_item_class.get(n).gxc) >= Math.abs(p_item_class.get(n).gxc_max) &&
                    Math.abs(p_item_class.get(n).gyc) >= Math.abs(p_item_class.get(n).gyc_max)) {
                p_item_class.get(n).p_com = 1;
            }
        }
        //花
        if(p_item_class.get(n).st == 2){
            Log.i("mess","花成長終了 "+Math.abs(p_item_class.get(n).rot)+" "+Math.abs(p_item_class.get(n).rot_af));
            if(Math.abs(p_item_class.get(n).rot) < Math.abs(p_item_class.get(n).rot_af))p_item_class.get(n).p_com = 1;
        }
        //葉っぱ左右
        if(p_item_class.get(n).st == 3){
            Log.i("mess","双葉成長終了 "+Math.abs(p_item_class.get(n).gxc)+" "+Math.abs(p_item_class.get(n).gxc_max));
            if(Math.abs(p_item_class.get(n).gxc) >= Math.abs(p_item_class.get(n).gxc_max))p_item_class.get(n).p_com = 1;
        }
        //全体完了イベント
        if(p_item_class.get(n).p_com != 1){
            Calendar.getInstance().getTimeInMillis();
        }
        //完了イベント後処理
        p_com = 1;
        // The plant-wide p_com is set to 1 and cleared if any part still has p_com 0; a part with
        // any other value counts as done.
        for (int m=0;m<p_item_class.size();m++) {
            if (p_item_class.get(m).p_com == 0)p_com = 0;//0 もあるときは終了しない
        }

        //処理キックは茎成長の終わり-----------
        if(n==5){

            // Interval and sound checks run only on calls for index 5, so they advance at the main
            // stem's pace.
            int sp_tim = 1;
            for (int m=0;m<p_item_class.size();m++) {
                // Any bloomed flower (img_num 2) sets sp_tim to 10, which divides the interval cap
                // by ten.
                if(p_item_class.get(m).st == 2 && p_item_class.get(m).img_num == 2){
                    sp_tim = 10; Log.i("mess","速度１／10に増速****************↑");
                } //花成長後は速度アップ
            }

            // dtim grows by dtim_max/n_max per call, capped at dtim_max/sp_tim. With dtim_max 1000
            // and n_max 100, it rises by 10 per call to at most 1000, and is pulled down to 100 as
            // soon as a flower has bloomed.
            dtim =  dtim + dtim_max/ p_item_class.get(n).n_max;//時間加速
            if(dtim>dtim_max/sp_tim)dtim = dtim_max/sp_tim;//花が咲いたら速度減速
            Log.i("mess","成長時間間隔---------------------　"+dtim);

            //サウンドポイントに応じてパーツ接続
            Calendar tim = Calendar.getInstance();
            //n_cur / n_max から主茎の成長状態－－－－－－－
            Log.i("mess","サウンドポイント "+su_p+"  アイテムNo."+n+" 主茎現成長段階 "+(int)((float)p_item_class.get(n).n_cur/(p_item_class.get(n).n_max/spl))+"  時間 "+tim.get(Calendar.HOUR_OF_DAY)+":"+tim.get(Calendar.MINUTE)+":"+tim.get(Calendar.SECOND));
            // A group is requested only when su_p has reached su_p_c and the stage has passed
            // su_p_l. An already registered pick adds nothing and leaves su_p and su_p_l
            // unchanged, so the check repeats on the next call.
            if(su_p>=su_p_c) {
                Log.i("mess", "サウンドポイント 　主茎現成長段階  > 主茎パーツ追加可能段階" + su_p + " " + (int) ((float) p_item_class.get(n).n_cur / (p_item_class.get(n).n_max / spl)) + " >　" + su_p_l);
                if ((int) ((float) p_item_class.get(n).n_cur / (p_item_class.get(n).n_max / spl)) > su_p_l) {
                    // 14 is one past the highest case number, 13.
                    int add_ran = S_main.rand(14);
                    item_add(context, add_ran, 0);//ランダム
                }
            }

        }

    }

}
