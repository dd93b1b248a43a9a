/*
 * Static readers for the settings in the default SharedPreferences, each fetching the preferences
 * for the given activity on every call and returning the stored row index that SettingPopUps
 * writes, or a default when the key is absent.
 */
package com.garreza.utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SettingPrefrenceUtils {

    public static int getImageQuality(Activity activity)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return preferences.getInt("imagesize", 0);


    }
    public static int getImageFormat(Activity activity)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return preferences.getInt("imgformat", 0);

    }
    public static int getCamera(Activity activity)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return preferences.getInt("setcamera", 0);

    }
    public static int getSaveOriginal(Activity activity)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // Default 1, the Off row, where the other readers default to 0.
        return preferences.getInt("saveoriginal",1);

    }
}
