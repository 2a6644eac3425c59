package jp.gr.java_conf.sukusuku;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The host's part that Robolectric leaves out: a surface for the game view. Its holder keeps the
 * callbacks and hands out a Canvas over one 720x1280 screen Bitmap; lockCanvas takes the frame
 * lock and unlockCanvasAndPost gives it back, so the screen is read only between frames.
 */
@Implements(SurfaceView.class)
public class host_surface extends ShadowSurfaceView {
	static final Bitmap screen = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
	static final ReentrantLock frame = new ReentrantLock();
	static volatile int frames;

	static final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
		@Override
		public Canvas lockCanvas() {
			return lockCanvas(null);
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			frame.lock();
			Canvas canvas = new Canvas(screen);
			if (dirty != null) canvas.clipRect(dirty);
			return canvas;
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			frames++;
			frame.unlock();
		}
	};

	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	/** The surface comes up, as the host would tell the view. */
	static void create() {
		for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder);
	}

	static void destroy() {
		for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceDestroyed(holder);
	}

	/** Waits for the loop to finish its frame. */
	static void take() {
		try {
			if (frame.tryLock(10, TimeUnit.SECONDS)) return;
		} catch (InterruptedException e) {
		}
		throw new AssertionError("the loop holds the surface");
	}

	/** The colour at x, y of the screen, read between frames. */
	static int pixel(int x, int y) {
		take();
		try {
			return screen.getPixel(x, y);
		} finally {
			frame.unlock();
		}
	}

	static void save(String path) throws IOException {
		take();
		try (FileOutputStream out = new FileOutputStream(path)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			frame.unlock();
		}
	}
}
