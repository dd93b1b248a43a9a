/*
 * Receives the path CamRender reports after capturing a frame.
 */
package com.camera.utils;

public interface onPhotoClickListener {
	void onPhotoSaved(String path);
}
