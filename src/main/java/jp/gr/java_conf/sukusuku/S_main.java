/*
 * Runs a game screen laid out in 720-unit-wide logical coordinates on a SurfaceView. A thread
 * started from surfaceCreated redraws screen regions on each pass. What it draws depends on static
 * flags and the mode: a pending notice, the help screen, open lists, or the normal layout. Touch
 * events are converted to logical coordinates and left in static fields, where the item classes
 * read them during the loop. Because all state is static, the save, load, capture and file helpers
 * share one seed list and the item collections. Plant state goes through p_save and p_load as one
 * '!'-separated line in private app files, and grow_set replays missed growth from a stored
 * timestamp.
 */
package jp.gr.java_conf.sukusuku;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

/**
 * onTouchEvent writes the touch fields from the UI thread while run reads them on its own thread;
 * only thread and run_loop are volatile.
 */
class S_main extends SurfaceView implements SurfaceHolder.Callback,Runnable {

    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; run keeps looping while this is
     * non-null, so clearing it is the stop signal.
     */
    static volatile Thread thread;
    /**
     * When 0 the loop keeps spinning without updating or drawing anything; any other value lets a
     * pass do its work.
     */
    static volatile int run_loop = 1;
    /**
     * Value 1 skips all drawing, while seed growth and player monitoring still run each pass.
     */
    static int sleep_fl = 0;
    static int po_sl_tim = 2000;
    /**
     * 0 until run has built the shared objects; set to 1 so later surfaces reuse them instead of
     * rebuilding them.
     */
    static int S_main_resume_f;
    static game_class game_class_2;
    static help_class help_class_2;
    static player_class player_class_2;
    static com_item_class grow_kabe_class;
    static com_item_class note_class;
    static kadan_class kadan_class;
    static com_item_class kadan_kabe_class;
    static com_item_class soto_kabe_class_l,soto_kabe_class_r;
    static int screen_reSume_f = 0;
    static mess_class mess_class;
    /**
     * tx, ty hold the latest touch in logical units; tx2, ty2 keep the press point, which the drag
     * threshold measures from.
     */
    static float tx,ty,tx2,ty2;
    /**
     * 1 pressed or held within 20 units of the press point, 3 dragging, 2 released after a tap, 4
     * released after a drag.
     */
    static int touch_flag = 0;
    /**
     * The loop and helpers read index 0; grow_set appends, so the list must be empty before it
     * runs for the new seed to land at index 0.
     */
    static ArrayList<seed_class> seed_class = new ArrayList<seed_class>();
    /**
     * Set to 1 by every touch event and counted up once per loop pass; while it is non-zero the
     * plant area is not redrawn.
     */
    static int touch_counter = 0;
    /**
     * 0 selects the growing layout with the right-hand control column, 1 the kadan layout;
     * capt_screen follows the same split.
     */
    static int mode = 0;
    /**
     * Saved as the second field of setting_d and restored by s_load.
     */
    static int re_f = 0;
    /**
     * Non-zero while the notice is to be shown; run clears it when notice_d already holds 2 or
     * when the user taps the notice.
     */
    static int not_f = 1;
    /**
     * can_sca maps logical units to screen pixels, and can_x is the horizontal pixel offset that
     * centres the logical area.
     */
    static float can_x,can_sca;
    static Random rnd = new Random();
    /**
     * Time in milliseconds of the last log written by test_sleep.
     */
    long sleep_tim;

