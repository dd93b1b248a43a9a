/*
 * Builds implicit intents and starts them from the given Activity: a plain-text share through a
 * chooser, a mailto compose to one address, and the app's own store listing.
 */
package com.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Share, feedback mail and store page intents for the settings screen.
 */
public class RateClass {

	public static void shareText(Activity activity, String subject, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// createChooser makes the system show the app picker on every share instead of using a
		// remembered default.
		activity.startActivity(Intent.createChooser(intent, "Share via"));
	}

	public static void feedBackMail(Activity activity, String address) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", address, null));
		activity.startActivity(intent);
	}

	public static void rateApp(Activity activity) {
		// The package name serves as the listing id for both the market link and the web link.
		String id = activity.getPackageName();
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
		} catch (ActivityNotFoundException e) {
			// No store app: open the store page in the browser
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
		}
	}
}
