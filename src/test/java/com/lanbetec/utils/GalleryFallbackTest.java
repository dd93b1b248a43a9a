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

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryFallbackTest {

	@Test
	public void unresolvedGalleryUriReachesEditorThroughCopy() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		// No MediaStore row for this Uri, only its stream
		Uri uri = Uri.parse("content://com.example.photos/picture/7");
		shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));

		ImagePickTask task = new ImagePickTask(activity, "maker", "model", ImagePickTask.FROM_GALLERY,
				Activity.RESULT_OK, new Intent().setData(uri));
		task.execute();
		task.get();
		shadowOf(Looper.getMainLooper()).idle();

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(EditorActivity.class.getName(), started.getComponent().getClassName());
		String path = started.getStringExtra("image_path");
		assertTrue(new File(path).exists());
		assertEquals(300, BitmapFactory.decodeFile(path).getWidth());
	}
}