    /**
     * Registering as the holder callback makes surfaceCreated start the loop; the surface is asked
     * for a 32-bit RGBA format.
     */
    public S_main(Context context) {
        super(context);
        Log.i("mess","S_main ");
        getHolder().addCallback(this);
        getHolder().setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    public void surfaceCreated( SurfaceHolder holder ) {
        float gh = getHeight();
        float gw = getWidth();
        // Fits the 720-unit width to the screen; e.g. 1080×1920 gives can_sca 1.5, and since
        // 1920/1080 ≈ 1.78 is not below 1.64, can_x is left as it is.
        can_sca = gw / 720 ;
        // On wider screens the height sets the scale and the area is centred: 1200×1600 has ratio
        // 1.33, so can_sca = 1600/1184 ≈ 1.35 and can_x = (1200 − 972)/2 ≈ 114.
        if (gh / gw < 1.64f ){can_sca = gh / 1184;can_x = (gw - (can_sca * 720)) / 2 ;}
        Log.i("mess","GP スケール "+can_sca);
        // スレッドを開始する。
        thread = new Thread(this);
        // The scale is computed before start because run and onTouchEvent both read can_sca and
        // can_x.
        thread.start();
    }

    /**
     * Only logs; the scale from surfaceCreated is kept even if the surface size changes.
     */
    public void surfaceChanged( SurfaceHolder holder, int format, int width, int height ) {
        // Surfaceに変更があったときの処理を記述する。
        Log.i("mess","S_mainのsurfaceChanged ");


    }

    public void surfaceDestroyed( SurfaceHolder holder ) {
        // Surfaceが破棄される時の処理を記述する。
        Log.i("mess","S_mainのsurfaceDestroyed ");
        if( thread != null ) {
            Log.i("mess","thread nullになった ");
            // The local copy keeps a handle to join after the shared field has been cleared.
            Thread loop = thread;
            thread = null;
            // The loop ends before the seed list is cleared and before a new surface starts one.
            try { loop.join(); } catch (InterruptedException e) { e.printStackTrace(); }
        }
        player_class.f_st = 0;
        // Clearing the seeds lets the grow_set call at the next start of run add the restored seed
        // at index 0.
        if(seed_class.size() > 0){ Log.i("mess","seed_class nullになった");seed_class.clear();}

    }

    /**
     * Runs on the UI thread and only records state for the loop's next pass. x has can_x removed
     * before dividing by can_sca; y is only divided because the area is never shifted vertically.
     * E.g. with can_sca 1.5 and can_x 0, a touch at (300, 600) becomes (200, 400).
     */
    public boolean onTouchEvent (MotionEvent event) {
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                touch_flag = 1 ;tx = (event.getX() - can_x) / can_sca ;ty = event.getY() / can_sca ;tx2 = tx ;ty2 = ty ;
                break;
            case MotionEvent.ACTION_MOVE:
                touch_flag = 3 ;tx = (event.getX() - can_x) / can_sca ;ty = event.getY() / can_sca ;
                // Movement under 20 logical units from the press point on both axes still counts
                // as a press, so small jitter keeps a tap a tap.
                if (Math.abs(tx - tx2) < 20 && Math.abs(ty - ty2) < 20){touch_flag = 1;}
                break;
            case MotionEvent.ACTION_UP:
                // The release code depends on the last move: 4 after a drag, otherwise 2.
                if(touch_flag == 3){touch_flag = 4 ;}else{touch_flag = 2 ;}
                break;
        }
        Log.i("mess","タッチ位置"+tx+" "+ty+" "+tx2+" "+ty2+" "+touch_flag);
        // Every event, moves included, restarts the plant-area hold-off.
        touch_counter = 1 ;
        // Returning true keeps the move and up events of this gesture coming to this view.
        return true;
    }

