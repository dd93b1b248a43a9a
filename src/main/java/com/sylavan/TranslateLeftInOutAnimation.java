/*
 * Slides a view in from the left while the view behind it zooms, then reverses both on exit. Enter
 * moves view[0] from one width left of its place to its place and scales previousView from 1.0 to
 * 1.5 about its centre, all in one AnimatorSet. Exit moves view[0] back out to the left while
 * previousView shrinks from 1.5 to 1.0, then runs the caller's Runnable. Enter hides both views
 * when it ends, and exit shows them as it starts.
 */
package com.sylavan;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class TranslateLeftInOutAnimation implements Animatable {

    int effectName;
    int duration;

    public TranslateLeftInOutAnimation(int duration){
        this.duration = duration;

    }

    @Override
    public void startEnterAnimation(final View previousView, final View... view) {
        view[0].setPivotY(view[0].getHeight() / 2);
        view[0].setPivotX(view[0].getWidth() / 2);
        // For a 1080 px wide view the translation runs from -1080 to 0, so the view starts just
        // fully left of its own position.
        ObjectAnimator translationAnim = ObjectAnimator.ofFloat(view[0], "translationX", -view[0].getWidth(), 0);
        // previousView scales about its centre. At 1.5, a 1080 by 1920 view spans 1620 by 2880,
        // which overflows its bounds by 270 px on each side and 480 px at top and bottom.
        previousView.setPivotX(previousView.getWidth() / 2);
        previousView.setPivotY(previousView.getHeight() / 2);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(previousView, "scaleX", 1.0f, 1.5f);
        ObjectAnimator scaleYAnim   = ObjectAnimator.ofFloat(previousView, "scaleY", 1.0f, 1.5f);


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

        scaleDown.playTogether(translationAnim, scaleXAnim, scaleYAnim);
        scaleDown.start();
    }

    @Override
    public void startEndAnimation(final Runnable listener, final View previousView, final View... view) {
        view[0].setPivotY(view[0].getHeight() / 2);
        view[0].setPivotX(view[0].getWidth() / 2);
        ObjectAnimator translationAnim  = ObjectAnimator.ofFloat(view[0], "translationX", 0, -view[0].getWidth());
        previousView.setPivotX(previousView.getWidth() / 2);
        previousView.setPivotY(previousView.getHeight() / 2);
        // Starting at 1.5, the scale enter ends on, lets the zoom reverse without a jump.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(previousView, "scaleX", 1.5f, 1.0f);
        ObjectAnimator scaleYAnim   = ObjectAnimator.ofFloat(previousView, "scaleY", 1.5f, 1.0f);
        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.setDuration(duration);
        scaleDown.playTogether(translationAnim, scaleXAnim, scaleYAnim);
        scaleDown.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                previousView.setVisibility(View.VISIBLE);
                view[0].setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // AnimatorSet also calls onAnimationEnd after a cancel, so the Runnable runs
                // whether or not the animation completes.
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
