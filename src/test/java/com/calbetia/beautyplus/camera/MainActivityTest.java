/*
 * Tests MainActivity's Camera, Edit and Settings buttons and its back-key dialog. Results of the
 * activities it starts are handed back through the shadow activity. Each click or result is
 * followed by idle(), which advances main-looper time by a second so posted work and dialogs
 * settle. Picking a photo from the device camera or the gallery must end with the editor started
 * on a file path.
 */
package com.calbetia.beautyplus.camera;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.lanbetec.utils.ImagePickTask;
import com.lanbetec.utils.OpenGalleryCamera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Executor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	MainActivity activity;

	@Before
	public void setUp() {
		// ImagePickTask's background work runs at once; its onPostExecute waits for the main looper.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable command) {
				command.run();
			}
		});
	}

	/**
	 * setup() runs the activity through resume; the idle lets the work it posted finish.
	 */
	private void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/**
	 * Writes a blank JPEG of w by h pixels at path, so a decoded width can be checked later.
	 */
	private static void writeJpeg(String path, int w, int h) throws Exception {
		FileOutputStream out = new FileOutputStream(path);
		Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}

	/** The result the app asked for comes back through MainActivity.onActivityResult. */
	private Intent answer(Intent request, int resultCode, Intent data) {
		// receiveResult delivers the result for the given request. After idling, the activity the
		// app started in response is returned, or null if it started none.
		shadowOf(activity).receiveResult(request, resultCode, data);
		idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void startShowsThreeButtons() {
		start();
		assertEquals("Camera", ((Button) activity.findViewById(R.id.camera_button)).getText().toString());
		assertEquals("Edit", ((Button) activity.findViewById(R.id.edit_button)).getText().toString());
		assertEquals("Settings", ((Button) activity.findViewById(R.id.setting_button)).getText().toString());
	}

	@Test
	public void cameraWithAppCameraOpensCameraActivity() {
		start();
		click(R.id.camera_button);
		assertEquals(CameraActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/** Plays the device's media provider, which Android asks to scan a file: Uri given as camera output. */
	public static class MediaProvider extends ContentProvider {
		@Override public Bundle call(String method, String arg, Bundle extras) { return new Bundle(); }
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri u) { return null; }
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void cameraWithDeviceCameraOpensTakenPhotoInEditor() throws Exception {
		// The provider is registered under MediaStore's authority before the activity starts;
		// "setcamera" 1 makes the Camera button use the device camera app.
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("setcamera", 1).commit();
		start();
		click(R.id.camera_button);
		Intent request = shadowOf(activity).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
		// The device camera app writes its photo to the file it was given.
		writeJpeg(OpenGalleryCamera.imagePath, 120, 80);
		// RESULT_OK with null data: the photo is found at OpenGalleryCamera's path, and the editor
		// must get that same path and FROM_CAMERA as "isCamera".
		Intent editor = answer(request, Activity.RESULT_OK, null);
		assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
		assertEquals(OpenGalleryCamera.imagePath, editor.getStringExtra("image_path"));
		assertEquals(ImagePickTask.FROM_CAMERA, editor.getIntExtra("isCamera", 0));
	}

	/**
	 * Opens the Edit dialog, checks its title, and picks item 1, which must start an ACTION_PICK
	 * request; the request is returned so a test can answer it.
	 */
	private Intent chooseFromGallery() {
		click(R.id.edit_button);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Add Photo!", shadowOf(dialog).getTitle().toString());
		shadowOf(dialog).clickOnItem(1);
		idle();
		Intent request = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, request.getAction());
		return request;
	}

	@Test
	public void editChooseFromGalleryOpensPickedPictureInEditor() throws Exception {
		start();
		Intent request = chooseFromGallery();
		File picture = new File(activity.getCacheDir(), "picked.jpg");
		writeJpeg(picture.getPath(), 90, 60);
		// The picked file's Uri is answered, and the editor must get a path whose picture keeps
		// the 90-pixel width.
		Intent editor = answer(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
		assertEquals(90, BitmapFactory.decodeFile(editor.getStringExtra("image_path")).getWidth());
	}

	@Test
	public void editPickWithoutPictureShowsBlankToast() {
		start();
		Intent request = chooseFromGallery();
		// A cancelled pick starts nothing and reports a blank image in a toast.
		assertNull(answer(request, Activity.RESULT_CANCELED, null));
		assertEquals("Image is blank select other image.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void editCancelClosesChoice() {
		start();
		click(R.id.edit_button);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Item 2 dismisses the dialog without starting any activity.
		shadowOf(dialog).clickOnItem(2);
		idle();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void backKeyAsksBeforeExit() {
		start();
		// Back goes straight to onKeyDown; No closes the dialog and leaves the activity running,
		// and a second back followed by Yes finishes it.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog alert = ShadowDialog.getLatestDialog();
		assertEquals("Do you want to exit?", ((TextView) alert.findViewById(R.id.exit_info_text)).getText().toString());
		alert.findViewById(R.id.exit_no_button).performClick();
		idle();
		assertFalse(alert.isShowing());
		assertFalse(activity.isFinishing());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowDialog.getLatestDialog().findViewById(R.id.exit_yes_button).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}
}