    /**
     * Builds the shared objects once, then restores the seed through grow_set and loops until
     * thread is cleared. Each pass first advances seed 0 and the player monitor. It then draws the
     * notice if one is pending, and after that the help screen, the open lists or the normal
     * layout. The normal layout is made of several separately locked regions.
     */
    public void run() {
        Context context = S_main.this.getContext();
        if(S_main_resume_f == 0){
        Log.i("mess", "初期処理 ");
            S_main_resume_f = 1;

            // Positions are in logical units; the right wall sits at x 720, the edge of the 0..720
            // area.
            soto_kabe_class_l = new com_item_class(context, 3, 0, 0, 1, "i0000_kabe_soto", 1, 1);
            soto_kabe_class_r = new com_item_class(context, 3, 720, 0, 1, "i0000_kabe_soto", 1, 1);
            grow_kabe_class = new com_item_class(context, 3, 0, 0, 1, "i0000_kabe_grow", 1, 1);
            kadan_kabe_class = new com_item_class(context, 3, 0, 0, 1, "i0000_kabe_kadan", 1, 1);
            mess_class = new mess_class(context, "i0000mess_window_0");
            game_class_2 = new game_class(context);
            player_class_2 = new player_class(context);
            kadan_class = new kadan_class(context);
            help_class_2 = new help_class(context);
            Log.i("mess","2回 "+can_sca);
            note_class = new com_item_class(context, 1, 0, 0, 1, "i0000_info", 1, 1);

            // Draws the two side walls once, scaled but not shifted by can_x; the loop only locks
            // rectangles over the centred logical area.
            Canvas canvas = getHolder().lockCanvas();
            canvas.scale(can_sca,can_sca);
            soto_kabe_class_l.item_drow(canvas);
            soto_kabe_class_r.item_drow(canvas);
            getHolder().unlockCanvasAndPost(canvas);
            // Restores the game_off image number and re_f before grow_set reads that image number
            // below.
            s_load(context);

            if(not_f == 1) {//アプリ起動時
                // A stored 2 means the notice was already handled; any other value, including 0
                // for a missing file, shows it and stores 2 so later launches skip it.
                if (note_load(context) == 2) {
                    not_f = 0;
                }else{
                    note_save(context, 2);
                }
            }
        }
        touch_counter = 0 ;
        // Runs at every start of the loop, including after the surface is recreated. id_ser's
        // index only fits s_item_class if the name is not found first in the kadan or player
        // lists.
        grow_set(context,game_class.s_item_class.get(id_ser("i0000_game_off")).img_num);


        // スレッドが破棄されるまでループする。
        while( thread != null ) {
            // run_loopが0でない場合、描画を繰り返す。
            if( run_loop != 0) {

                // Growth and sound checks run each pass even while drawing is suspended by
                // sleep_fl.
                if(seed_class.size() > 0) {
                    seed_class.get(0).grow_dis(context, 0);
                    seed_class.get(0).sound_detec(context);
                }

                player_class_2.monitor(context);

                // 描画処理を記述する。
                if( sleep_fl != 1 ) {
                    if(not_f != 0) {//お知らせ
                            Log.i("mess", "お知らせ表示　");
                            int xs = 0;
                            int ys = 0 ;
                            int xe = 720;
                            int ye = 1280 ;
                            // Each region is given in logical units and converted to a
                            // screen-pixel dirty rectangle. The canvas is then shifted by can_x
                            // and scaled, so the drawing code keeps using logical coordinates.
                            // E.g. with can_sca 1.5 and can_x 0 this area is Rect(0, 0, 1080,
                            // 1920).
                            Canvas canvas = getHolder().lockCanvas(new Rect((int) (xs * can_sca) + (int) can_x, (int) (ys * can_sca), (int) (xe * can_sca) + (int) can_x, (int) (ye * can_sca)));// Canvasを取得する。
                            canvas.translate(can_x,0);
                            canvas.scale(can_sca,can_sca);
                            note_class.item_drow(canvas);
                            getHolder().unlockCanvasAndPost(canvas);
                        // Until a completed tap (flag 2) lands on the notice, the pass ends here
                        // and nothing else is drawn or handled.
                        if (note_class.item_touch((int)tx, (int)ty) != 1 || touch_flag != 2) {
                            continue;
                        }
                        //終了
                        not_f = 0;
                        note_class.v = 0;
                        touch_counter = 0;
                        // Moving the touch to −1 keeps the dismissing tap from also hitting
                        // whatever is drawn under the notice.
                        tx = -1;ty = -1;

                    }
                    // With help open, only the help screen is drawn and given the touch, over the
                    // full area.
                    if(help_class_2.hp_flag == 1){//ヘルプ表示
                        Log.i("mess", "HELP表示　"+help_class_2.list_class.l_f_selec);
                        int xs = 0;
                        int ys = 0 ;
                        int xe = 720;
                        int ye = 1280 ;
                        Canvas canvas = getHolder().lockCanvas(new Rect((int) (xs * can_sca) + (int) can_x, (int) (ys * can_sca), (int) (xe * can_sca) + (int) can_x, (int) (ye * can_sca)));// Canvasを取得する。
                        canvas.translate(can_x,0);
                        canvas.scale(can_sca,can_sca);
                        help_class_2.system_drow(canvas);
                        help_class_2.touch();
                        getHolder().unlockCanvasAndPost(canvas);
                    }else {

                        // If any list is visible it takes the full area; all three lists are drawn
                        // and given the touch even when only one is open.
                        if (player_class_2.list_class.v == 1 || game_class_2.list_class.v == 1 || help_class_2.list_class.v == 1) {
                            int xs = 0;
                            int ys = 0 ;
                            int xe = 720;
                            int ye = 1280 ;
                            Canvas canvas = getHolder().lockCanvas(new Rect((int) (xs * can_sca) + (int) can_x, (int) (ys * can_sca), (int) (xe * can_sca) + (int) can_x, (int) (ye * can_sca)));// Canvasを取得する。
                            canvas.translate(can_x,0);
                            canvas.scale(can_sca,can_sca);
                            player_class_2.list_class.item_drow(context, canvas);
                            game_class_2.list_class.item_drow(context, canvas);
                            help_class_2.list_class.item_drow(context, canvas);
                            player_class_2.list_class.touch();
                            game_class_2.list_class.touch();
                            help_class_2.list_class.touch();
                            getHolder().unlockCanvasAndPost(canvas);
                        } else {

                            // Kadan layout: everything below the 250-unit top band is redrawn each
                            // pass.
                            if (mode == 1) {
                                int xs = 0;
                                int ys = 250 ;
                                int xe = 720;
                                int ye = 1280 ;
                                Canvas canvas = getHolder().lockCanvas(new Rect((int) (xs * can_sca) + (int) can_x, (int) (ys * can_sca), (int) (xe * can_sca) + (int) can_x, (int) (ye * can_sca)));// Canvasを取得する。
                                canvas.translate(can_x,0);
                                canvas.scale(can_sca,can_sca);
                                kadan_class.touch();
                                kadan_kabe_class.item_drow(canvas);
                                kadan_class.system_drow(canvas);
                                mess_class.item_drow(canvas, context);
                                help_class_2.touch();
                                help_class_2.system_drow(canvas);
                                getHolder().unlockCanvasAndPost(canvas);
                            }
                            // Growing layout: only the control column from x 520 is redrawn here;
                            // e.g. can_sca 1.5 and can_x 0 give Rect(780, 375, 1080, 1920).
                            if (mode == 0) {
                                int xs = 520;
                                int ys = 250 ;
                                int xe = 720;
                                int ye = 1280 ;
                                Canvas canvas = getHolder().lockCanvas(new Rect((int) (xs * can_sca) + (int) can_x, (int) (ys * can_sca), (int) (xe * can_sca) + (int) can_x, (int) (ye * can_sca)));// Canvasを取得する。
                                canvas.translate(can_x,0);
                                canvas.scale(can_sca,can_sca);
                                game_class_2.touch();
                                grow_kabe_class.item_drow(canvas);
                                game_class_2.system_drow(canvas);
                                help_class_2.touch();
                                getHolder().unlockCanvasAndPost(canvas);
                            }

                            // The top band (y 0..250) is redrawn every pass in both modes.
                            int xs = 0;
                            int ys = 0;
                            int xe = 720;
                            int ye = 250 ;
                            Canvas canvas = getHolder().lockCanvas(new Rect((int) (xs * can_sca) + (int) can_x, (int) (ys * can_sca), (int) (xe * can_sca) + (int) can_x, (int) (ye * can_sca)));// Canvasを取得する。
                            canvas.translate(can_x,0);
                            canvas.scale(can_sca,can_sca);
                            player_class_2.touch(context);
                            grow_kabe_class.item_drow(canvas);
                            player_class_2.system_drow(context, canvas);
                            getHolder().unlockCanvasAndPost(canvas);

                            // After a touch the counter goes 1 → 2 → … → 101 and then drops to 0,
                            // so the plant area waits 100 passes after the last touch event.
                            if (touch_counter > 0) {
                                touch_counter++;
                                if (touch_counter > 100) {
                                    touch_counter = 0;
                                }
                            }
                            // The plant area (x 0..520, y 250..1280) is repainted only in the
                            // growing layout, once the touch hold-off is over and no player or
                            // game list is open.
                            if (mode == 0) {
                                if (touch_counter == 0) {
                                    if (player_class_2.list_class.v == 0 && game_class_2.list_class.v == 0) {
                                        xs = 0;
                                        ys = 250 ;
                                        xe = 520;
                                        ye = 1280 ;
                                        canvas = getHolder().lockCanvas(new Rect((int) (xs * can_sca) + (int) can_x, (int) (ys * can_sca), (int) (xe * can_sca) + (int) can_x, (int) (ye * can_sca)));// Canvasを取得する。
                                        canvas.translate(can_x,0);
                                        canvas.scale(can_sca,can_sca);
                                        grow_kabe_class.item_drow(canvas);

                                        if (seed_class.size() > 0) {
                                            seed_class.get(0).plant_drow(context, canvas);
                                        } else {
                                            // With no seed planted, the message area asks the user
                                            // to plant one instead of drawing a plant.
                                            mess_class.mess = "右上の「たねうえ」ボタンを　押し、種を植えましょう。";
                                        }
                                        mess_class.item_drow(canvas, context);

                                        help_class_2.system_drow(canvas);
                                        getHolder().unlockCanvasAndPost(canvas);
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Logs and moves sleep_tim forward once at least 4000 ms have passed; e.g. sleep_tim 10000 and
     * now 14500 logs 4500 and sets sleep_tim to 14500, while smaller gaps do nothing.
     */
    public void test_sleep(Context context){
        long s_time2 = Calendar.getInstance().getTimeInMillis();
        if(s_time2 - sleep_tim >= 4000){
            Log.i("mess","スリープ中時間間隔 4000 "+(s_time2 - sleep_tim));
                sleep_tim = s_time2 ;
        }
    }

    /**
     * Rebuilds the seed named by kadan_class.t_file_grow_get. "-1" leaves the list untouched. "1"
     * to "4" append the matching seed subclass and load its saved file into index 0. When tim_use
     * is 1 it then replays the automatic growth steps missed since the saved time, one per dtim.
     * Last, it calls dtim_rnd for item indices below size − 1.
     */
    static void grow_set(Context context,int tim_use){
        String grow_fo = kadan_class.t_file_grow_get();
        if(grow_fo.equals("-1") == false){
            if (grow_fo.equals("1")) {Log.i("mess", "読みスク1");
                seed_class.add(new seed_class01(context));
            }else if(grow_fo.equals("2")){Log.i("mess", "読みスク2");
                seed_class.add(new seed_class02(context));
            }else if(grow_fo.equals("3")){Log.i("mess", "読みスク3");
                seed_class.add(new seed_class03(context));
            }else if(grow_fo.equals("4")){Log.i("mess", "読みスク4");
                seed_class.add(new seed_class04(context));
            }
            // Loads into index 0, so the list must hold only the seed just added.
            p_load(context,0,"g_plant_t_"+grow_fo);

            Log.i("mess","tim_use "+tim_use);
            if(tim_use == 1) {
                long b_time = t_load(context);
                long n_time = Calendar.getInstance().getTimeInMillis();
                // re_num is the simulated elapsed time after each step; e.g. dtim 60000 and 200000
                // ms elapsed run three steps (60000, 120000 and 180000 are all below 200000),
                // stopping at 240000. dtim is reread each step, so a step that changes it changes
                // the spacing of the next ones.
                long re_num = seed_class.get(0).dtim;
                int re_i = 0;
                // With no saved time (t_load gives 0) there is nothing to catch up.
                while (b_time > 0 && re_num < n_time - b_time) {//自動成長と時間の差を計算。
                    seed_class.get(0).grow_dis(context, 1);
                    re_num = re_num + seed_class.get(0).dtim;
                    re_i = re_i + 1;
                    Log.i("mess", "単時間間隔　" + seed_class.get(0).dtim + " 擬似経過時間　" + re_num + " 回数　" + re_i);
                }
                // Saving only after at least one step leaves the stored time as it was when
                // nothing was replayed; after a replay, the new timestamp keeps the same period
                // from being replayed again.
                if (re_i > 0) {
                    p_save(context, 0, "g_plant_t_" + seed_class.get(0).seed_no);
                    t_save(context);
                }
            }
            // The bound size() − 1 leaves the last item out.
            for (int i = 0; i < seed_class.get(0).p_item_class.size() - 1 ; i++) {
               seed_class.get(0).dtim_rnd(i);
            }
        }
    }
    /**
     * Renders seed 0 alone into an xw×yw ARGB bitmap and writes it as a PNG into private app
     * storage under f_name. p_sca is swapped for p_csca only for this draw. Both exceptions are
     * caught, so the restore below also runs when the file cannot be written.
     */
    static void capt_seed(Context context,String f_name,int xw,int yw){

        Bitmap image = Bitmap.createBitmap(xw, yw, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);

        int tem = seed_class.get(0).p_sca ;
        seed_class.get(0).p_sca = seed_class.get(0).p_csca ;
        seed_class.get(0).item_drow(canvas);

        try {
            FileOutputStream fos = context.openFileOutput(f_name, Context.MODE_PRIVATE);
            image.compress(Bitmap.CompressFormat.PNG, 100, fos);

            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        seed_class.get(0).p_sca = tem ;
    }

    /**
     * Draws the current layout's background and system items plus the player band into a 720×1280
     * bitmap at logical scale, without can_sca or can_x. It then saves the bitmap as a JPEG at
     * quality 100 under f_name in private storage.
     */
    static void capt_screen(Context context,String f_name){

        Bitmap image = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);

        if(mode == 0){
            grow_kabe_class.item_drow(canvas);
            game_class_2.system_drow(canvas);
        }else{
            kadan_kabe_class.item_drow(canvas);
            kadan_class.system_drow(canvas);
        }
        player_class_2.system_drow(context,canvas);

        try {
            FileOutputStream fos = context.openFileOutput(f_name, Context.MODE_PRIVATE);
            image.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works in the files directory of kadan_class.context, so that field must be set before this
     * is called; renameTo's boolean result is not read.
     */
    static void f_name_change(String f_name1,String f_name2){
        File fileA = new File(kadan_class.context.getFilesDir(), f_name1);
        File fileB = new File(kadan_class.context.getFilesDir(), f_name2);
        fileA.renameTo(fileB);
    }

    /**
     * Uses the same directory as f_name_change, from kadan_class.context.
     */
    static void f_del(String f_name1){//ファイルを削除する。
        File fileA = new File(kadan_class.context.getFilesDir(), f_name1);
        fileA.delete();
    }

    /**
     * Overwrites notice_d with the number as decimal text, e.g. 2 is stored as "2".
     */
    static void note_save(Context context,int no){
        String s_data  = String.valueOf(no);
        try {
            FileOutputStream out = context.openFileOutput("notice_d", Context.MODE_PRIVATE);
            out.write(s_data.getBytes());
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the first line of notice_d; a missing file raises FileNotFoundException, which is an
     * IOException, so the default "0" is parsed and 0 returned.
     */
    static int note_load(Context context){
        String s_data = "0";
        try {// 設定値を読み込む。
            FileInputStream inp = context.openFileInput("notice_d");
            BufferedReader reader = new BufferedReader(new InputStreamReader(inp, "UTF-8"));
            s_data = reader.readLine();
            inp.close();
            Log.i("mess","お知らせデータ　"+s_data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Integer.parseInt(s_data);
    }

    /**
     * Writes one line "img!re_f" to setting_d; e.g. image number 1 and re_f 0 give "1!0", and
     * s_load reads the two fields back in that order.
     */
    static void s_save(Context context){
        String s_data  = String.valueOf(game_class.s_item_class.get(id_ser("i0000_game_off")).img_num);
        s_data = s_data + "!"+String.valueOf(re_f) ;
        try {
            FileOutputStream out = context.openFileOutput("setting_d", Context.MODE_PRIVATE);
            out.write(s_data.getBytes());
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * If setting_d cannot be opened, the IOException is caught and both values keep their current
     * contents.
     */
    static void s_load(Context context){

        try {// ファイルを開く
            FileInputStream inp = context.openFileInput("setting_d");
            BufferedReader reader = new BufferedReader(new InputStreamReader(inp, "UTF-8"));
            String lo_data = reader.readLine();
            inp.close();
            Log.i("mess","データ　"+lo_data);
            String[] st_data;
            st_data = lo_data.split("!", 0);
            game_class.s_item_class.get(id_ser("i0000_game_off")).img_num =  Integer.parseInt(st_data[0]);
            re_f =  Integer.parseInt(st_data[1]);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    /**
     * Stores the current time in epoch milliseconds; grow_set measures missed growth from this
     * value.
     */
    static void t_save(Context context){
        long t_c = Calendar.getInstance().getTimeInMillis();
        String s_tim = String.valueOf(t_c);
        try {
            FileOutputStream out = context.openFileOutput("current_time", Context.MODE_PRIVATE);
            out.write(s_tim.getBytes());
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns 0 when current_time cannot be opened, and grow_set treats 0 as no saved time.
     */
    static long t_load(Context context){
        long t_load = 0;
        try {// 設定値を読み込む。
            FileInputStream inp = context.openFileInput("current_time");
            BufferedReader reader = new BufferedReader(new InputStreamReader(inp, "UTF-8"));
            String lo_data = reader.readLine();
            inp.close();
            t_load = Long.parseLong(lo_data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return t_load ;
    }

    /**
     * Writes seed item_p_num as one '!'-separated line. Fields 0–8 are the seed header, 9–13 are
     * five fixed zeros and 14 is the item count. Then come 37 fields per item from index 15, and a
     * closing "null". p_load reads by these exact positions, so any added, removed or reordered
     * field must change in both methods; seed_na and im_name must not contain '!'.
     */
    static void p_save(Context context,int item_p_num,String f_name){

        String sa_data ;
        sa_data = String.valueOf(seed_class.get(item_p_num).seed_no)+"!";
        sa_data = sa_data + seed_class.get(item_p_num).seed_na + "!";
        sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).im_color) + "!";
        sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).ba_x) + "!";
        sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).ba_y) + "!";
        sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).su_p) + "!";
        sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).su_p_l) + "!";
        sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).dtim) + "!";
        sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).su_use) + "!";

        // These zeros keep the item count at index 14; p_load does not read them.
        sa_data = sa_data + "0" + "!";
        sa_data = sa_data + "0" + "!";
        sa_data = sa_data + "0" + "!";
        sa_data = sa_data + "0" + "!";
        sa_data = sa_data + "0" + "!";

        // p_load uses this count to know how many 37-field blocks follow.
        sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.size()) + "!";

        // Each item adds exactly 37 values, in the order p_load reads at offsets 15 to 51 of its
        // block.
        for(int i=0;i<seed_class.get(item_p_num).p_item_class.size();i++) {
            sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.get(i).st) + "!";
            sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.get(i).i_num) + "!";
            sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.get(i).p_num) + "!";
            sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.get(i).chi) + "!";
            sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.get(i).n_max) + "!";
            sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.get(i).n_cur) + "!";
            sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.get(i).w_max) + "!";
            sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.get(i).w_cur) + "!";
            sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.get(i).xs) + "!";
            sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.get(i).ys) + "!";
            sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.get(i).xe) + "!";
            sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.get(i).ye) + "!";
            sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.get(i).rot) + "!";
            sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.get(i).rot_af) + "!";
            sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.get(i).in) + "!";
            sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.get(i).p_com) + "!";
            sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.get(i).v) + "!";
            sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.get(i).col_r) + "!";
            sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.get(i).col_g) + "!";
            sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.get(i).col_b) + "!";
            sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.get(i).thi) + "!";
            sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.get(i).xb1) + "!";
            sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.get(i).yb1) + "!";
            sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.get(i).xb2) + "!";
            sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.get(i).yb2) + "!";
            sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.get(i).xc) + "!";
            sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.get(i).yc) + "!";
            sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.get(i).ti_rot) + "!";
            sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.get(i).im_name) + "!";
            sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.get(i).img_num) + "!";
            sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.get(i).gxs) + "!";
            sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.get(i).gys) + "!";
            sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.get(i).gxc) + "!";
            sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.get(i).gyc) + "!";
            sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.get(i).gxc_max) + "!";
            sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.get(i).gyc_max) + "!";
            sa_data = sa_data + String.valueOf(seed_class.get(item_p_num).p_item_class.get(i).p_tra) + "!";
        }
        // The trailing "null" is the last field; p_load never reads it.
        sa_data = sa_data + "null";

        try {
            // 設定値を保存する。
            FileOutputStream out = context.openFileOutput(f_name, Context.MODE_PRIVATE);
            out.write(sa_data.getBytes());
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the first line of f_name and fills seed item_p_num from the layout p_save writes. Each
     * item is created through item_add with its saved i_num, and then its fields are overwritten.
     * If the file is missing, the IOException is caught and the seed keeps the state it was built
     * with.
     */
    static void p_load(Context context, int item_p_num,String f_name){

        try {// ファイルを開く
            FileInputStream inp = context.openFileInput(f_name);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inp, "UTF-8"));
            String lo_data = reader.readLine();
            inp.close();
            Log.i("mess","データ読み込んだ　"+lo_data + " "+f_name);
            String[] st_data;
            st_data = lo_data.split("!", 0);

            Log.i("mess","一番目　"+seed_class.size()+" "+Integer.valueOf(st_data[0])+" "+item_p_num);

            seed_class.get(item_p_num).seed_no =  Integer.valueOf(st_data[0]);
            seed_class.get(item_p_num).seed_na =  st_data[1];
            seed_class.get(item_p_num).im_color =  Integer.valueOf(st_data[2]);
            seed_class.get(item_p_num).ba_x =  Integer.valueOf(st_data[3]);
            seed_class.get(item_p_num).ba_y =  Integer.valueOf(st_data[4]);
            //本数は後で出す。
            seed_class.get(item_p_num).dtim =  Integer.valueOf(st_data[7]);
            seed_class.get(item_p_num).su_use =  Integer.valueOf(st_data[8]);

            // Item i's block starts at i*37+15; e.g. item 1 starts at 52 and its im_name is at
            // 52+28 = 80.
            int item_num = Integer.valueOf(st_data[14]);

            for(int i=0;i<item_num;i++) {
                Log.i("mess","どんなデータか？　"+i+" "+st_data[i*37+15]+" "+st_data[i*37+16]);

                // Reading p_item_class.get(i) right after item_add assumes the list held exactly i
                // items, so the seed must start with no items for the indices to line up.
                seed_class.get(item_p_num).item_add(context,Integer.valueOf(st_data[i*37+16]),1);
                seed_class.get(item_p_num).p_item_class.get(i).st =  Integer.valueOf(st_data[i*37+15]);
                seed_class.get(item_p_num).p_item_class.get(i).i_num =  Integer.valueOf(st_data[i*37+16]);
                seed_class.get(item_p_num).p_item_class.get(i).p_num  =  Integer.valueOf(st_data[i*37+17]);
                seed_class.get(item_p_num).p_item_class.get(i).chi =  Integer.valueOf(st_data[i*37+18]);

                seed_class.get(item_p_num).p_item_class.get(i).n_max =  Integer.valueOf(st_data[i*37+19]);
                seed_class.get(item_p_num).p_item_class.get(i).n_cur =  Integer.valueOf(st_data[i*37+20]);
                // w_max, w_cur, in, gxc and gyc go through Float.parseFloat; every other numeric
                // field must be whole-number text for Integer.valueOf.
                seed_class.get(item_p_num).p_item_class.get(i).w_max =  Float.parseFloat(st_data[i*37+21]);
                seed_class.get(item_p_num).p_item_class.get(i).w_cur =  Float.parseFloat(st_data[i*37+22]);
                seed_class.get(item_p_num).p_item_class.get(i).xs =  Integer.valueOf(st_data[i*37+23]);
                seed_class.get(item_p_num).p_item_class.get(i).ys =  Integer.valueOf(st_data[i*37+24]);

                seed_class.get(item_p_num).p_item_class.get(i).xe =  Integer.valueOf(st_data[i*37+25]);
                seed_class.get(item_p_num).p_item_class.get(i).ye =  Integer.valueOf(st_data[i*37+26]);
                seed_class.get(item_p_num).p_item_class.get(i).rot =  Integer.valueOf(st_data[i*37+27]);
                seed_class.get(item_p_num).p_item_class.get(i).rot_af =  Integer.valueOf(st_data[i*37+28]);
                seed_class.get(item_p_num).p_item_class.get(i).in =  Float.parseFloat(st_data[i*37+29]);
                seed_class.get(item_p_num).p_item_class.get(i).p_com =  Integer.valueOf(st_data[i*37+30]);

                seed_class.get(item_p_num).p_item_class.get(i).v =  Integer.valueOf(st_data[i*37+31]);
                seed_class.get(item_p_num).p_item_class.get(i).col_r =  Integer.valueOf(st_data[i*37+32]);
                seed_class.get(item_p_num).p_item_class.get(i).col_g =  Integer.valueOf(st_data[i*37+33]);
                seed_class.get(item_p_num).p_item_class.get(i).col_b =  Integer.valueOf(st_data[i*37+34]);
                seed_class.get(item_p_num).p_item_class.get(i).thi =  Integer.valueOf(st_data[i*37+35]);
                seed_class.get(item_p_num).p_item_class.get(i).xb1 =  Integer.valueOf(st_data[i*37+36]);

                seed_class.get(item_p_num).p_item_class.get(i).yb1 =  Integer.valueOf(st_data[i*37+37]);
                seed_class.get(item_p_num).p_item_class.get(i).xb2 =  Integer.valueOf(st_data[i*37+38]);
                seed_class.get(item_p_num).p_item_class.get(i).yb2 =  Integer.valueOf(st_data[i*37+39]);
                seed_class.get(item_p_num).p_item_class.get(i).xc =  Integer.valueOf(st_data[i*37+40]);
                seed_class.get(item_p_num).p_item_class.get(i).yc =  Integer.valueOf(st_data[i*37+41]);
                seed_class.get(item_p_num).p_item_class.get(i).ti_rot =  Integer.valueOf(st_data[i*37+42]);

                seed_class.get(item_p_num).p_item_class.get(i).im_name =  st_data[i*37+43];
                seed_class.get(item_p_num).p_item_class.get(i).img_num =  Integer.valueOf(st_data[i*37+44]);
                seed_class.get(item_p_num).p_item_class.get(i).gxs =  Integer.valueOf(st_data[i*37+45]);
                seed_class.get(item_p_num).p_item_class.get(i).gys =  Integer.valueOf(st_data[i*37+46]);
                seed_class.get(item_p_num).p_item_class.get(i).gxc =  Float.parseFloat(st_data[i*37+47]);
                seed_class.get(item_p_num).p_item_class.get(i).gyc =  Float.parseFloat(st_data[i*37+48]);
                seed_class.get(item_p_num).p_item_class.get(i).gxc_max =  Integer.valueOf(st_data[i*37+49]);
                seed_class.get(item_p_num).p_item_class.get(i).gyc_max =  Integer.valueOf(st_data[i*37+50]);
                seed_class.get(item_p_num).p_item_class.get(i).p_tra =  Integer.valueOf(st_data[i*37+51]);

                // The name "non" marks an item without an image, so change_image is skipped for
                // it.
                if(st_data[i*37+43].equals("non") == true){
                    Log.i("mess","画像読み込まない");
                }else {
                    seed_class.get(item_p_num).p_item_class.get(i).change_image(context, st_data[i*37+43]);
                }
            }
            // su_p (field 5) and su_p_l (field 6) are assigned only after every item has been
            // added, so the saved values are the ones left in place whatever item_add did to them.
            seed_class.get(item_p_num).su_p =  Integer.valueOf(st_data[5]);
            seed_class.get(item_p_num).su_p_l =  Integer.valueOf(st_data[6]);

        } catch (IOException e) {
            Log.i("mess","データ読み込み失敗");
            e.printStackTrace();
        }

    }

    /**
     * Returns the index of the first item whose im_name equals named, or -1 if none match. The
     * search order is the kadan, player, game, help and then seed-0 lists. The index is relative
     * to the list that matched, so callers must index that same list, and a name must not also
     * appear in an earlier list. Reaching the last search needs a seed at index 0.
     */
    static int id_ser(String named){
        int ex=-1;
        for(int i=0;i<kadan_class.k_item_class.size();i++){
            if(named.equals(kadan_class.k_item_class.get(i).im_name) == true){
                ex = i;
                return ex;
            }
        }
        for(int i=0;i<player_class.l_item_class.size();i++){
            if(named.equals(player_class.l_item_class.get(i).im_name) == true){
                ex = i;
                return ex;
            }
        }
        for(int i=0;i<game_class.s_item_class.size();i++){
            if(named.equals(game_class.s_item_class.get(i).im_name) == true){
                ex = i;
                return ex;
            }
        }
        for(int i=0;i<help_class.h_item_class.size();i++){
            if(named.equals(help_class.h_item_class.get(i).im_name) == true){
                ex = i;
                return ex;
            }
        }
        for(int i=0;i<seed_class.get(0).p_item_class.size();i++){
            if(named.equals(seed_class.get(0).p_item_class.get(i).im_name) == true){
                ex = i;
                return ex;
            }
        }
        return ex;
    }

    /**
     * Evaluates the cubic Bézier (1−t)³xs + 3(1−t)²t·xb1 + 3(1−t)t²·xb2 + t³xe and truncates it to
     * int; t 0 gives xs and t 1 gives xe. E.g. t 0.5 with xs 0, xb1 0, xb2 100 and xe 100 gives
     * 0.375·100 + 0.125·100 = 50.
     */
    static int bezi_x(float t,int xs,int xe,int xb1,int xb2){
        int xc = (int) ((1-t)*(1-t)*(1-t)*xs+(1-t)*3*(1-t)*t*xb1+(1-t)*3*t*t*xb2+t*t*t*xe);
        return xc;
    }

    /**
     * The same cubic Bézier for y; e.g. t 0.25 with ys 0, yb1 0, yb2 0 and ye 64 gives 0.015625·64
     * = 1.
     */
    static int bezi_y(float t,int ys,int ye,int yb1,int yb2){
        int yc = (int) ((1-t)*(1-t)*(1-t)*ys+(1-t)*3*(1-t)*t*yb1+(1-t)*3*t*t*yb2+t*t*t*ye);
        return yc;
    }

    /**
     * Returns a value from 0 to range − 1 using the shared Random; range must be positive, or
     * nextInt throws IllegalArgumentException.
     */
    static int rand(int range){
        int a = rnd.nextInt(range);
        return a;
    }
}
