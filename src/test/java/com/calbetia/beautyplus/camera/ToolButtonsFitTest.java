/*
 * Builds the camera screen and the editor screen on a default configuration and then on a
 * 360x640dp xxhdpi one, and checks their tool buttons against a drawing of each screen.
 * assertInside waits for the row to open, draws the decor view into a bitmap, and checks for each
 * given id that the button's box lies within the screen and that its middle row holds at least one
 * near-white pixel.
 */
package com.calbetia.beautyplus.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The camera's and the editor's tool rows open whole inside small and large screens. */
@RunWith(RobolectricTestRunner.class)
public class ToolButtonsFitTest {

	@Test
	public void cameraAndEditorButtonsLieInsideTheScreenWithTheirWords() throws Exception {
		// Registers a camera 0 with Robolectric's camera shadow before CameraActivity is built.
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pick.png");
		FileOutputStream out = new FileOutputStream(png);
		// A blank 300x200 PNG saved in the app's files directory is the picture the editor is
		// opened with.
		Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// The empty entry keeps Robolectric's default configuration; setQualifiers then stays in
		// force for the rest of the test.
		for (String qualifiers : new String[]{"", "w360dp-h640dp-xxhdpi"}) {
			if (!qualifiers.isEmpty()) {
				RuntimeEnvironment.setQualifiers(qualifiers);
			}
			// Back, Shot, Effects
			assertInside(Robolectric.buildActivity(CameraActivity.class).setup().get(), 71, 69, 70);
			// Crop, Effect, Rotate, Smooth
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class)
					.putExtra("image_path", png.getPath());
			// The editor reads the picture from the "image_path" extra.
			assertInside(Robolectric.buildActivity(EditorActivity.class, intent).setup().get(), 17, 18, 19, 20);
		}
	}

	/** Lets the row open, draws the screen, and finds each button whole in it with white word pixels across its middle. */
	private void assertInside(Activity activity, int... ids) {
		// Three seconds of main-looper time lets the tool row finish opening before the screen is
		// drawn.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		View screen = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's size, so the bounds check below and the pixel reads
		// use the same frame.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		for (int id : ids) {
			View button = activity.findViewById(id);
			// Truncating to int gives whole-pixel edges; the button's width and height then mark
			// its right and bottom edges.
			int left = (int) button.getX(), top = (int) button.getY();
			assertTrue(left >= 0 && top >= 0 && left + button.getWidth() <= screen.getWidth()
					&& top + button.getHeight() <= screen.getHeight());
			boolean word = false;
			for (int x = left; x < left + button.getWidth(); x++) {
				// Only one pixel row is sampled, the one halfway down the button.
				int pixel = shot.getPixel(x, top + button.getHeight() / 2);
				// All three channels must exceed 200; a single such pixel anywhere across the row
				// is enough to set word.
				word |= Color.red(pixel) > 200 && Color.green(pixel) > 200 && Color.blue(pixel) > 200;
			}
			assertTrue(word);
		}
	}
}
