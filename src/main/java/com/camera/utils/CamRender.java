/*
 * Renderer for the camera screen. The preview callback stores the newest NV21 buffer and its size
 * under a lock and asks for a frame. On the GL thread, draw takes that buffer, converts it to ARGB
 * in a reused bitmap and uploads it. It then runs queued tasks and draws texMesh with camerShader.
 * When saveImage is set, it captures the surface after drawing and tells the listener.
 */
package com.camera.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;

import com.calbetia.beautyplus.camera.CameraActivity;
import com.calbetia.beautyplus.camera.GlActivity1;
import com.gl.core.Mesh;
import com.gl.core.SaveImage;
import com.gl.core.Texture;
import com.gl.core.Vector2;
import com.lannonia.MyRender;
import com.shader.FilterShaderProgram;
import com.shader.SimpleShaderProgram;
import com.utils.GLSurfaceViewImage;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Camera renderer: draws the newest preview frame, converted to RGB in Java, through camerShader.
 */
@SuppressWarnings("deprecation")
public class CamRender extends MyRender implements Camera.PreviewCallback {

	public Mesh texMesh;
	public SurfaceTexture mSurfaceTexture;
	public Texture overlayTexture;
	public FilterShaderProgram camerShader;
	// The last converted preview frame; reused while the preview size stays the same.
	public Bitmap frameBitmap;
	int[] framePixels;
	/**
	 * Only the newest buffer is kept: frames that arrive between two draws overwrite each other.
	 */
	byte[] pendingFrame;
	int frameWidth, frameHeight;
	boolean saveImage = false;
	onPhotoClickListener imageSavedListener;
	/**
	 * Tasks from other threads, run in arrival order on the GL thread inside draw.
	 */
	final Queue<Runnable> mRunOnDraw = new LinkedList<Runnable>();

	public CamRender(Activity activity) {
		this.context = activity;
	}

	@Override
	public void myCreate() {
		camerShader = new SimpleShaderProgram(context);
		// Same plane as pictureCallback builds, here of the preview size of the open camera.
		Camera.Size size = ((CameraActivity) context).mCameraLoader.getCamera().getParameters().getPreviewSize();
		Vector2 dimensions = new Vector2(size.width, size.height);
		dimensions.nor();
		dimensions.x *= 1.3f;
		dimensions.y *= 1.3f;
		texMesh = Mesh.getPlane(dimensions, new float[] { 1.0f, 1.0f, 1.0f, 1.0f }, 0.0f);
		texMesh.modelMatrix.setIdentity();
		// A 270-degree turn about z, applied to the plane before drawing.
		texMesh.modelMatrix.rotate(270, 0.0f, 0.0f, 1.0f);
	}

	@Override
	public void myResize() {
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		synchronized (this) {
			pendingFrame = data;
			frameWidth = size.width;
			frameHeight = size.height;
		}
		((GlActivity1) context).requestRender();
	}

	@Override
	public void draw() {
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
		byte[] frame;
		int w, h;
		synchronized (this) {
			frame = pendingFrame;
			// Clearing it means each buffer is converted once; draws without a new frame redraw
			// the last texture.
			pendingFrame = null;
			w = frameWidth;
			h = frameHeight;
		}
		// The frame goes up before the queued tasks, so a picture uploaded by a task is the one drawn.
		if (frame != null) {
			// The bitmap and pixel array are reallocated only when the preview size changes.
			if (frameBitmap == null || frameBitmap.getWidth() != w || frameBitmap.getHeight() != h) {
				frameBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
				framePixels = new int[w * h];
			}
			nv21ToArgb(frame, w, h, framePixels);
			frameBitmap.setPixels(framePixels, 0, w, 0, 0, w, h);
			if (overlayTexture == null) {
				overlayTexture = new Texture(frameBitmap, false);
			} else {
				overlayTexture.updateTexture(frameBitmap, false);
			}
		}
		synchronized (mRunOnDraw) {
			while (!mRunOnDraw.isEmpty()) {
				mRunOnDraw.poll().run();
			}
		}
		// Nothing is drawn until overlayTexture exists.
		if (overlayTexture != null) {
			camerShader.begin();
			overlayTexture.bind(camerShader.u_textureHandle);
			camera.updateMatrices(texMesh.modelMatrix);
			texMesh.render(camerShader, camera);
			camerShader.end();
		}
		// The capture comes after the draw, so the saved picture holds this frame; the flag is
		// cleared before the listener runs.
		if (saveImage) {
			GLSurfaceViewImage.saveBitmap(context, width, height, null, "camera_image", "temp");
			saveImage = false;
			if (imageSavedListener != null) {
				imageSavedListener.onPhotoSaved(SaveImage.imagePath);
			}
		}
	}

	public void runOnDraw(final Runnable runnable) {
		synchronized (mRunOnDraw) {
			mRunOnDraw.add(runnable);
		}
	}

	public void setSaveImage(boolean saveImage) {
		this.saveImage = saveImage;
	}

	public void setOnImageSavedListener(onPhotoClickListener listener) {
		imageSavedListener = listener;
	}

	// NV21: a full-size Y plane, then interleaved V/U at half resolution (BT.601 video range).
	static void nv21ToArgb(byte[] nv21, int width, int height, int[] out) {
		int frameSize = width * height;
		for (int j = 0, yp = 0; j < height; j++) {
			// Each chroma row serves two luma rows, hence (j >> 1); a V and U byte pair is read at
			// even columns and shared by two pixels.
			int uvp = frameSize + (j >> 1) * width, u = 0, v = 0;
			for (int i = 0; i < width; i++, yp++) {
				int y = (0xff & nv21[yp]) - 16;
				if (y < 0) {
					y = 0;
				}
				if ((i & 1) == 0) {
					v = (0xff & nv21[uvp++]) - 128;
					u = (0xff & nv21[uvp++]) - 128;
				}
				// Fixed point scaled by 1024: channels are clamped to 262143, which is eighteen
				// bits, and the shifts move bits 10 to 17 of each channel into the red, green and
				// blue bytes. For Y=235 with neutral chroma, 1192*219=261048, which gives 254 in
				// each channel.
				int y1192 = 1192 * y;
				int r = Math.max(0, Math.min(262143, y1192 + 1634 * v));
				int g = Math.max(0, Math.min(262143, y1192 - 833 * v - 400 * u));
				int b = Math.max(0, Math.min(262143, y1192 + 2066 * u));
				out[yp] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
			}
		}
	}
}
