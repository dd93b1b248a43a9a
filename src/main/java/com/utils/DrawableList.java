/*
 * Looks up drawable resource ids for names built from a prefix and a running number.
 */
package com.utils;

import android.app.Activity;

public class DrawableList {
    public static int[] getImgListFromDrawble(Activity activity,int drawableLength, String prefix) {
        int[] imageList = new int[drawableLength];
        for (int i = 0; i < drawableLength; i++) {
            // With prefix "img" and length 3, this looks up img1, img2 and img3. A name with no
            // matching drawable gets id 0.
            String name = prefix + (i + 1);
            imageList[i] = activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
        }
        return imageList;
    }

}
