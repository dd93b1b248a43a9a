/*
 * Checks SaveShareActivity's save, share and home buttons on an 80 x 40 red PNG written at the
 * editor's temp picture path. start() stores the format and size preferences before the screen
 * opens. save() clicks Save, checks the name and toast of the saved file, and returns its first
 * three bytes so the format can be told from the header.
 */
package com.calbetia.beautyplus.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.gl.core.SaveImage;
import com.utils.StaticUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SaveShareActivityTest {

	SaveShareActivity activity;
	String picturePath;

	/** Opens the screen as the editor does: the temp picture's path as "save_image". */
	private void start(int format, int size) throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("imgformat", format).putInt("imagesize", size).commit();
		Bitmap bitmap = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		picturePath = SaveImage.getFilePath(RuntimeEnvironment.getApplication(), "/temp1", "cjpg", "temp");
		FileOutputStream out = new FileOutputStream(picturePath);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		activity = Robolectric.buildActivity(SaveShareActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SaveShareActivity.class).putExtra("save_image", picturePath))
				.setup().get();
		// A second of main-looper time lets the screen load the picture into its ImageView before
		// save() checks it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private byte[] save(String ext) throws Exception {
		assertNotNull(((ImageView) activity.findViewById(R.id.save_image_view)).getDrawable());
		activity.findViewById(R.id.save_button).performClick();
		// SaveImage.imagePath is read right after the click. The file must sit in the image folder
		// and be named with fileName plus an underscore.
		String saved = SaveImage.imagePath;
		assertTrue(saved, saved.endsWith("." + ext));
		assertTrue(saved.contains(StaticUtils.imageFolderName + "//" + StaticUtils.fileName + "_"));
		assertEquals("Image saved in " + saved, ShadowToast.getTextOfLatestToast());
		byte[] head = new byte[3];
		FileInputStream in = new FileInputStream(saved);
		in.read(head);
		in.close();
		return head;
	}

	@Test
	public void saveLargePngKeepsSize() throws Exception {
		// Format 0 with size 0 saves a PNG at 80 x 40; 0x89 'P' 'N' is the start of the PNG
		// signature.
		start(0, 0);
		byte[] head = save("png");
		assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N' }, head);
		Bitmap saved = BitmapFactory.decodeFile(SaveImage.imagePath);
		assertEquals(80, saved.getWidth());
		assertEquals(40, saved.getHeight());
	}

	@Test
	public void saveSmallJpegHalvesSides() throws Exception {
		// Format 1 with size 2 saves a JPEG with each side halved, 40 x 20; a JPEG file opens with
		// FF D8 FF.
		start(1, 2);
		byte[] head = save("jpg");
		assertArrayEquals(new byte[] { (byte) 0xFF, (byte) 0xD8, (byte) 0xFF }, head);
		Bitmap saved = BitmapFactory.decodeFile(SaveImage.imagePath);
		assertEquals(40, saved.getWidth());
		assertEquals(20, saved.getHeight());
	}

	@Test
	public void shareOpensChooserForPicture() throws Exception {
		start(0, 0);
		activity.findViewById(R.id.share_button).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared stream Uri must point at the temp picture the screen was opened with; both
		// are compared as File paths.
		assertEquals(new File(picturePath), new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()));
	}

	@Test
	public void homeGoesBackToMainScreen() throws Exception {
		start(0, 0);
		activity.findViewById(R.id.home_button).performClick();
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		// The mask checks only FLAG_ACTIVITY_CLEAR_TOP, so the home intent may also carry other
		// flags.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}
}
