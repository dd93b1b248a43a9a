/*
 * Runs a camera screen whose live preview is drawn by a CamRender attached in the constructor,
 * with a sliding grid of 41 effects, a shutter with an optional countdown, camera switching and a
 * flash toggle. The nested CameraLoader owns the android.hardware.Camera: it is opened in onResume
 * before super.onResume and released in onPause and onDestroy. Every change of camera or
 * SurfaceTexture, and every GL call, is queued through camRender.runOnDraw, and the matching
 * requestRender call gets a frame drawn. A taken picture is decoded inside such a queued task and
 * handed to the renderer to save; the saved path then opens EditorActivity, and this activity
 * finishes.
 */
package com.calbetia.beautyplus.camera;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adapter.GridAdapter;
import com.camera.helper.CameraHelper;
import com.camera.utils.CamRender;
import com.camera.utils.onPhotoClickListener;
import com.gl.core.BitmapUtils;
import com.gl.core.Mesh;
import com.gl.core.Vector2;
import com.gl.core.Vector3;
import com.shader.ShaderEffect;
import com.utils.AnimationClass;
import com.utils.DrawableList;
import com.utils.LayoutUtils;
import com.utils.StaticUtils;
import com.utils.WaveLinearMenu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Needed because the whole class is built on the deprecated android.hardware.Camera API.
 */
@SuppressWarnings("deprecation")
public class CameraActivity extends GlActivity1 implements View.OnClickListener {

	/**
	 * Ids for the three buttons built in code rather than in the layout; the first switch in
	 * onClick matches them, while the second switch matches the layout ids.
	 */
	final int CAPTURE_BTN_ID = 69;
	final int EFFECT_BTN_ID = CAPTURE_BTN_ID + 1;
	final int BACK_BTN_ID = CAPTURE_BTN_ID + 2;
	public int dx = 0;
	public int old_dx = 0;
	public int timeClickCounter = 0;
    public MyCountDownTimer counterDown;

	public ImageButton captureButton, backBtn;
	ImageButton effectBtn;

	CamRender camRender;
	public ImageButton switchCameraButton;
	public ImageButton flashBtn;

	boolean scrolled_inverse = false;
	boolean flashOption = false;
	int counter = 0;
	/**
	 * Countdown length in seconds for a timed shot; the timer's ticks decrement it in place.
	 */
	int time=10;
	boolean isTimeON=false;

	public WaveLinearMenu menu;
	public CameraHelper mCameraHelper;
	public CameraLoader mCameraLoader;

	int duration=400;

	boolean isEffect=false;
	/**
	 * Set when the shutter fires and cleared in onResume; while true, further shutter taps are
	 * ignored.
	 */
	boolean isCapture=false;
	boolean isSwitch=false;

	View effectLayout; 
	GridView gridView;
	GridAdapter gridAdapter;
	Camera.Size size;
	SurfaceView surfaceV; 
	Activity activity;
	public TextView topTextView;
	ImageView topImageView;
	ImageView bottomImageView;

	/**
	 * RENDERMODE_WHEN_DIRTY means frames are drawn only on request, which is why every queued
	 * camera change below is followed by requestRender.
	 */
	public CameraActivity() {
		setRenderer(camRender = new CamRender(this));
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
	}

	@Override
	public void create() {
		LayoutUtils.setContext(this);
		topImageView=(ImageView) findViewById(R.id.camera_top_image);
		bottomImageView=(ImageView) findViewById(R.id.camera_bottom_image);


		// Bars and panels are sized in proportional units through LayoutUtils, which is why
		// setContext is called first.
		RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)topImageView.getLayoutParams();
		params.height = (int)LayoutUtils.getPropHeight(35.0f);
		topImageView.setLayoutParams(params);

		RelativeLayout.LayoutParams bottomParams=(RelativeLayout.LayoutParams)bottomImageView.getLayoutParams();
		bottomParams.height = (int)LayoutUtils.getPropHeight(50.0f);
		bottomImageView.setLayoutParams(bottomParams);
		
		activity = CameraActivity.this;
		topTextView=(TextView)findViewById(R.id.topTextView);
		topTextView.setVisibility(View.INVISIBLE);

		mCameraHelper = new CameraHelper(this);

