/*
 * Stores the display size read from an Activity and scales lengths from a 480 x 800 layout to it.
 * setContext must run first: until then both sizes are 0, so every scaled length is 0.
 */
package com.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Keeps the window size and scales lengths from the 480 x 800 design the screens were laid out on.
 */
public class LayoutUtils {
	static int windowWidth, windowHeight;

	public static void setContext(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		windowWidth = metrics.widthPixels;
		windowHeight = metrics.heightPixels;
	}

	public static int getWindowWidth() {
		return windowWidth;
	}

	public static int getWindowHeight() {
		return windowHeight;
	}

	/**
	 * Example: on a 720-pixel-wide window, getPropWidth(100) gives 100 * 720 / 480 = 150.
	 */
	public static float getPropWidth(float width) {
		return width * windowWidth / 480f;
	}

	public static float getPropHeight(float height) {
		return height * windowHeight / 800f;
	}

	public static void setXY(View view, float x, float y) {
		view.setX(x);
		view.setY(y);
	}
}
