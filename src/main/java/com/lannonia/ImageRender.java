/*
 * Draws an image with OpenGL ES 2.0 for the editor screen. MyRender.create builds the shader, and
 * myCreate then builds a RenderUtils bound to this renderer. Each draw clears the frame, drains
 * the task queue and has RenderUtils render the image, while other threads hand work to the GL
 * thread through runOnDraw.
 */
package com.lannonia;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.os.Handler;

import com.garreza.utils.RenderUtils;
import com.calbetia.beautyplus.camera.EditorActivity;

import java.util.LinkedList;
import java.util.Queue;

public class ImageRender extends MyRender
{
	public int selectedMeshIndex = 0;
	public Bitmap bmp;
	public float normalizedstart[] = new float[4];
	public float normalizedEnd[] = new float[4];
	public RenderUtils renderUtils;
	public int shaderId = 0;
	boolean isObjectTouch = false;
	float diffrenceValue = 0.035f;
	EditorActivity ctx;
	
	Handler removeImagehandler;
	Queue<Runnable> mRunOnDraw;
	
	public ImageRender(EditorActivity ctx) {
		this.ctx = ctx;
		mRunOnDraw = new LinkedList<Runnable>();
	}
	
	public ImageRender(EditorActivity ctx, Handler removeImagehandler) {
		this.context = ctx;
		this.ctx = ctx;
		this.removeImagehandler = removeImagehandler;
		mRunOnDraw = new LinkedList<Runnable>();
	}

	@Override
	public void myCreate() 
	{
		// Runs from MyRender.create after shaderProgram has been built.
		renderUtils = new RenderUtils(this.ctx, this);
		renderUtils.renderOncreate();
	}

	public void setImag(Bitmap bmp)
	{
		this.bmp = bmp;
	}
	
	public Bitmap getImg()
	{
		return this.bmp;
	}

	@Override
	public void draw()
	{
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
		// glClear above uses the color set earlier, so this call only affects the next frame's
		// clear.
		GLES20.glClearColor(0.5f, 0.5f, 0.5f, 0.5f);
		// run the tasks queued for the GL thread before rendering
		synchronized (mRunOnDraw) {
			while (!mRunOnDraw.isEmpty()) {
				mRunOnDraw.poll().run();
			}
		}
		renderUtils.renderImage();
	}

	@Override
	public void myResize()
	{
	}


	/**
	 * Add task of queue
	 */
	
	public void runOnDraw(final Runnable runnable) {
		// Locks the same queue that draw drains, so an add from another thread can't interleave
		// with polling.
		synchronized (mRunOnDraw) {
			mRunOnDraw.add(runnable);
		}
	}

}
