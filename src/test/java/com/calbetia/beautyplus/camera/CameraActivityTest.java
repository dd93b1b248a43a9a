/*
 * Drives CameraActivity under Robolectric with two fake cameras, calling the renderer's GL
 * callbacks by hand so that work queued for the GL thread runs only when the test draws a frame.
 * Each test starts from setUp's state: camera 0 open and previewing, a 480 x 800 surface and one
 * frame drawn. Tests then click views, feed preview or picture data through the shadow camera, and
 * draw another frame before asserting on what the renderer did.
 */
package com.calbetia.beautyplus.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.camera.helper.CameraHelper;
import com.camera.utils.CamRender;
import com.shader.NegativeShaderProgram;
import com.utils.StaticUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;

@SuppressWarnings("deprecation")
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
	ActivityController<CameraActivity> controller;
	CameraActivity activity;
	CamRender render;

	@Before
	public void setUp() {
		// Registers cameras 0 and 1 with facing equal to their id, so 0 is back and 1 is front.
		// Each gets three preview sizes and two focus modes; a camera is opened and released here
		// only to set the parameters the activity will read.
		for (int id = 0; id < 2; id++) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			info.facing = id;
			ShadowCamera.addCameraInfo(id, info);
			Camera camera = Camera.open(id);
			ShadowCamera.ShadowParameters parameters = shadowOf(camera.getParameters());
			parameters.initSupportedPreviewSizes();
			parameters.addSupportedPreviewSize(176, 144);
			parameters.addSupportedPreviewSize(320, 240);
			parameters.addSupportedPreviewSize(640, 480);
			parameters.setSupportedFocusModes(Camera.Parameters.FOCUS_MODE_AUTO,
					Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
			camera.release();
		}
		controller = Robolectric.buildActivity(CameraActivity.class).setup();
		activity = controller.get();
		render = activity.camRender;
		// The GL thread: surface, size, then the first frame runs the preview set-up queued by onResume.
		render.onSurfaceCreated(null, null);
		render.onSurfaceChanged(null, 480, 800);
		render.onDrawFrame(null);
	}

	/**
	 * The camera the activity's loader holds now: a new object after a flash toggle or a switch
	 * reopens one, and null when opening failed.
	 */
	Camera camera() {
		return activity.mCameraLoader.getCamera();
	}

	/**
	 * Gives the drawable resource a view's background was inflated from, so icon state can be
	 * compared with R.drawable ids.
	 */
	int iconOf(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	// A 320x240 NV21 frame of one colour: Y 81, U 90, V 240 is red.
	void deliverRedFrame() {
		// NV21 is a full Y plane followed by interleaved V,U pairs at quarter resolution: 76800 +
		// 38400 = 115200 bytes, with V at each even offset past the Y plane.
		byte[] nv21 = new byte[320 * 240 * 3 / 2];
		Arrays.fill(nv21, 0, 320 * 240, (byte) 81);
		for (int i = 320 * 240; i < nv21.length; i += 2) {
			nv21[i] = (byte) 240;
			nv21[i + 1] = (byte) 90;
		}
		// The shadow passes the frame to the preview callback; the frame drawn next converts it
		// into frameBitmap and uploads the overlay texture.
		shadowOf(camera()).invokePreviewCallback(nv21);
		render.onDrawFrame(null);
	}

	@Test
	public void previewFrameIsConvertedAndUploaded() {
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		assertTrue(shadowOf(camera()).isPreviewing());
		deliverRedFrame();
		assertTrue(render.overlayTexture != null);
		int pixel = render.frameBitmap.getPixel(100, 100);
		assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16);
	}

	@Test
	public void effectsButtonSlidesPanelInAndOut() {
		View effects = activity.findViewById(70);
		effects.performClick();
		assertEquals(View.VISIBLE, activity.effectLayout.getVisibility());
		assertEquals(R.drawable.effect_click, iconOf(effects));
		effects.performClick();
		// Hiding the panel goes through delayed main-looper work, so the clock is moved on a
		// second before it reads GONE; showing it takes effect at once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, activity.effectLayout.getVisibility());
		assertEquals(R.drawable.effects, iconOf(effects));
	}

	@Test
	public void gridPositionInstallsFilterAndHighlightsCell() {
		GridView grid = (GridView) activity.findViewById(R.id.grid_view);
		// Position 35 is the cell whose filter is NegativeShaderProgram; the shader changes only
		// when the next frame is drawn.
		grid.performItemClick(null, 35, 35);
		render.onDrawFrame(null);
		assertTrue(render.camerShader instanceof NegativeShaderProgram);
		View cell = grid.getAdapter().getView(35, null, grid);
		assertEquals(Color.WHITE,
				((ColorDrawable) cell.findViewById(R.id.img_view_background).getBackground()).getColor());
	}

	@Test
	public void flashTogglesIconAndReopensCameraWithFlashOn() {
		shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		Camera before = camera();
		// Turning flash on releases the open camera and opens a new one with FLASH_MODE_ON; its
		// preview starts only after the next frame.
		activity.flashBtn.performClick();
		assertEquals(R.drawable.flash_on, iconOf(activity.flashBtn));
		assertTrue(shadowOf(before).isReleased());
		assertNotSame(before, camera());
		assertEquals(Camera.Parameters.FLASH_MODE_ON, camera().getParameters().getFlashMode());
		render.onDrawFrame(null);
		assertTrue(shadowOf(camera()).isPreviewing());
	}

	@Test
	public void switchOpensOtherCameraAndFlipsPreview() {
		// Cloned, because the comparison after the switch needs the values as they were before it.
		float[] matrix = render.texMesh.modelMatrix.getMatrix().clone();
		activity.switchCameraButton.performClick();
		assertEquals(R.drawable.back_camera, iconOf(activity.switchCameraButton));
		// Camera 1 was registered front-facing; the next frame starts its preview and gives the
		// mesh a different model matrix.
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		render.onDrawFrame(null);
		assertTrue(shadowOf(camera()).isPreviewing());
		assertFalse(Arrays.equals(matrix, render.texMesh.modelMatrix.getMatrix()));
	}

	@Test
	public void shutterSavesPictureAndOpensEditor() {
		deliverRedFrame();
		Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.BLUE);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		// Calls the picture callback directly with a small blue JPEG. Saving completes across the
		// next GL frame and a main-looper pass, after which the editor is started with the file
		// path and CAMERA_SELECT, and this screen finishes.
		activity.pictureCallback.onPictureTaken(jpeg.toByteArray(), camera());
		render.onDrawFrame(null);
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(EditorActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(new File(intent.getStringExtra("image_path")).isFile());
		assertEquals(StaticUtils.CAMERA_SELECT, intent.getIntExtra("selection", 0));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void shutterTakesOnePictureUntilTheScreenResumes() {
		final int[] taken = {0};
		activity.pictureCallback = new Camera.PictureCallback() {
			public void onPictureTaken(byte[] data, Camera camera) {
				taken[0]++;
			}
		};
		View shutter = activity.findViewById(69);
		shutter.performClick();
		shutter.performClick();
		// The second click takes no picture; only pause and resume make the shutter work again.
		assertEquals(1, taken[0]);
		controller.pause().resume();
		shutter.performClick();
		assertEquals(2, taken[0]);
	}

	@Test
	public void aCameraHeldElsewhereLeavesTheScreenWithoutPreview() {
		// A helper whose every open throws, as opening fails when another app holds the camera.
		activity.mCameraHelper = new CameraHelper(activity) {
			@Override
			public Camera openCamera(int id) {
				throw new RuntimeException("Fail to connect to camera service");
			}
		};
		controller.pause().resume();
		render.onDrawFrame(null);
		// With no camera, the shutter and switch clicks afterwards must neither throw nor finish
		// the activity.
		assertNull(camera());
		activity.findViewById(69).performClick();
		activity.switchCameraButton.performClick();
		render.onDrawFrame(null);
		assertNull(camera());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void backButtonFinishes() {
		activity.findViewById(71).performClick();
		assertTrue(activity.isFinishing());
	}
}
