package com.sylavan;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A screen that plays its Animatable over pictures of the screens: the enter effect once it is
 * first laid out, the end effect before it really finishes. Without an effect it is a plain
 * Activity.
 */
public class AnimationActivity extends Activity {

    // The picture of the last AnimationActivity to pause: the screen the next one is opened from.
    static Bitmap lastScreen;

    Animatable animatable;
    View content, previousView;
    ImageView[] views;
    boolean ending;

    public void setAnimationEffect(Animatable animatable) {
        this.animatable = animatable;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        final View decor = getWindow().getDecorView();
        decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                decor.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (animatable != null) {
                    startEnter();
                }
            }
        });
    }

    void startEnter() {
        ViewGroup holder = (ViewGroup) findViewById(android.R.id.content);
        content = holder.getChildAt(0);
        int w = content.getWidth(), h = content.getHeight();
        if (lastScreen != null) {
            previousView = new ImageView(this);
            ((ImageView) previousView).setImageBitmap(lastScreen);
        } else {
            previousView = new View(this);
            previousView.setBackgroundColor(Color.BLACK);
        }
        // previousView sits in a FrameLayout of its own, under the new pictures.
        FrameLayout previousLayout = new FrameLayout(this);
        previousLayout.addView(previousView);
        FrameLayout layout = new FrameLayout(this);
        layout.addView(previousLayout);
        // One picture, or four quarters: top-left, top-right, bottom-left, bottom-right.
        int parts = animatable.getImageCount() == 125 ? 2 : 1;
        views = new ImageView[parts * parts];
        for (int i = 0; i < views.length; i++) {
            int x = i % parts * w / parts, y = i / parts * h / parts;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    (i % parts + 1) * w / parts - x, (i / parts + 1) * h / parts - y);
            params.leftMargin = x;
            params.topMargin = y;
            views[i] = new ImageView(this);
            layout.addView(views[i], params);
        }
        // Laid out now, as the effects read the sizes of the views when they start.
        layout.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, w, h);
        showPicture();
        holder.addView(layout, w, h);
        animatable.startEnterAnimation(previousView, views);
    }

    Bitmap picture() {
        Bitmap picture = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(picture));
        return picture;
    }

    void showPicture() {
        Bitmap picture = picture();
        for (ImageView view : views) {
            view.setImageBitmap(Bitmap.createBitmap(picture, view.getLeft(), view.getTop(), view.getWidth(), view.getHeight()));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (content != null) {
            lastScreen = picture();
        }
    }

    @Override
    public void finish() {
        if (animatable == null || views == null) {
            super.finish();
        } else if (!ending) {
            ending = true;
            showPicture();
            animatable.startEndAnimation(new Runnable() {
                @Override
                public void run() {
                    AnimationActivity.super.finish();
                }
            }, previousView, views);
        }
    }
}
