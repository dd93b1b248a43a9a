/*
 * Plays a corner-grow transition for one view and its reverse. Enter puts a gray ImageView into
 * previousView's FrameLayout parent, then grows view[0] out of its bottom-left corner while fading
 * it in. Exit shrinks and fades it back into that corner, then runs the caller's Runnable. The
 * gray view lives in a field that only startEnterAnimation creates and that startEndAnimation
 * reads, so enter must run before exit on the same instance.
 */
package com.sylavan;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class ScaleCornerAnimation implements Animatable {

    int effectName;
    /**
     * Milliseconds passed to each AnimatorSet, which applies it to all three of its child
     * animators.
     */
    int duration;
    FrameLayout parentView;
    ImageView background;

    public ScaleCornerAnimation(int duration){
        this.duration = duration;
    }

    @Override
    public void startEnterAnimation(final View previousView, final View... view) {
        // previousView's parent must be a FrameLayout; any other parent type throws
        // ClassCastException here.
        parentView = ((FrameLayout) previousView.getParent());
        background = new ImageView(previousView.getContext());
        background.setBackgroundColor(Color.GRAY);
        parentView.addView(background);
        // The pivot sits at the bottom-left corner. For a 400 by 300 view it is (0, 300), so
        // scaling up from 0 grows the view up and to the right. Before layout getHeight() is 0,
        // and the pivot falls to the top-left corner instead.
        view[0].setPivotY(view[0].getHeight());
        view[0].setPivotX(0);
        ObjectAnimator scaleYAnim   = ObjectAnimator.ofFloat(view[0], "scaleY", 0.0f, 1.0f);
        ObjectAnimator scaleXAnim   = ObjectAnimator.ofFloat(view[0], "scaleX", 0.0f, 1.0f);
        ObjectAnimator alphaAnim    = ObjectAnimator.ofFloat(view[0], "alpha",  0.0f, 1.0f);
        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                background.setVisibility(View.INVISIBLE);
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
        scaleDown.setDuration(duration);

        scaleDown.playTogether(scaleYAnim, scaleXAnim, alphaAnim);
        scaleDown.start();
    }

    @Override
    public void startEndAnimation(final Runnable listener, final View previousView, final View... view) {
        // This uses the same bottom-left pivot as enter, so the view shrinks back into the corner
        // it grew from.
        view[0].setPivotY(view[0].getHeight());
        view[0].setPivotX(0);
        final ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view[0], "scaleY", 1.0f, 0.0f);
        final ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view[0], "scaleX", 1.0f, 0.0f);
        final ObjectAnimator alphaAnim  = ObjectAnimator.ofFloat(view[0], "alpha",  1.0f, 0.0f);
        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.setDuration(duration);
        scaleDown.playTogether(scaleYAnim , scaleXAnim, alphaAnim);
        scaleDown.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // This is the field set by startEnterAnimation; if enter never ran on this
                // instance, it is null and this line throws.
                background.setVisibility(View.VISIBLE);
                previousView.setVisibility(View.VISIBLE);
                view[0].setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // AnimatorSet also calls onAnimationEnd after a cancel, so the Runnable runs
                // whether the animation completes or is cancelled.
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
