/*
 * Opens four quarter views together by stretching each one vertically from zero to full height
 * about a centre pivot, and closes them in reverse. Both methods take the views in the order
 * topLeft, topRight, bottomLeft, bottomRight. They store the views and animators in fields, then
 * play all four animators in one AnimatorSet of the configured duration. When the opening set
 * ends, every view, previousView included, is set INVISIBLE. The closing set makes them VISIBLE as
 * it starts and runs the caller's Runnable when it ends.
 */
package com.sylavan;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class ScaleDivideAnimation implements Animatable {

    /**
     * Each call overwrites these fields, and the listeners read them only when they fire. A second
     * call made before the first set ends therefore changes which views the first listener acts
     * on.
     */
    View topLeft, topRight, bottomLeft, bottomRight;
    Animator topStartRightAnim, topStartLeftAnim, bottomStartRightAnim, bottomStartLeftAnim;
    int duration;

    public ScaleDivideAnimation(int duration){
        this.duration = duration;
    }

    @Override
    public void startEnterAnimation(final View previousView, final View... view) {
        // The varargs must hold at least four views; fewer throws ArrayIndexOutOfBoundsException.
        topLeft = view[0];
        topRight = view[1];
        bottomLeft = view[2];
        bottomRight = view[3];
        bottomStartRightAnim = ObjectAnimator.ofFloat(bottomRight, "scaleY", 0, 1);
        // The centre comes from integer halving: a 301 px tall part gets pivotY 150, just above
        // its exact middle.
        bottomRight.setPivotX(bottomRight.getWidth() / 2);
        bottomRight.setPivotY(bottomRight.getHeight() / 2);

        topStartRightAnim = ObjectAnimator.ofFloat(topRight, "scaleY", 0, 1);
        // The pivot comes from bottomRight's size, not topRight's. It is this part's own centre
        // only when the part has the same dimensions as bottomRight.
        topRight.setPivotX(bottomRight.getWidth() / 2);
        topRight.setPivotY(bottomRight.getHeight() / 2);

        topStartLeftAnim = ObjectAnimator.ofFloat(topLeft, "scaleY", 0, 1);
        topLeft.setPivotX(bottomRight.getWidth() / 2);
        topLeft.setPivotY(bottomRight.getHeight() / 2);

        bottomStartLeftAnim = ObjectAnimator.ofFloat(bottomLeft, "scaleY", 0, 1);
        bottomLeft.setPivotX(bottomRight.getWidth() / 2);
        bottomLeft.setPivotY(bottomRight.getHeight() / 2);

        final AnimatorSet split = new AnimatorSet();
        split.setDuration(duration);
        split.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                previousView.setVisibility(View.INVISIBLE);
                topLeft.setVisibility(View.INVISIBLE);
                topRight.setVisibility(View.INVISIBLE);
                bottomLeft.setVisibility(View.INVISIBLE);
                bottomRight.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
        // Only scaleY changes, so each quarter keeps its full width and unfolds up and down from
        // its horizontal centre line.
        split.playTogether(bottomStartRightAnim, topStartRightAnim, topStartLeftAnim, bottomStartLeftAnim);
        split.start();
    }

    @Override
    public void startEndAnimation(final Runnable listener, final View previousView, final View... views) {
        topLeft = views[0];
        topRight = views[1];
        bottomLeft = views[2];
        bottomRight = views[3];
        // These reverse the enter values, so each quarter folds from full height to zero toward
        // the same centre line.
        bottomStartRightAnim = ObjectAnimator.ofFloat(bottomRight, "scaleY", 1, 0);
        bottomRight.setPivotX(bottomRight.getWidth() / 2);
        bottomRight.setPivotY(bottomRight.getHeight() / 2);

        topStartRightAnim = ObjectAnimator.ofFloat(topRight, "scaleY", 1, 0);
        topRight.setPivotX(bottomRight.getWidth() / 2);
        topRight.setPivotY(bottomRight.getHeight() / 2);

        topStartLeftAnim = ObjectAnimator.ofFloat(topLeft, "scaleY", 1, 0);
        topLeft.setPivotX(bottomRight.getWidth() / 2);
        topLeft.setPivotY(bottomRight.getHeight() / 2);

        bottomStartLeftAnim = ObjectAnimator.ofFloat(bottomLeft, "scaleY", 1, 0);
        bottomLeft.setPivotX(bottomRight.getWidth() / 2);
        bottomLeft.setPivotY(bottomRight.getHeight() / 2);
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
                // This is also reached after a cancel, because AnimatorSet calls onAnimationEnd in
                // that case too.
                listener.run();
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
        split.playTogether(bottomStartRightAnim, topStartRightAnim, topStartLeftAnim, bottomStartLeftAnim);
        split.start();
    }

    @Override
    public int getImageCount() {
        return 125;
    }

}