		mCameraLoader = new CameraLoader();
		// The back, capture and effect buttons have no layout entry; they get their ids here and
		// are placed by the WaveLinearMenu built at the end of create.
		captureButton = new ImageButton(activity);
		captureButton.setBackgroundResource(R.drawable.shutter);
		captureButton.setId(CAPTURE_BTN_ID);
		effectBtn = new ImageButton(activity);
		effectBtn.setBackgroundResource(R.drawable.effects);
		effectBtn.setId(EFFECT_BTN_ID);
		backBtn = new ImageButton(activity);
		backBtn.setBackgroundResource(R.drawable.back);
		backBtn.setId(BACK_BTN_ID);
		switchCameraButton = (ImageButton)findViewById(R.id.cameraSwitch);

		gridView=(GridView)findViewById(R.id.grid_view); 
		// Loads 41 drawables whose names use the "ef" prefix; a grid position is passed unchanged
		// to changeShaderEffect as the effect index.
		gridAdapter=new GridAdapter(this, DrawableList.getImgListFromDrawble(this, 41, "ef"));
		effectLayout=findViewById(R.id.effect_layout); 

		

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) effectLayout
				.getLayoutParams();
		layoutParams.width = (int) LayoutUtils.getPropWidth(110.0f);
		layoutParams.height = (int) LayoutUtils.getPropHeight(630.0f);
		effectLayout.setLayoutParams(layoutParams);
		
		RelativeLayout.LayoutParams gridParams = (RelativeLayout.LayoutParams)gridView.getLayoutParams();
		gridParams.height=(int)LayoutUtils.getPropHeight(580.0f);
		gridView.setLayoutParams(gridParams);
		// The effect panel starts hidden; the effect button slides it in and out.
		effectLayout.setVisibility(View.GONE);



		flashBtn = (ImageButton) findViewById(R.id.flash);
		
		captureButton.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		effectBtn.setOnClickListener(this);
		switchCameraButton.setOnClickListener(this);
		flashBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, final int position,
					long id) {
				// The shader swap is deferred through runOnDraw, the same path this class uses for
				// its other GL work, while the selection highlight is updated right away.
				camRender.runOnDraw(new Runnable() {
					
					@Override
					public void run() {
						changeShaderEffect(position);
					}
				});
				
				gridAdapter.setSelectedPosition(position);
				gridAdapter.notifyDataSetChanged();
			}
		});
		animateView();


		ArrayList<View> list=new ArrayList<View>();
		list.add(backBtn);
		list.add(captureButton);
		list.add(effectBtn);
		// The list order (back, capture, effect) is the order in which the menu receives the
		// buttons.
		menu=new WaveLinearMenu(activity, list, (int)LayoutUtils.getPropWidth(17.0f), LayoutUtils.getWindowHeight()-2, (int)LayoutUtils.getPropWidth(195.0f), (int)LayoutUtils.getPropWidth(80.0f), 400, 220, true);

	}

	private void animateView() {

		AnimationClass.slideAnimationLeftToPosition(flashBtn, duration);
		AnimationClass.slideAnimationRightToPosition(switchCameraButton, duration);
	}

	@Override
	public void pause() {
		menu.closeAnimation();
	}

	@Override
	public void resume() {
		animateView();
		// Opens the button menu 600 ms after resume, after the 400 ms slide of the flash and
		// switch buttons has finished.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				menu.openAnimation((int)LayoutUtils.getPropHeight(15.0f), 1);
			}
		}, 600);
	
	}

	/**
	 * Moves the view one full width of itself to the right and hides effectLayout once the slide
	 * ends, so the panel stays hidden after the animation resets.
	 */
	public void slideAnimationPositionToRight(final View view, int duration) {
		Animation slide = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		slide.setDuration(duration);
		view.startAnimation(slide);

		slide.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
				
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			
				effectLayout.setVisibility(View.GONE);

				
			}
		});

		
	}

	/**
	 * Starts one full width to the right and slides back into place; effectLayout is made visible
	 * at once so the slide can be seen, and again at the end.
	 */
	public void slideAnimationRightToPosition(final View view, int duration) {

		Animation slide = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);

		slide.setDuration(duration);
		slide.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				effectLayout.setVisibility(View.VISIBLE);

			}
		});

		view.startAnimation(slide);
		effectLayout.setVisibility(View.VISIBLE);

	
	}

	@Override
	public void dispose() {

	}

	@Override
	public void touchDown(Vector3 vector) {

	}

	@Override
	public boolean justTouched(boolean isDragged) {
		return false;
	}

	@Override
	public boolean isTouched(boolean isDragged) {
		return false;
	}

	@Override
	public void touchUp(Vector3 vector, float Durationx, float Durationy) {

	}

	@Override
	public void touchDrag(Vector3 vector, Vector3 reference, MotionEvent event) {

	}

	@Override
	public void touchPointerDown(MotionEvent event) {
	}

	@Override
	public void touchPointerUp(MotionEvent event) {
	}

	@Override
	public void onclick() {
	}

	@Override
	public void longPress() {

	}

	

	/**
	 * Does nothing on a device with a single camera. The release, the change of id and the reopen
	 * happen here, and the preview is then rebuilt in a queued task.
	 */
	public void switchCamera() {
		if (mCameraHelper.getNumberOfCameras() > 1) {
			mCameraLoader.releaseCamera();
			mCameraLoader.switchCamera();
			camRender.runOnDraw(new Runnable() {

				@Override
				public void run() {
					
					// Id 1 gets a rotation of -180 and any other id +180 about z, each followed by
					// a y flip, so the textured mesh matches the new camera's image orientation.
					if (mCameraLoader.mCurrentCameraId == 1) {
						camRender.texMesh.rotate(-180, 0,0,1);
						camRender.texMesh.scale(1.0f, -1.0f, 1.0f);
					} else {
						camRender.texMesh.rotate(180, 0,0,1);
						camRender.texMesh.scale(1.0f, -1.0f, 1.0f);
					}

					// Each switch creates a new GL texture and SurfaceTexture, because the newly
					// opened camera has to be given a preview target before startPreview.
					int[] textures = new int[1];
					GLES20.glGenTextures(1, textures, 0);
					camRender.mSurfaceTexture = new SurfaceTexture(textures[0]);

					if (mCameraLoader.mCameraInstance != null) {

						try {
							mCameraLoader.mCameraInstance
									.setPreviewTexture(camRender.mSurfaceTexture);
						} catch (IOException e) {
							e.printStackTrace();
						}

						mCameraLoader.mCameraInstance
								.setPreviewCallback(camRender);
						mCameraLoader.mCameraInstance.startPreview();
					}
				}
			});
		}
	}

	@Override
	protected void onResume() {
		mCameraLoader.onResume();
		// With no camera (held by another app) the screen shows without a preview.
		if (mCameraLoader.mCameraInstance != null)
			size = mCameraLoader.mCameraInstance.getParameters().getPictureSize();
		// A picture that was not delivered before onPause released the camera never will be.
		isCapture = false;
		camRender.runOnDraw(new Runnable() {

			@Override
			public void run() {
				int[] textures = new int[1];
				GLES20.glGenTextures(1, textures, 0);
				camRender.mSurfaceTexture = new SurfaceTexture(textures[0]);
				if (mCameraLoader.mCameraInstance != null) {
					try {
						mCameraLoader.mCameraInstance
								.setPreviewTexture(camRender.mSurfaceTexture);
					} catch (IOException e) {
						e.printStackTrace();
					}
					mCameraLoader.mCameraInstance.setPreviewCallback(camRender);
					mCameraLoader.mCameraInstance.startPreview();
				}
			}
		});
		super.onResume();
	}

	/**
	 * Holds the single open Camera and the id of the camera in use; the id survives release, so
	 * onResume reopens the same camera.
	 */
	public class CameraLoader {

		private Camera mCameraInstance;
		private int mCurrentCameraId = 0;

		public void onResume() {
			try {
				// Any failure while opening or configuring is swallowed, leaving mCameraInstance
				// as setUpCamera left it.
				setUpCamera(mCurrentCameraId);
			} catch (Exception e) {
			}
		}

		public Camera getCamera() {
			return mCameraInstance;
		}

		public void onPause() {
			releaseCamera();
		}

		public void switchCamera() {
			releaseCamera();
			// Cycles through the ids: with two cameras, 0 becomes 1 and 1 becomes 0.
			mCurrentCameraId = (mCurrentCameraId + 1)
					% mCameraHelper.getNumberOfCameras();
			setUpCamera(mCurrentCameraId);
			if (mCameraInstance != null)
				size = mCameraInstance.getParameters().getPreviewSize();
			camRender.runOnDraw(new Runnable() {

				@Override
				public void run() {
					
				}
			});
		}

		private void setUpCamera(int id) {
			mCameraInstance = getCameraInstance(id);
			// A camera that did not open is left null; the preview set-up checks for it.
			if (mCameraInstance == null)
				return;

			Camera.Parameters parameters = mCameraInstance.getParameters();

			// Use the middle entry of the supported preview sizes
			List<Camera.Size> sizeList = parameters.getSupportedPreviewSizes();
			// Takes the middle of the supported list: for 7 sizes index 3, for 4 sizes index 2.
			Camera.Size mSize = sizeList.get(sizeList.size() / 2);

			if (mSize != null) {
				parameters.setPreviewSize(mSize.width, mSize.height);
			}

			List<String> focusModes = parameters.getSupportedFocusModes();
			if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
			}
			// Flash is applied only here, when the camera is set up, so flashClick reopens the
			// camera to change it.
			if (flashOption) {
				if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
					parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
				}
			}

			try {
				// A rejected parameter set is ignored, and the camera keeps its previous
				// parameters.
				mCameraInstance.setParameters(parameters);
			} catch (Exception e) {

			}

			CameraHelper.CameraInfo2 cameraInfo = new CameraHelper.CameraInfo2();
			mCameraHelper.getCameraInfo(mCurrentCameraId, cameraInfo);
		}

		/**
		 * Returns null instead of throwing when the camera cannot be opened, for example while
		 * another app holds it.
		 */
		private Camera getCameraInstance(final int id) {
			Camera c = null;
			try {
				c = mCameraHelper.openCamera(id);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return c;
		}

		private void releaseCamera() {
			if (mCameraInstance != null) {
				// The preview callback is removed before release so that camRender is no longer
				// called by this camera; clearing the field makes a second release do nothing.
				mCameraInstance.setPreviewCallback(null);
				mCameraInstance.release();
				mCameraInstance = null;
			}
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case CAPTURE_BTN_ID:

			// Once the shutter is taken, further taps wait for the picture; the camera cannot take a
			// second one meanwhile. A missing camera takes none.
			if (!isCapture && mCameraLoader.mCameraInstance != null) {
				isCapture = true;
				
				if(isTimeON){
					// A 10-second time gives a 10000 ms countdown ticking every 1000 ms; the shot
					// itself is taken in MyCountDownTimer.onFinish.
					counterDown = new MyCountDownTimer(time * 1000, 1000);
					counterDown.start();
					
				}
				else{
					mCameraLoader.mCameraInstance.takePicture(null, null,
							pictureCallback);
				}
			}

			break;

		case EFFECT_BTN_ID:

			// Toggles the effect panel and swaps the button image between its open and closed
			// state.
			if (!isEffect) {
				slideAnimationRightToPosition(effectLayout, 200);
				isEffect=true;
				effectBtn.setBackgroundResource(R.drawable.effect_click);
			}

			else {
				slideAnimationPositionToRight(effectLayout, 200);
				isEffect=false;
				effectBtn.setBackgroundResource(R.drawable.effects);
			}
			break;

		case BACK_BTN_ID:
			finish();
			break;
		}

		switch (v.getId()) {
		case R.id.cameraSwitch:

			// Only the icon depends on isSwitch; switchCamera itself chooses the next camera id.
			if (!isSwitch) {
				switchCameraButton.setBackgroundResource(R.drawable.back_camera);
				isSwitch=true;
			}
				
			else{
				switchCameraButton.setBackgroundResource(R.drawable.change_flip);
				isSwitch=false;
			}
			
			switchCamera();
			requestRender();

			break;

		case R.id.flash:

			flashClick();

			break;
		}

	}

	/**
	 * Runs when the camera delivers the JPEG bytes. Decoding and handing the image over are queued
	 * through runOnDraw, and the save happens only after requestRender gets a frame drawn.
	 */
	Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {

		public void onPictureTaken(final byte[] data, Camera camera) {

			camRender.runOnDraw(new Runnable() {

				@Override
				public void run() {
					Bitmap temp = BitmapUtils.decodeSampledBitmapFromBytes(data);

					if (camRender.overlayTexture != null) {

						Camera.Size size = mCameraLoader.getCamera()
								.getParameters().getPictureSize();

						// The picture size goes through nor() and is then scaled by 1.3 on both
						// axes to size the plane that carries the still image.
						Vector2 mTextureDimensions = new Vector2(size.width,
								size.height);
						mTextureDimensions.nor();
						mTextureDimensions.x *= 1.3f;
						mTextureDimensions.y *= 1.3f;

						camRender.texMesh = Mesh.getPlane(mTextureDimensions,
								new float[] { 1.0f, 1.0f, 1.0f, 1.0f }, 0.0f);
						camRender.texMesh.modelMatrix.setIdentity();
						// Turns the plane 270 degrees about z, which differs from the 180-degree
						// turns used for the live preview.
						camRender.texMesh.modelMatrix.rotate(270, 0.0f, 0.0f,
								1.0f);
						camRender.overlayTexture.updateTexture(temp, false);
						// The bitmap is recycled as soon as updateTexture has taken it; when there
						// is no overlayTexture it is not recycled here.
						temp.recycle();
					}
					// Asks the renderer to save the next frame and report the file path through
					// the listener below.
					camRender.setSaveImage(true);
					camRender.setOnImageSavedListener(new onPhotoClickListener() {

						@Override
						public void onPhotoSaved(final String path) {
							// Passes the saved path and the CAMERA_SELECT source to
							// EditorActivity; this activity is then finished on the UI thread,
							// because the callback is not tied to it.
							Intent i = new Intent(CameraActivity.this,
									EditorActivity.class);
							i.putExtra("image_path", path);
							i.putExtra("selection", StaticUtils.CAMERA_SELECT);

							startActivity(i);
							runOnUiThread(new Runnable() {

								@Override
								public void run() {

									finish();
								}
							});
						}
					});
				}
			});
			requestRender();
		}
	};

	@Override
	protected void onPause() {
		mCameraLoader.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Releasing again in onDestroy does nothing if onPause has already released the camera,
		// because releaseCamera checks for null.
		mCameraLoader.onPause();
		super.onDestroy();
	}

	/**
	 * Rescales a horizontal distance from the renderer width to newWidth, for example dx 100 with
	 * newWidth 720 and width 1080 gives 66 after truncation.
	 */
	public int convertScreenWidthValue(float dx, int newWidth) {
		return (int) (dx * newWidth / camRender.width);
	}

	public void flashClick() {
		if (flashOption) {
			flashOption = false;
			flashBtn.setBackgroundResource(R.drawable.flashoff);
			
		} else {
			flashOption = true;
			flashBtn.setBackgroundResource(R.drawable.flash_on);
		}

		// Closes and reopens the camera so setUpCamera applies the new flag; when the flag is off,
		// no flash mode is set on the reopened camera.
		mCameraLoader.onPause();
		mCameraLoader.onResume();
		
		  camRender.runOnDraw(new Runnable() {
		  
		  @Override public void run() {
			  
		  
		  	// The reopened camera needs a new preview target, built in the same way as in onResume
		  	// and switchCamera.
		  	int[] textures = new int[1];
		  	GLES20.glGenTextures(1, textures, 0);
		  	camRender.mSurfaceTexture = new SurfaceTexture(
		  	textures[0]); if (mCameraLoader.mCameraInstance != null) { try {
		  	mCameraLoader.mCameraInstance
		  	.setPreviewTexture(camRender.mSurfaceTexture); } catch
		  	(IOException e) {
		  	e.printStackTrace(); }
		  	mCameraLoader.mCameraInstance.setPreviewCallback(camRender);
		  	mCameraLoader.mCameraInstance.startPreview(); } } });
		 
		requestRender();

	}

	// shader of the image
	public void changeShaderEffect(int no) {
		// ShaderEffect receives the current shader together with the effect index and returns the
		// shader the renderer uses from then on.
		camRender.camerShader = ShaderEffect.changeShaderEffect(activity, camRender.camerShader, no);
	}

	/**
	 * Counts down the shutter delay on screen and takes the picture when it finishes.
	 */
	public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            // Both onTick and onFinish decrement time before showing it, so the field does not
            // keep its starting value after a countdown.
            topTextView.setText("" + --time);
            mCameraLoader.mCameraInstance.takePicture(null, null,
					pictureCallback);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            topTextView.setText("" + --time);

        }
    }

}
