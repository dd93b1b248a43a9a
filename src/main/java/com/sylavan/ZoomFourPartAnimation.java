/*
 * Splits a transition into four quarter views that zoom together from the screen centre. zoom
 * builds one AnimatorSet of eight scale animators with a shared duration, and the two start
 * methods add visibility changes to it. The enter run grows the quarters from 0 to 1, then hides
 * them and the previous view. The end run shows them at its start, shrinks them from 1 to 0 and
 * then runs the caller's callback.
 */
package com.sylavan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Four quarters (top-left, top-right, bottom-left, bottom-right) each scale on both axes about
 * their inner corner, the centre of the screen, so the picture grows out of or shrinks into it.
 */
public class ZoomFourPartAnimation implements Animatable {

    int duration;

    public ZoomFourPartAnimation(int duration){
        this.duration = duration;
    }

    AnimatorSet zoom(float from, float to, View... view) {
        // Needs at least four views in the order top-left, top-right, bottom-left, bottom-right.
        // Extra views are ignored, and fewer throw.
        Animator[] animators = new Animator[8];
        for (int i = 0; i < 4; i++) {
            // Even indexes are left quarters, so they pivot on their right edge. For example,
            // index 1 (top-right) gets pivot (0, height), its bottom-left corner. Sizes are read
            // here, so unlaid-out views pivot at 0.
            view[i].setPivotX(i % 2 == 0 ? view[i].getWidth() : 0);
            view[i].setPivotY(i < 2 ? view[i].getHeight() : 0);
            animators[2 * i] = ObjectAnimator.ofFloat(view[i], "scaleX", from, to);
            animators[2 * i + 1] = ObjectAnimator.ofFloat(view[i], "scaleY", from, to);
        }
        AnimatorSet set = new AnimatorSet();
        set.setDuration(duration);
        set.playTogether(animators);
        return set;
    }

    static void setVisibility(int visibility, View previousView, View... view) {
        previousView.setVisibility(visibility);
        for (int i = 0; i < 4; i++) {
            view[i].setVisibility(visibility);
        }
    }

    @Override
    public void startEnterAnimation(final View previousView, final View... view) {
        AnimatorSet set = zoom(0, 1, view);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(View.INVISIBLE, previousView, view);
            }
        });
        set.start();
    }

    @Override
    public void startEndAnimation(final Runnable listener, final View previousView, final View... view) {
        AnimatorSet set = zoom(1, 0, view);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(View.VISIBLE, previousView, view);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A null listener throws only here, after the whole shrink has played.
                listener.run();
            }
        });
        set.start();
    }

    @Override
    public int getImageCount() {
        return 125;
    }

}
