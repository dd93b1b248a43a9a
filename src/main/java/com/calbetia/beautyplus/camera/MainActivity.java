/*
 * Home screen with camera, edit and settings buttons; a picture from the camera or the gallery
 * comes back through onActivityResult, and the back key asks before closing.
 */
package com.calbetia.beautyplus.camera;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.garreza.utils.SettingPrefrenceUtils;
import com.lanbetec.utils.ImagePickTask;
import com.lanbetec.utils.OpenGalleryCamera;
import com.sylavan.AnimationActivity;
import com.sylavan.ScatterFourPartAnimation;
import com.utils.AppExitAlert;
import com.utils.StartIntentActivity;

public class MainActivity extends AnimationActivity implements View.OnClickListener {

	Button cameraButton, editButton, settingButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		setAnimationEffect(new ScatterFourPartAnimation(300));

		cameraButton = (Button) findViewById(R.id.camera_button);
		editButton = (Button) findViewById(R.id.edit_button);
		settingButton = (Button) findViewById(R.id.setting_button);
		cameraButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.camera_button:
			// Settings > Camera: 0 is the app camera, 1 the device camera.
			if (SettingPrefrenceUtils.getCamera(this) == 0) {
				StartIntentActivity.moveTo(this, CameraActivity.class);
			} else {
				// Device camera route: the manufacturer and model go along with the camera request
				// code.
				OpenGalleryCamera.clickCameraAccept(this, Build.MANUFACTURER, Build.MODEL, ImagePickTask.FROM_CAMERA);
			}
			break;
		case R.id.edit_button:
			OpenGalleryCamera.selectImage(this, ImagePickTask.FROM_CAMERA, ImagePickTask.FROM_GALLERY);
			break;
		case R.id.setting_button:
			StartIntentActivity.moveTo(this, SettingActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// No filtering happens here: ImagePickTask gets the request code, result code and data as
		// they arrive, cancelled results included.
		new ImagePickTask(this, Build.MANUFACTURER, Build.MODEL, requestCode, resultCode, data).execute();
	}

	/**
	 * The back key asks first; AppExitAlert's Yes then calls onBackPressed, which closes.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true stops the system back handling, so the activity stays until the
			// dialog is answered.
			new AppExitAlert(this, "Do you want to exit?").show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		// Finishes directly, so the alert's Yes closes this screen.
		finish();
	}
}
