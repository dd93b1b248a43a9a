package com.calbetia.beautyplus.camera;

import android.app.Activity;
import android.app.Application;
import android.view.View;

/**
 * Stand-in for the ad network: loadAds shows no ad and does nothing, so the screens that ask for
 * ads run without one.
 */
public class MApplication extends Application {

	public void loadAds(Activity activity, View adView, boolean showBanner, boolean showFullScreen) {
	}
}
