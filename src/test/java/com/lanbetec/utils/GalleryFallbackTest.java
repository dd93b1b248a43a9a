/*
 * Checks that a gallery pick whose Uri has only a readable byte stream still reaches
 * EditorActivity. pick registers the bytes with Robolectric's content resolver, runs ImagePickTask
 * to completion, drains the main looper and returns whatever activity was started. A real PNG must
 * arrive as a file copy at the "image_path" extra; bytes that are not a picture must start nothing
 * and show a toast.
 */
package com.lanbetec.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;

import com.calbetia.beautyplus.camera.EditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryFallbackTest {

	/** Picks a gallery Uri that has no MediaStore row, only a stream of these bytes; gives what it started. */
	private Intent pick(Activity activity, String uriString, byte[] bytes) throws Exception {
		Uri uri = Uri.parse(uriString);
		// Robolectric's content resolver hands these bytes to whoever opens this Uri.
		shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes));
		ImagePickTask task = new ImagePickTask(activity, "maker", "model", ImagePickTask.FROM_GALLERY,
				Activity.RESULT_OK, new Intent().setData(uri));
		task.execute();
		// get() blocks until the background work ends; the idle() after it then runs the work
		// posted to the main looper, where the next activity is started.
		task.get();
		shadowOf(Looper.getMainLooper()).idle();
		// getNextStartedActivity gives null when nothing was started.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void unresolvedGalleryUriReachesEditorThroughCopyAndNonPictureOnlyToasts() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);

		Intent started = pick(activity, "content://com.example.photos/picture/7", png.toByteArray());
		assertEquals(EditorActivity.class.getName(), started.getComponent().getClassName());
		String path = started.getStringExtra("image_path");
		assertTrue(new File(path).exists());
		// The copy decodes back to the 300 px width of the picked PNG.
		assertEquals(300, BitmapFactory.decodeFile(path).getWidth());

		// After that pick, a file that is no picture opens no editor with the old copy
		assertNull(pick(activity, "content://com.example.photos/picture/8", "not a picture".getBytes()));
		assertEquals("Image is blank select other image.", ShadowToast.getTextOfLatestToast());
	}
}
