/*
 * Starts another activity from the given one, optionally carrying one extra value or asking for a
 * result.
 */
package com.utils;

import android.app.Activity;
import android.content.Intent;

public class StartIntentActivity {

    public static void moveTo(Activity activity, Class<?> mClass) {
        activity.startActivity(new Intent(activity, mClass));
    }

    public static void moveWithIntentValue(Activity activity, Class<?> mClass, int select) {
        // select becomes the request code, so the started screen's result comes back to the
        // caller's onActivityResult with that code.
        activity.startActivityForResult(new Intent(activity, mClass), select);
    }

    public static void moveWithIntValue(Activity activity, Class<?> mClass, String key, int value) {
        Intent intent = new Intent(activity, mClass);
        intent.putExtra(key, value);
        activity.startActivity(intent);
    }

    public static void moveWithStringValue(Activity activity, Class<?> mClass, String key, String value) {
        Intent intent = new Intent(activity, mClass);
        intent.putExtra(key, value);
        activity.startActivity(intent);
    }

    public static void moveToHome(Activity activity, Class<?> mClass) {
        Intent startMain = new Intent(activity, mClass);
        // With CLEAR_TOP, if the target activity is already in the task, the activities above it
        // are closed and the intent goes to that instance.
        startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(startMain);
    }

}
