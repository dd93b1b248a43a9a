/*
 * Exercises EditorActivity's tools on a blank 300 x 200 PNG, with the test calling the image
 * renderer's GL callbacks itself. Clicks queue work for the GL thread, so most assertions follow
 * frame(). The state checked is renderUtils' history list of edit entries and renderId, the index
 * of the entry shown; rotate, effect and smooth tools, undo, redo and compare each change these in
 * their own way.
 */
package com.calbetia.beautyplus.camera;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.gl.core.Mesh;
import com.gl.core.VertexData;
import com.lannonia.PhotoContainer;
import com.shader.BlurShaderProgram;
import com.shader.SimpleShaderProgram;
import com.utils.LayoutUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.FloatBuffer;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The editor's tools, from a 300 x 200 picture, with the test playing the GL thread. */
@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {
	/**
	 * Ids the editor gives its tool buttons, passed to click().
	 */
	static final int CROP = 17, EFFECT = 18, ROTATE = 19, SMOOTH = 20;
	EditorActivity editor;

	/** Opens the editor as ImagePickTask does and draws the first frame. */
	private void open(Intent extras) throws Exception {
		start(extras);
		frame();
	}

	/** Opens the editor and gives it its GL surface, before any frame. */
	private void start(Intent extras) throws Exception {
		// A fresh PNG is written to the app's files dir each time and passed by path as
		// "image_path", together with the caller's extras such as orientation.
		File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pick.png");
		FileOutputStream out = new FileOutputStream(png);
		Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class)
				.putExtras(extras).putExtra("image_path", png.getPath());
		editor = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
		editor.imageRender.onSurfaceCreated(null, null);
		// The surface takes the window size LayoutUtils holds, so the renderer works at the same
		// size the views use.
		editor.imageRender.onSurfaceChanged(null, LayoutUtils.getWindowWidth(), LayoutUtils.getWindowHeight());
	}

	private void frame() {
		editor.imageRender.onDrawFrame(null);
	}

	private void click(int id) {
		editor.findViewById(id).performClick();
	}

	/**
	 * Each gallery holds one inner ViewGroup whose children are the picks, so position indexes
	 * that inner row.
	 */
	private void pick(int galleryId, int position) {
		((ViewGroup) ((ViewGroup) editor.findViewById(galleryId)).getChildAt(0)).getChildAt(position).performClick();
	}

	private List<PhotoContainer> history() {
		return editor.imageRender.renderUtils.containerList;
	}

	@Test
	public void opensThePictureTurnedByOrientation() throws Exception {
		// Orientation 90 turns the 300 x 200 picture into 200 wide by 300 high, and it is the only
		// history entry.
		open(new Intent().putExtra("orientation", 90));
		assertEquals(1, history().size());
		assertEquals(200, editor.imageRender.getImg().getWidth());
		assertEquals(300, editor.imageRender.getImg().getHeight());
		// The tool menu rises from the bottom edge once the screen shows
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Two seconds lets the menu's animation finish; a top edge above the window's bottom shows
		// the menu has risen.
		assertTrue(editor.findViewById(ROTATE).getY() < LayoutUtils.getWindowHeight() - 2);
	}

	@Test
	public void rotatePlusNinetySwapsSidesDoneKeepsCancelDrops() throws Exception {
		open(new Intent());
		// Rotate adds an entry on the next frame. Done keeps it; opening rotate again adds a
		// third, which Cancel drops, leaving renderId on entry 1.
		click(ROTATE);
		frame();
		assertEquals(2, history().size());
		Bitmap before = editor.imageRender.getImg();
		// Gallery position 1 turns the picture by 90 degrees, so width and height swap.
		pick(R.id.rotate_gallery, 1);
		frame();
		assertEquals(before.getHeight(), editor.imageRender.getImg().getWidth());
		assertEquals(before.getWidth(), editor.imageRender.getImg().getHeight());
		click(R.id.done_effect_btn);
		assertEquals(2, history().size());

		click(ROTATE);
		frame();
		assertEquals(3, history().size());
		click(R.id.cancel_effect_btn);
		frame();
		assertEquals(2, history().size());
		assertEquals(1, editor.imageRender.renderUtils.renderId);
	}

	@Test
	public void closingRotateBeforeTheGlThreadRunsKeepsTheFirstEntry() throws Exception {
		open(new Intent());
		PhotoContainer first = history().get(0);
		// Opening and closing rotate before any frame means its entry is never added, so the
		// original entry object stays at index 0.
		click(ROTATE);
		click(ROTATE);
		frame();
		assertEquals(1, history().size());
		assertSame(first, history().get(0));
		assertEquals(0, editor.imageRender.renderUtils.renderId);
	}

	/** The texture corner that the plane's left-down corner shows, after each flip pick: (0,1) unflipped. */
	private void pickFlip(int position, Mesh mesh, float u, float v) throws Exception {
		// The mesh's private uvBuffer is read by reflection. The twelve expected floats are the
		// six vertices built from corner (u, v) and its opposite (1-u, 1-v).
		pick(R.id.rotate_gallery, position);
		Field field = VertexData.class.getDeclaredField("uvBuffer");
		field.setAccessible(true);
		FloatBuffer uv = (FloatBuffer) field.get(mesh);
		// Six vertices: left-down, right-down, right-up, left-down, left-up, right-up
		assertArrayEquals(new float[]{u, v, 1 - u, v, 1 - u, 1 - v, u, v, u, 1 - v, 1 - u, 1 - v},
				new float[]{uv.get(0), uv.get(1), uv.get(2), uv.get(3), uv.get(4), uv.get(5),
						uv.get(6), uv.get(7), uv.get(8), uv.get(9), uv.get(10), uv.get(11)}, 0);
	}

	@Test
	public void flipsMirrorInEitherOrderAndTwiceRestores() throws Exception {
		open(new Intent());
		click(ROTATE);
		frame();
		Mesh mesh = history().get(editor.imageRender.renderUtils.renderId).texMesh;
		// Vertical toggles v and horizontal toggles u: from (0,1) the picks give (0,0), (1,0),
		// (1,1), (1,0), (0,0), (0,1), (1,1), (0,1), so a repeated flip undoes itself.
		final int VERTICAL = 2, HORIZONTAL = 3;
		pickFlip(VERTICAL, mesh, 0, 0);
		pickFlip(HORIZONTAL, mesh, 1, 0);
		pickFlip(VERTICAL, mesh, 1, 1);
		pickFlip(VERTICAL, mesh, 1, 0);
		pickFlip(HORIZONTAL, mesh, 0, 0);
		pickFlip(VERTICAL, mesh, 0, 1);
		pickFlip(HORIZONTAL, mesh, 1, 1);
		pickFlip(HORIZONTAL, mesh, 0, 1);
	}

	@Test
	public void smoothSlidersChangeTheEntryAndDoneAddsOne() throws Exception {
		open(new Intent());
		click(SMOOTH);
		// Smooth mode is set at once, with no frame, and the sliders write straight into entry 0's
		// mesh.
		assertTrue(editor.imageRender.renderUtils.isSmoothShader);
		((SeekBar) editor.findViewById(R.id.light_seekbar)).setProgress(60);
		((SeekBar) editor.findViewById(R.id.contrast_seekbar)).setProgress(80);
		((SeekBar) editor.findViewById(R.id.tone_seekbar)).setProgress(76);
		((SeekBar) editor.findViewById(R.id.smooth_seekbar)).setProgress(40);
		Mesh mesh = history().get(0).texMesh;
		// The expected values are what the sliders give for progress 60, 80, 76 and 40, in that
		// order.
		assertEquals(0.3f, mesh.exposureValue, 1e-5f);
		assertEquals(1.6f, mesh.contrastValue, 1e-5f);
		assertEquals(0.55f, mesh.sharpenValue, 1e-5f);
		assertEquals(0.8f, mesh.basicShaderValue, 1e-5f);

		click(R.id.done_effect_btn);
		frame();
		assertEquals(2, history().size());
		assertFalse(editor.imageRender.renderUtils.isSmoothShader);
	}

	@Test
	public void effectsInstallFilterDoneAddsCancelGoesBackToFilterZero() throws Exception {
		open(new Intent());
		click(EFFECT);
		// Gallery position 2 installs BlurShaderProgram on the next frame; after Done or Cancel
		// the active shader is SimpleShaderProgram again.
		pick(R.id.effect_gallery, 2);
		frame();
		assertSame(BlurShaderProgram.class, editor.imageRender.renderUtils.camerShader.getClass());
		click(R.id.done_effect_btn);
		frame();
		assertEquals(2, history().size());
		assertSame(SimpleShaderProgram.class, editor.imageRender.renderUtils.camerShader.getClass());

		click(EFFECT);
		pick(R.id.effect_gallery, 2);
		frame();
		click(R.id.cancel_effect_btn);
		frame();
		assertEquals(2, history().size());
		assertSame(SimpleShaderProgram.class, editor.imageRender.renderUtils.camerShader.getClass());
	}

	@Test
	public void undoRedoAndCompare() throws Exception {
		open(new Intent());
		click(ROTATE);
		frame();
		click(R.id.done_effect_btn);
		// Undo comes right after Done with no frame between; the next frame leaves one entry with
		// renderId 0.
		click(R.id.undo_btn);
		frame();
		assertEquals(1, history().size());
		assertEquals(0, editor.imageRender.renderUtils.renderId);
		// A quick second tap finds the one entry already queued for redo
		click(R.id.redo_btn);
		click(R.id.redo_btn);
		frame();
		assertEquals(2, history().size());
		assertEquals(1, editor.imageRender.renderUtils.renderId);

		View compare = editor.findViewById(R.id.compare_btn);
		// Pressing compare shows entry 0 at once and releasing it returns to the latest entry,
		// with no frame needed.
		compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(0, editor.imageRender.renderUtils.renderId);
		compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		assertEquals(1, editor.imageRender.renderUtils.renderId);
	}

	@Test
	public void redoThenUndoBeforeTheFirstFrame() throws Exception {
		// start() draws no frame, so redo and undo are both queued before any GL work runs;
		// afterwards only the opened picture may remain, with renderId 0.
		start(new Intent());
		click(R.id.redo_btn);
		click(R.id.undo_btn);
		frame();
		assertEquals(1, history().size());
		assertEquals(0, editor.imageRender.renderUtils.renderId);
	}

	@Test
	public void saveWritesAFileAndOpensSaveShare() throws Exception {
		open(new Intent());
		// Both settings are tried in turn; each save must write a file and start SaveShareActivity
		// with its path as "save_image".
		for (int original = 1; original >= 0; original--) {
			// Settings > Save Original: 1 is "Off" (the default), 0 is "On"
			PreferenceManager.getDefaultSharedPreferences(editor).edit().putInt("saveoriginal", original).commit();
			click(R.id.save_share_btn);
			frame();
			Intent intent = shadowOf(editor).getNextStartedActivity();
			assertEquals(SaveShareActivity.class.getName(), intent.getComponent().getClassName());
			assertTrue(new File(intent.getStringExtra("save_image")).isFile());
		}
	}

	@Test
	public void backWithYesFinishes() throws Exception {
		open(new Intent());
		click(R.id.editor_back_btn);
		// The back button shows the editor's appExitAlert, and its yes button finishes the
		// activity.
		Dialog alert = ShadowDialog.getLatestDialog();
		assertSame(editor.appExitAlert, alert);
		alert.findViewById(R.id.exit_yes_button).performClick();
		assertTrue(editor.isFinishing());
	}
}
