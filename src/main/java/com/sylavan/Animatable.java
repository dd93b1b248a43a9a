package com.sylavan;

import android.view.View;

/**
 * A screen transition played by AnimationActivity. view is one view, or four quarters (top-left,
 * top-right, bottom-left, bottom-right) when getImageCount() is 125.
 */
public interface Animatable {

    void startEnterAnimation(View previousView, View... view);

    void startEndAnimation(Runnable listener, View previousView, View... view);

    int getImageCount();
}
