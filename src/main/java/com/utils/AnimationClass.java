/*
 * Wraps TranslateAnimation and ScaleAnimation for a single view. The public methods only choose
 * the start and end values and the target visibility, and slide or scale does the shared work.
 */
package com.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Slide and scale animations. The final visibility is set at once; a view that is still animating
 * is drawn until its animation ends.
 */
public class AnimationClass {

	public static void slideAnimationLeftToPosition(View view, int duration) {
		slide(view, -1.0f, 0.0f, duration, View.VISIBLE);
	}

	public static void slideAnimationRightToPosition(View view, int duration) {
		slide(view, 1.0f, 0.0f, duration, View.VISIBLE);
	}

	public static void slideAnimationPositionToLeft(View view, int duration) {
		slide(view, 0.0f, -1.0f, duration, View.INVISIBLE);
	}

	public static void slideAnimationPositionToRight(View view, int duration) {
		slide(view, 0.0f, 1.0f, duration, View.INVISIBLE);
	}

	public static void scaleAnimationHide(View view, int duration) {
		scale(view, 1.0f, 0.0f, duration, View.INVISIBLE);
	}

	public static void scaleAnimationVisible(View view, int duration) {
		scale(view, 0.0f, 1.0f, duration, View.VISIBLE);
	}

	private static void slide(View view, float fromX, float toX, int duration, int visibility) {
		// Offsets are fractions of the view's own width: -1 starts one full width to the left, and
		// 0 is its laid-out place. The vertical offset stays 0.
		Animation slide = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, fromX,
				Animation.RELATIVE_TO_SELF, toX,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		slide.setDuration(duration);
		view.startAnimation(slide);
		view.setVisibility(visibility);
	}

	private static void scale(View view, float from, float to, int duration, int visibility) {
		// Both axes use the same factor about the view's centre (0.5 of its own size), so 0
		// shrinks it to a point there.
		Animation scale = new ScaleAnimation(from, to, from, to,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scale.setDuration(duration);
		view.startAnimation(scale);
		// INVISIBLE keeps the view's space in the layout, so neighbours do not shift when it
		// hides.
		view.setVisibility(visibility);
	}
}
