/*
 * Base activity for a GL screen. A subclass passes its renderer and render mode in before
 * onCreate, which inflates activity_camera, configures the GLSurfaceView with them and calls
 * create() last. Touches on the view become the abstract callbacks, and a drag is told apart from
 * a tap by the system touch slop measured from the down point. onResume, onPause and onDestroy
 * forward to resume(), pause() and dispose() after the matching system and GLSurfaceView calls.
 */
package com.calbetia.beautyplus.camera;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.gl.core.Vector3;

/**
 * Base of the GL camera screen: owns the GLSurfaceView of activity_camera and turns its touches
 * into the callbacks below.
 */
public abstract class GlActivity1 extends Activity {

	GLSurfaceView glSurfaceView;
	GLSurfaceView.Renderer renderer;
	/**
	 * Used unless setRenderMode is called before onCreate; continuous mode redraws without
	 * requestRender.
	 */
	int renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
	GestureDetector gestureDetector;
	Vector3 downPoint = new Vector3();
	Vector3 lastPoint = new Vector3();
	boolean isDragged;

	public abstract void create();

	public abstract void pause();

	public abstract void resume();

	public abstract void dispose();

	public abstract void touchDown(Vector3 vector);

	public abstract boolean justTouched(boolean isDragged);

	public abstract boolean isTouched(boolean isDragged);

	public abstract void touchUp(Vector3 vector, float Durationx, float Durationy);

	public abstract void touchDrag(Vector3 vector, Vector3 reference, MotionEvent event);

	public abstract void touchPointerDown(MotionEvent event);

	public abstract void touchPointerUp(MotionEvent event);

	public abstract void onclick();

	public abstract void longPress();

	// Both are called from the subclass constructor and applied in onCreate, once the view exists.
	public void setRenderer(GLSurfaceView.Renderer renderer) {
		this.renderer = renderer;
	}

	public void setRenderMode(int renderMode) {
		this.renderMode = renderMode;
	}

	public void requestRender() {
		glSurfaceView.requestRender();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);
		glSurfaceView = (GLSurfaceView) findViewById(R.id.gl_surface_view);
		// GLSurfaceView needs the client version before setRenderer and accepts setRenderMode only
		// after it, so these three calls keep this order.
		glSurfaceView.setEGLContextClientVersion(2);
		glSurfaceView.setRenderer(renderer);
		glSurfaceView.setRenderMode(renderMode);

		final int touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
		gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

			@Override
			public void onLongPress(MotionEvent e) {
				longPress();
			}
		});
		glSurfaceView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Every event reaches the detector first, so a long press can fire while this
				// switch still handles the same stream.
				gestureDetector.onTouchEvent(event);
				Vector3 touch = new Vector3(event.getX(), event.getY(), 0);
				switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					isDragged = false;
					downPoint = touch;
					lastPoint = touch;
					touchDown(touch);
					justTouched(isDragged);
					break;
				case MotionEvent.ACTION_MOVE:
					// isDragged is set once either axis leaves the slop around the down point and
					// stays set until the next down; with a slop of 8, moving from (100,100) to
					// (105,103) is still a tap, and moving to (110,100) is a drag.
					if (Math.abs(touch.x - downPoint.x) > touchSlop || Math.abs(touch.y - downPoint.y) > touchSlop) {
						isDragged = true;
					}
					// The reference vector is the step since the previous move, while touchUp gets
					// the total offset from the down point.
					touchDrag(touch, new Vector3(touch.x - lastPoint.x, touch.y - lastPoint.y, 0), event);
					lastPoint = touch;
					isTouched(isDragged);
					break;
				case MotionEvent.ACTION_UP:
					touchUp(touch, touch.x - downPoint.x, touch.y - downPoint.y);
					if (!isDragged) {
						onclick();
					}
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					touchPointerDown(event);
					break;
				case MotionEvent.ACTION_POINTER_UP:
					touchPointerUp(event);
					break;
				}
				// Claiming every event keeps the MOVE and UP events of the gesture coming to this
				// listener.
				return true;
			}
		});
		create();
	}

	@Override
	protected void onResume() {
		super.onResume();
		glSurfaceView.onResume();
		resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		glSurfaceView.onPause();
		pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dispose();
	}
}
