/*
 * Slides one view up into place from below, and back down out of place. Enter animates view[0]'s
 * translationY from its own height to zero. Exit animates it from zero to its height, then runs
 * the caller's Runnable. Enter hides previousView and view[0] when it ends, and exit shows them as
 * it starts.
 */
package com.sylavan;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class TranslateDownInOutAnimation implements Animatable {
    int effectName;
    int duration;

    public TranslateDownInOutAnimation(int duration){
        this.duration = duration;

    }

    @Override
    public void startEnterAnimation(final View previousView, final View... view) {
        view[0].setPivotY(view[0].getHeight() / 2);
        view[0].setPivotX(view[0].getWidth() / 2);
        // The start offset equals the view's height: an 800 px tall view starts 800 px below its
        // laid-out position. Before layout getHeight() is 0, and the view does not move.
        ObjectAnimator translationAnim = ObjectAnimator.ofFloat(view[0], "translationY", view[0].getHeight(), 0);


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

        scaleDown.playTogether(translationAnim);
        scaleDown.start();
    }

    @Override
    public void startEndAnimation(final Runnable listener, final View previousView, final View... view) {
        view[0].setPivotY(view[0].getHeight() / 2);
        view[0].setPivotX(view[0].getWidth() / 2);
        // This is the same distance reversed. The height is read once here, so a size change
        // during the animation does not alter the end value.
        ObjectAnimator translationAnim  = ObjectAnimator.ofFloat(view[0], "translationY", 0, view[0].getHeight());
        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.setDuration(duration);
        scaleDown.playTogether(translationAnim);
        scaleDown.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                previousView.setVisibility(View.VISIBLE);
                view[0].setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // AnimatorSet calls onAnimationEnd after a cancel too, so the Runnable runs either
                // way.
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
