/*
 * Base class for the app's GL renderers. create builds the shader program and clear color before
 * calling the subclass's myCreate, and resize resets the viewport and camera to the new size
 * before calling myResize. It also keeps touch gesture state (mode, a saved matrix, the previous
 * pinch distance and angle) and two helpers that measure the first two pointers, which subclasses
 * can use from the empty touch hooks they override.
 */
package com.lannonia;

import android.app.Activity;
import android.opengl.GLES20;
import android.view.MotionEvent;

import com.gl.core.Camera;
import com.gl.core.Disposable;
import com.gl.core.GLRenderer;
import com.gl.core.Matrix4;
import com.gl.core.ShaderProgram;
import com.gl.core.Vector3;

public abstract class MyRender extends GLRenderer implements Disposable
{
	public ShaderProgram shaderProgram;
	public Camera camera;
	public int width;
	public int height;
	protected Activity context;
	
	@Override
	public void create() {
		shaderProgram = new ShaderProgram(false, context);
		GLES20.glClearColor(0.5f, 0.5f, 0.5f, 0.5f);

		myCreate();
	}
	
	public abstract void myCreate();
	
	@Override
	public void resize(int width, int height) 
	{
		GLES20.glViewport(0, 0, width, height);
		// Each resize replaces the Camera object with one sized to the new surface.
		camera = new Camera(width,height);
		this.width = width;
		this.height = height;
		myResize();
	}
	
	public abstract void myResize();
	
	@Override
	public void dispose() {
		shaderProgram.dispose();
	}
	
	protected final int NONE = 0;
	protected final int DRAG = 1;
	protected final int ZOOM = 2;
	/**
	 * The gesture mode starts as NONE, and onTouchPointerUp sets it back to NONE whenever a
	 * pointer lifts.
	 */
	protected int mode = NONE;
	
	Matrix4 savedMatrix = new Matrix4();

	protected float oldDist = 1f;
	protected float oldAngle = 0f;
	protected float newAngle = 0f;
	
	protected float lastEvent[] = null;
	protected Vector3 start = new Vector3();
	
	
	public void onTouchDown(Vector3 touch) {
		
	}

	public void onTouchUp(Vector3 touch) {
		
	}

	public void onTouchDrag(Vector3 touch, Vector3 delta, MotionEvent event)  {
		
	}

	public void onTouchPointerUp(MotionEvent event) {
		mode = NONE;
	}

	public void onTouchPointerDown(MotionEvent event) {
		
	}

	/**
	 * Reads pointer index 1, so the event must carry at least two pointers; for example, pointers
	 * at (0,0) and (3,4) give a distance of 5.
	 */
	protected float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Gives the angle of the vector from pointer 1 to pointer 0 in degrees, from -180 to 180; for
	 * example, dx = 1 and dy = 1 give 45.
	 */
	protected float rotation(MotionEvent event) {
		double delta_x = (event.getX(0) - event.getX(1));
		double delta_y = (event.getY(0) - event.getY(1));
		double radians = Math.atan2(delta_y, delta_x);
		return (float) Math.toDegrees(radians);
	}

}
