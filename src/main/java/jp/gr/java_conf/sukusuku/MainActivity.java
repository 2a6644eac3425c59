/*
 * Hosts the game surface (S_main) with a banner ad pinned below it, and links the shared static
 * state in S_main to lifecycle and screen events. onResume sets S_main.run_loop to 1 and restarts
 * playback when player_class.f_st is 1. onPause clears run_loop and pauses playback only while
 * S_main.sleep_fl is 0. The screen receiver sets sleep_fl to 1 on screen-off, so the pause that
 * follows leaves the loop and player running under a partial wake lock; screen-on resets sleep_fl
 * and drops the lock. Back closes any open list or help page before it finishes the activity.
 */
package jp.gr.java_conf.sukusuku;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity {
	/**
	 * Static so other classes reach the one game surface; each onCreate replaces it.
	 */
	static SurfaceView gameView;
	AdView adView;
	/**
	 * Non-null only from a screen-off event until the next screen-on or onDestroy.
	 */
	PowerManager.WakeLock wl;
	/**
	 * Guards against registering twice in onResume and lets onDestroy unregister only what was
	 * registered.
	 */
	boolean registered;
	BroadcastReceiver mReceiver = new BroadcastReceiver() {// スクリーン
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(Intent.ACTION_USER_PRESENT)) {
				Log.i("mess", "LOCK解除 ");// スクリーンほんとに解除
			} else if (action.equals(Intent.ACTION_SCREEN_ON)) {
				Log.i("mess", "スクリーンON ");
				// With sleep_fl back at 0, the next onPause stops the loop and the player again.
				S_main.sleep_fl = 0;
				
				if (wl != null) {
					Log.i("mess", "スクリーンONでの強制CPU稼働開放 ");// スクリーンONでの強制CPU稼働開放解除
					wl.release();
					wl = null;
				}			

			} else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
				Log.i("mess", "スクリーンOFF ");

				// Setting sleep_fl to 1 here makes the onPause that follows a screen-off skip
				// stopping the loop and playback.
				if (S_main.thread != null) {
					S_main.run_loop = 1;
					S_main.sleep_fl = 1;

					// When player_class.f_st is 1, playback is started again so it keeps playing
					// with the screen off.
					if (player_class.f_st == 1) {
						S_main.player_class_2.player.start();
					}

					Log.i("mess", "CPU強制稼働 ");
					PowerManager pm = (PowerManager) context
							.getSystemService(POWER_SERVICE);
					// A partial wake lock keeps the CPU running with the screen off, so the loop
					// and playback keep going.
					// A lock held from an earlier screen-off is given back first.
					if (wl != null) {
						wl.release();
					}
					wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
							"TagToDistinguish");
					wl.acquire();// 強制CPU稼働
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// スクリーンモード
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The game view is added to the layout first, so the ad added later lies over its bottom
		// edge.
		gameView = new S_main(this);

		// AdMobインスタンス生成
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.SMART_BANNER);

		// RelativeLayout インスタンス生成
		RelativeLayout mainLayout = new RelativeLayout(this);
		// RelativeLayout にView群を設定
		mainLayout.addView(gameView);
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,// layout_width
				ViewGroup.LayoutParams.WRAP_CONTENT// layout_height
		);
		// Full width, bottom-aligned: the banner covers the lowest strip of the full-size game
		// view.
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		// layoutParamsの指定で、ソースコードからレイアウトルールを指定
		mainLayout.addView(adView, adParams);

		// mainLayoutをContentViewに設定
		setContentView(mainLayout);

		adView.setVisibility(View.VISIBLE);
		// AdRequest設定・ロード
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(
				AdRequest.DEVICE_ID_EMULATOR).build();
		// Requests built with the emulator as a test device get test ads when run on the emulator.
		adView.loadAd(adRequest);

	}

	@Override
	public void onBackPressed() {
		Log.i("mess", "onBackPressed ");

		// An open list (v == 1) or an open help page (hp_flag == 1) is closed first, all of them
		// at once, and touch_counter is reset; back finishes the activity only when none is open.
		if (S_main.player_class_2.list_class.v == 1
				|| S_main.game_class_2.list_class.v == 1
				|| S_main.help_class_2.list_class.v == 1
				|| S_main.help_class_2.hp_flag == 1) {
			S_main.player_class_2.list_class.v = 0;
			S_main.game_class_2.list_class.v = 0;
			S_main.help_class_2.list_class.v = 0;
			S_main.help_class_2.help_clear(1);
			S_main.touch_counter = 0;
		} else {
			finish();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.i("mess", "onStart ");
	}

	// アクティビティ立ち上がり毎に新たに呼ばれる
	@Override
	protected void onResume() {
		super.onResume();
		Log.i("mess", "onResume ");

		IntentFilter filter = new IntentFilter();// スクリーン解除
		filter.addAction(Intent.ACTION_USER_PRESENT);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		// The receiver is registered on the first resume only, so screen events reach it from
		// then on, also while paused with the screen off; onDestroy unregisters it.
		if (!registered) {
			registered = true;
			this.registerReceiver(mReceiver, filter);
		}

		// Both pause paths are undone here: playback restarts if f_st is 1 and run_loop is set
		// whatever sleep_fl holds.
		if (player_class.f_st == 1) {
			S_main.player_class_2.player.start();
		}

		S_main.run_loop = 1;
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		Log.i("mess", "onPostResume ");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.i("mess", "onPause ");
		Log.i("mess", "sleep_fl " + S_main.sleep_fl);

		// sleep_fl 1 means this pause came from a screen-off, so the loop and music are left
		// running.
		if (S_main.sleep_fl == 0) {
			S_main.run_loop = 0;

			// スクリーン切れた時以外に停止
			if (player_class.f_st == 1) {
				S_main.player_class_2.player.pause();
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.i("mess", "onStop ");
	}

	// アクティビティ終了時に呼ばれる
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("mess", "onDestroy ");

		// Covers the case where the screen never came back on before the activity was destroyed.
		if (wl != null) {// ONDESTROY
			Log.i("mess", "onDestroy強制CPU稼働終了 ");
			wl.release();
			wl = null;
		}
		if (registered) {
			unregisterReceiver(mReceiver);
		}
	}
}
