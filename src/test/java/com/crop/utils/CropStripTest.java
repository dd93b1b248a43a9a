/*
 * Drives the editor's crop mode on a 300x200 picture and reads the crop back as bitmaps. The GL
 * renderer's callbacks are called by hand, then the crop button fills the strip, and its entries
 * are clicked to switch between 1:1 and Custom. dragCorner turns picture coordinates into view
 * coordinates and sends one down, move and up. After Done, the test compares the new render
 * container's texture factor with the first one's.
 */
package com.crop.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.calbetia.beautyplus.camera.EditorActivity;
import com.calbetia.beautyplus.camera.R;
import com.gl.core.Vector2;
import com.horizontalscroll.HorizontalGallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The editor's crop strip: ratios, Done, free crop and corner drags. */
@RunWith(RobolectricTestRunner.class)
public class CropStripTest {

	@Test
	public void ratioBoxesAndCornerDrag() throws Exception {
		File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "in.png");
		FileOutputStream out = new FileOutputStream(png);
		Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		EditorActivity editor = Robolectric.buildActivity(EditorActivity.class,
				new Intent().putExtra("image_path", png.getPath())).setup().get();
		// The renderer's callbacks are called directly, in GL-thread order: surface created,
		// surface changed to 320x470, then one frame.
		editor.imageRender.onSurfaceCreated(null, null);
		editor.imageRender.onSurfaceChanged(null, 320, 470);
		editor.imageRender.onDrawFrame(null);

		editor.findViewById(editor.initialise.CROP_BUTTON_ID).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup strip = (ViewGroup) ((HorizontalGallery) editor.findViewById(R.id.crop_gallery)).getChildAt(0);
		// Eight strip entries; from the comments below, entry 0 is Custom and entry 1 is 1:1.
		assertEquals(8, strip.getChildCount());
		CropImageView crop = editor.initialise.cropImageView;
		// Before a ratio is picked, the crop spans the full 300 px width.
		assertEquals(300, crop.getCroppedImage().getWidth());

		// 1:1 on a 300x200 picture: the largest square, kept square while a corner is dragged
		strip.getChildAt(1).performClick();
		// On 300x200 the largest square is 200x200, centred at x 50..250, so (250, 200) is its
		// bottom-right corner.
		assertSize(200, 200, crop.getCroppedImage());
		dragCorner(crop, 250, 200, -60, -40);
		Bitmap b = crop.getCroppedImage();
		// The square is kept within 1 px, and its side shrinks by the 40 px vertical drag: 200 -
		// 40 = 160.
		assertEquals(b.getWidth(), b.getHeight(), 1);
		assertEquals(160, b.getWidth(), 3);

		// Custom: the same corner drag now gives any shape
		strip.getChildAt(0).performClick();
		// The corner is taken as (50 + side, side), assuming the box kept left 50 and top 0; only
		// y moves, by -60.
		dragCorner(crop, 50 + b.getWidth(), b.getHeight(), 0, -60);
		assertSize(b.getWidth(), b.getHeight() - 60, crop.getCroppedImage());

		// 1:1 is chosen again so Done crops to a square.
		strip.getChildAt(1).performClick();
		editor.findViewById(R.id.done_effect_btn).performClick();
		editor.imageRender.onDrawFrame(null);
		// Done plus one frame leaves two containers: the original picture and the cropped one.
		assertEquals(2, editor.imageRender.renderUtils.containerList.size());
		Vector2 f = editor.imageRender.renderUtils.containerList.get(1).texMesh.getFactor();
		// A square crop gives equal x and y factors, unlike the 300x200 original's x factor
		// checked next.
		assertEquals(f.x, f.y, 1e-4f);
		assertNotEquals(f.x, editor.imageRender.renderUtils.containerList.get(0).texMesh.getFactor().x, 1e-4f);
	}

	private static void assertSize(int w, int h, Bitmap b) {
		// Each side may be off by up to 2 px.
		assertEquals(w, b.getWidth(), 2);
		assertEquals(h, b.getHeight(), 2);
	}

	/** Drags from the picture point (x, y) by (dx, dy) picture pixels. */
	private static void dragCorner(CropImageView v, float x, float y, float dx, float dy) {
		// The 300x200 picture is fitted and centred in the view; for a 320x470 view, s =
		// min(1.067, 2.35) = 1.067, ox = 0, oy = (470 - 213.3) / 2 = 128.3.
		float s = Math.min(v.getWidth() / 300f, v.getHeight() / 200f);
		float ox = (v.getWidth() - 300 * s) / 2, oy = (v.getHeight() - 200 * s) / 2;
		// All three events share one timestamp; there is only a single move step between down and
		// up.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, ox + x * s, oy + y * s, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, ox + (x + dx) * s, oy + (y + dy) * s, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, ox + (x + dx) * s, oy + (y + dy) * s, 0));
	}
}
