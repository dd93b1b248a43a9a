/*
 * Cross-fades one view in and out with a slight zoom. Enter fades view[0] from transparent to
 * opaque while it grows from 98% to full size about its centre. Exit does the reverse, then runs
 * the caller's Runnable. At the end of enter, previousView and view[0] are set INVISIBLE; exit
 * sets them VISIBLE again when it starts.
 */
package com.sylavan;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class SimpleAnimation implements Animatable {

    int effectName;
    /**
     * Milliseconds applied through the AnimatorSet to all three child animators.
     */
    int duration;

    public SimpleAnimation(int duration){
        this.duration = duration;
    }

    @Override
    public void startEnterAnimation(final View previousView, final View... view) {
        // The centre pivot comes from integer halving: a 1080 by 1920 view pivots at (540, 960).
        // Its 98% start then leaves about a 1% margin on every side, for example 10.8 px left and
        // right.
        view[0].setPivotY(view[0].getHeight() / 2);
        view[0].setPivotX(view[0].getWidth() / 2);
        ObjectAnimator scaleYAnim   = ObjectAnimator.ofFloat(view[0], "scaleY", 0.98f, 1.0f);
        ObjectAnimator scaleXAnim   = ObjectAnimator.ofFloat(view[0], "scaleX", 0.98f, 1.0f);
        ObjectAnimator alphaAnim    = ObjectAnimator.ofFloat(view[0], "alpha",  0.00f, 1.00f);
        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.setDuration(duration);
        scaleDown.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                previousView.setVisibility(View.INVISIBLE);
                view[0].setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        scaleDown.playTogether(scaleYAnim, scaleXAnim, alphaAnim);
        scaleDown.start();
    }

    @Override
    public void startEndAnimation(final Runnable listener,  final View previousView, final View... view) {
        view[0].setPivotY(view[0].getHeight() / 2);
        view[0].setPivotX(view[0].getWidth() / 2);
        ObjectAnimator scaleYAnim =ObjectAnimator.ofFloat(view[0], "scaleY", 1.0f, 0.98f);
        ObjectAnimator scaleXAnim   = ObjectAnimator.ofFloat(view[0], "scaleX", 1.0f, 0.98f);
        ObjectAnimator alphaAnim    =ObjectAnimator.ofFloat(view[0], "alpha", 1.0f, 0.0f);
        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.setDuration(duration);
        scaleDown.playTogether(scaleYAnim,scaleXAnim,  alphaAnim);
        scaleDown.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                previousView.setVisibility(View.VISIBLE);
                view[0].setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This also runs after a cancel, since AnimatorSet calls onAnimationEnd then.
                listener.run();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        scaleDown.start();
    }

    @Override
    public int getImageCount() {
        return 123;
    }

}
