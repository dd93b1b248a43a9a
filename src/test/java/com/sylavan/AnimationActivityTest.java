/*
 * Checks the enter and end effects of AnimationActivity screens, with frames paused so that only
 * idle() advances them. The first test follows SettingActivity's four quarters: where they sit,
 * their pivots and scales, which ones are visible, and that finishing waits for the end effect.
 * The second test builds a screen for each effect, sets the effect between create and start, and
 * checks that the screen finishes only after its end effect has played.
 */
package com.sylavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.calbetia.beautyplus.camera.R;
import com.calbetia.beautyplus.camera.SettingActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class AnimationActivityTest {

    @Before
    public void framesFollowTheClock() {
        // Frames (layout and animation) then run only as idle() moves the clock.
        ShadowChoreographer.setPaused(true);
    }

    // In 10 ms steps, as an animation starts on the first frame after start().
    static void idle(int millis) {
        // The loop rounds millis up to a multiple of 10; idle(50) runs five 10 ms steps.
        for (int i = 0; i < millis; i += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    @Test
    public void settingsZoomInFromTheCentreAndZoomOutBeforeFinishing() {
        // SettingActivity is built, then used through its AnimationActivity type.
        AnimationActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle(50);
        ImageView[] quarters = activity.views;
        assertEquals(4, quarters.length);
        int w = activity.content.getWidth(), h = activity.content.getHeight();
        // The quarters meet at the centre of the screen and grow out of it.
        int[][] pivots = {{w / 2, h / 2}, {0, h / 2}, {w / 2, 0}, {0, 0}};
        for (int i = 0; i < 4; i++) {
            // Even indices end at w/2, odd ones at w; indices 0 and 1 end at h/2.
            assertEquals(i % 2 == 0 ? w / 2 : w, quarters[i].getRight());
            assertEquals(i < 2 ? h / 2 : h, quarters[i].getBottom());
            assertEquals(pivots[i][0], quarters[i].getPivotX(), 0);
            assertEquals(pivots[i][1], quarters[i].getPivotY(), 0);
            // After 50 ms every quarter is still at scale 0.
            assertEquals(0, quarters[i].getScaleX(), 0);
        }
        // The top-left quarter holds the picture of the settings screen's dark title bar.
        assertEquals(0xFF222222, ((BitmapDrawable) quarters[0].getDrawable()).getBitmap().getPixel(1, 1));
        // At about 250 ms the bottom-right quarter is part-way grown and still shown.
        idle(200);
        float scale = quarters[3].getScaleX();
        assertTrue(scale > 0 && scale < 1);
        assertEquals(View.VISIBLE, quarters[3].getVisibility());
        // By about 500 ms the enter effect has ended.
        idle(250);
        // The live settings show.
        for (View quarter : quarters) {
            assertEquals(View.INVISIBLE, quarter.getVisibility());
            assertEquals(1, quarter.getScaleY(), 0);
        }
        assertEquals(View.INVISIBLE, activity.previousView.getVisibility());

        activity.findViewById(R.id.setting_back_btn).performClick();
        // The back button starts the end effect instead of finishing at once.
        assertFalse(activity.isFinishing());
        idle(200);
        // 200 ms into the end effect the top-left quarter is shrinking and the earlier screen's
        // picture is shown again.
        scale = quarters[0].getScaleX();
        assertTrue(scale > 0 && scale < 1);
        assertEquals(View.VISIBLE, quarters[0].getVisibility());
        assertEquals(View.VISIBLE, activity.previousView.getVisibility());
        // A second finish during the end effect does not start it again.
        activity.finish();
        assertFalse(activity.isFinishing());
        idle(250);
        // Only after the end effect does the screen finish, with the quarter back at scale 0.
        assertTrue(activity.isFinishing());
        assertEquals(0, quarters[0].getScaleX(), 0);
    }

    @Test
    public void everyEffectPlaysItsEnterAndEndBeforeTheScreenFinishes() {
        Animatable[] effects = {new SimpleAnimation(300), new ScaleCornerAnimation(300),
                new ScaleDivideAnimation(300), new ScatterFourPartAnimation(300),
                new TranslateDownInOutAnimation(300), new TranslateLeftInOutAnimation(300),
                new ZoomFourPartAnimation(300)};
        for (Animatable effect : effects) {
            // Only create runs here, so the effect can be set before start.
            ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).create();
            AnimationActivity activity = controller.get();
            activity.setAnimationEffect(effect);
            controller.start().postCreate(null).resume().visible();
            idle(500);
            // Effects whose image count is 125 use four views; the others use one.
            assertEquals(effect.getImageCount() == 125 ? 4 : 1, activity.views.length);
            for (View view : activity.views) {
                assertEquals(View.INVISIBLE, view.getVisibility());
            }
            assertEquals(View.INVISIBLE, activity.previousView.getVisibility());
            activity.finish();
            idle(200);
            // 200 ms after finish() the end effect is still running; by 500 ms the screen has
            // finished.
            assertFalse(activity.isFinishing());
            idle(300);
            assertTrue(activity.isFinishing());
            // Each controller is torn down before the next effect's screen is built.
            controller.pause().stop().destroy();
        }
    }
}
