/*
 * Thin wrapper over the static android.hardware.Camera calls: it counts cameras, opens one by
 * index and copies facing and orientation into CameraInfo2. The constructor ignores its activity.
 */
package com.camera.helper;

import android.app.Activity;
import android.hardware.Camera;

@SuppressWarnings("deprecation")
public class CameraHelper {

	public CameraHelper(Activity activity) {
	}

	public int getNumberOfCameras() {
		return Camera.getNumberOfCameras();
	}

	public Camera openCamera(int id) {
		return Camera.open(id);
	}

	public void getCameraInfo(int id, CameraInfo2 info) {
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		Camera.getCameraInfo(id, cameraInfo);
		info.facing = cameraInfo.facing;
		info.orientation = cameraInfo.orientation;
	}

	public static class CameraInfo2 {
		public int facing;
		public int orientation;
	}
}
