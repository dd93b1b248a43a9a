/*
 * Sets a view's visibility. Making it visible or invisible also brings it to the front of its
 * parent.
 */
package com.utils;

import android.view.View;

public class ViewVisibility {

    public static void visibilityGone(View visibleView) {
        visibleView.setVisibility(View.GONE);
    }

    public static void visibilityOn(View invisibleView) {
        invisibleView.setVisibility(View.VISIBLE);
        invisibleView.bringToFront();
    }

    public static void visibilityInvisible(View invisibleView) {
        invisibleView.setVisibility(View.INVISIBLE);
        invisibleView.bringToFront();
    }

}
