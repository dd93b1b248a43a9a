package com.calbetia.beautyplus.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.garreza.utils.Initialise;
import com.gl.core.BitmapUtils;
import com.lannonia.ImageRender;
import com.shader.ShaderEffect;
import com.utils.LayoutUtils;
import com.utils.MainMenuAlert;

/**
 * Photo editor screen. It owns the GL view and its ImageRender; the tools live in Initialise.
 */
public class EditorActivity extends Activity implements View.OnClickListener {

	public ImageRender imageRender;
	public Initialise initialise;
	public MainMenuAlert appExitAlert;
	public Handler drawHandler = new Handler();
	// Keeps asking for frames while posted, e.g. during PhotoContainer's rotate animation.
	public Runnable drawRunnable = new Runnable() {
		@Override
		public void run() {
			requestRender();
			drawHandler.postDelayed(this, 16);
		}
	};
	public int isMeshPortrait = 0, isMeshLandScape = 1;
	public float decreaseScale;
	GLSurfaceView glSurfaceView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editor);
		LayoutUtils.setContext(this);
		// A portrait picture turned landscape must fit the window's width.
		decreaseScale = (float) LayoutUtils.getWindowWidth() / LayoutUtils.getWindowHeight();
		appExitAlert = new MainMenuAlert(this);

		imageRender = new ImageRender(this, drawHandler);
		glSurfaceView = (GLSurfaceView) findViewById(R.id.gl_surface_view);
		glSurfaceView.setEGLContextClientVersion(2);
		// A new context would run create() again, which starts an empty history.
		glSurfaceView.setPreserveEGLContextOnPause(true);
		glSurfaceView.setRenderer(imageRender);
		glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

		initialise = new Initialise(this);
		initialise.initXml();

		Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromFile(getIntent().getStringExtra("image_path"),
				LayoutUtils.getWindowWidth(), LayoutUtils.getWindowHeight());
		imageRender.setImag(initialise.rotateUtils.rotateBitmap(bitmap, getIntent().getIntExtra("orientation", 0)));
		// The first history entry is made on the GL thread.
		imageRender.runOnDraw(new Runnable() {
			@Override
			public void run() {
				imageRender.renderUtils.initFbo();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		glSurfaceView.onResume();
		// The tool buttons are placed on the first draw, so the menu opens after it.
		drawHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				initialise.menu.openAnimation();
			}
		}, 600);
	}

	@Override
	protected void onPause() {
		glSurfaceView.onPause();
		super.onPause();
	}

	public void requestRender() {
		glSurfaceView.requestRender();
	}

	// Runs on the GL thread: disposes the current filter and installs filter no.
	public void changeShaderEffect(int no) {
		imageRender.renderUtils.camerShader = ShaderEffect.changeShaderEffect(this, imageRender.renderUtils.camerShader, no);
	}

	@Override
	public void onClick(View v) {
		initialise.buttonClick(v);
	}
}
