/*
 * Grows four quarter views out of their outer corners on entry and shrinks them back into those
 * corners on exit. Each quarter gets a scaleX and a scaleY animator with its pivot at an outer
 * corner. All eight animators run in one AnimatorSet of the configured duration. The views arrive
 * in the order topLeft, topRight, bottomLeft, bottomRight and are kept, with the animators, in
 * fields that each call overwrites. Enter hides every view when it ends; exit shows them as it
 * starts and runs the caller's Runnable when it ends.
 */
package com.sylavan;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class ScatterFourPartAnimation implements Animatable {

    /**
     * The listeners read these fields when they fire, not when they are created, so an overlapping
     * second call changes what an earlier set's listener touches.
     */
    View topLeft, topRight, bottomLeft, bottomRight;
    Animator topStartRightAnimX,  topStartRightAnimY, topStartLeftAnimX, topStartLeftAnimY,
            bottomStartRightAnimX, bottomStartRightAnimY, bottomStartLeftAnimX, bottomStartLeftAnimY;
    int duration;

    public ScatterFourPartAnimation(int duration){
        this.duration = duration;
    }

    @Override
    public void startEnterAnimation(final View previousView, View... view) {
        // At least four views are needed; fewer throws ArrayIndexOutOfBoundsException.
        topLeft = view[0];
        topRight = view[1];
        bottomLeft = view[2];
        bottomRight = view[3];
        bottomStartRightAnimY = ObjectAnimator.ofFloat(bottomRight, "scaleY", 0, 1);
        bottomStartRightAnimX = ObjectAnimator.ofFloat(bottomRight, "scaleX", 0, 1);
        // The pivot is the bottom-right corner: a 540 by 960 part gets (540, 960), so it grows up
        // and to the left from that corner.
        bottomRight.setPivotX(bottomRight.getWidth());
        bottomRight.setPivotY(bottomRight.getHeight());

        topStartRightAnimY = ObjectAnimator.ofFloat(topRight, "scaleY", 0, 1);
        topStartRightAnimX = ObjectAnimator.ofFloat(topRight, "scaleX", 0, 1);
        // pivotX uses bottomRight's width, so it lands on topRight's right edge only when both
        // parts are equally wide.
        topRight.setPivotX(bottomRight.getWidth());
        topRight.setPivotY(0);

        topStartLeftAnimY = ObjectAnimator.ofFloat(topLeft, "scaleY", 0, 1);
        topStartLeftAnimX = ObjectAnimator.ofFloat(topLeft, "scaleX", 0, 1);
        // The top-left pivot (0, 0) makes this part grow down and to the right from its corner.
        topLeft.setPivotX(0);
        topLeft.setPivotY(0);

        bottomStartLeftAnimY = ObjectAnimator.ofFloat(bottomLeft, "scaleY", 0, 1);
        bottomStartLeftAnimX = ObjectAnimator.ofFloat(bottomLeft, "scaleX", 0, 1);
        bottomLeft.setPivotX(0);
        // The vertical pivot uses bottomRight's height, so it is this part's bottom edge when the
        // two parts are equally tall.
        bottomLeft.setPivotY(bottomRight.getHeight());

        final AnimatorSet split = new AnimatorSet();
        split.setDuration(duration);
        split.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                previousView.setVisibility(View.INVISIBLE);
                topLeft.setVisibility(View.INVISIBLE);
                topRight.setVisibility(View.INVISIBLE);
                bottomLeft.setVisibility(View.INVISIBLE);
                bottomRight.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Both axes scale from 0 at the same time, so each part starts as a point at its corner.
        // Before layout all sizes are 0 and every pivot collapses to (0, 0).
        split.playTogether(bottomStartRightAnimY, topStartRightAnimY, topStartLeftAnimY, bottomStartLeftAnimY
                , bottomStartRightAnimX, topStartRightAnimX, topStartLeftAnimX, bottomStartLeftAnimX);
        split.start();
    }

    @Override
    public void startEndAnimation(final Runnable listener, View previousView, View... view) {
        topLeft = view[0];
        topRight = view[1];
        bottomLeft = view[2];
        bottomRight = view[3];
        // These reverse the enter values, 1 to 0, and use the same corner pivots, so each part
        // shrinks back into the corner it came from.
        bottomStartRightAnimY = ObjectAnimator.ofFloat(bottomRight, "scaleY", 1, 0);
        bottomStartRightAnimX = ObjectAnimator.ofFloat(bottomRight, "scaleX", 1, 0);
        bottomRight.setPivotX(bottomRight.getWidth());
        bottomRight.setPivotY(bottomRight.getHeight());

        topStartRightAnimY = ObjectAnimator.ofFloat(topRight, "scaleY", 1, 0);
        topStartRightAnimX = ObjectAnimator.ofFloat(topRight, "scaleX", 1, 0);

        topRight.setPivotX(bottomRight.getWidth());
        topRight.setPivotY(0);
        topStartLeftAnimY = ObjectAnimator.ofFloat(topLeft, "scaleY", 1, 0);
        topStartLeftAnimX = ObjectAnimator.ofFloat(topLeft, "scaleX", 1, 0);
        topLeft.setPivotX(0);
        topLeft.setPivotY(0);
        bottomStartLeftAnimY = ObjectAnimator.ofFloat(bottomLeft, "scaleY", 1, 0);
        bottomStartLeftAnimX = ObjectAnimator.ofFloat(bottomLeft, "scaleX", 1, 0);
        bottomLeft.setPivotX(0);
        bottomLeft.setPivotY(bottomRight.getHeight());
        final AnimatorSet split = new AnimatorSet();
        split.setDuration(duration);
        split.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                previousView.setVisibility(View.VISIBLE);
                topLeft.setVisibility(View.VISIBLE);
                topRight.setVisibility(View.VISIBLE);
                bottomLeft.setVisibility(View.VISIBLE);
                bottomRight.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // AnimatorSet also calls onAnimationEnd after a cancel, so the Runnable runs in
                // that case as well.
                listener.run();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        split.playTogether(bottomStartRightAnimY, topStartRightAnimY, topStartLeftAnimY, bottomStartLeftAnimY
                , bottomStartRightAnimX, topStartRightAnimX, topStartLeftAnimX, bottomStartLeftAnimX);
        split.start();
    }

    @Override
    public int getImageCount() {
        return 125;
    }

}
