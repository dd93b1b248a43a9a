/*
 * Builds a WaveLinearMenu of three buttons in a RelativeLayout and checks button positions through
 * a close, open and close cycle. Two seconds of main-looper time after each step lets the movement
 * finish. ys checks that every button stays at x 20 and collects their y values.
 */
package com.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WaveLinearMenuTest {

	private void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** Each button's y, checking that all stay at x 20. */
	private float[] ys(ArrayList<View> buttons) {
		float[] ys = new float[buttons.size()];
		for (int i = 0; i < ys.length; i++) {
			// Within half a pixel, x must stay 20 in every state.
			assertEquals(20, buttons.get(i).getX(), 0.5f);
			ys[i] = buttons.get(i).getY();
		}
		return ys;
	}

	@Test
	public void verticalMenuStartsClosedOpensUpwardsAndClosesAgain() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.setContentView(new RelativeLayout(activity));
		ArrayList<View> buttons = new ArrayList<View>();
		for (int i = 0; i < 3; i++) {
			buttons.add(new Button(activity));
		}
		// The asserts expect x 20, a closed y of 500 and a step of 60, matching the first three
		// numbers passed here.
		WaveLinearMenu menu = new WaveLinearMenu(activity, buttons, 20, 500, 60, 0, 100, 50, false);
		idle();
		float[] closed = {500, 500, 500};
		assertArrayEquals(closed, ys(buttons), 0.5f);
		menu.toggle();
		idle();
		// Opened, the first button stays at 500 and each next one sits 60 higher: 500, 440, 380.
		assertArrayEquals(new float[]{500, 440, 380}, ys(buttons), 0.5f);
		menu.toggle();
		idle();
		// A second toggle returns all three to 500.
		assertArrayEquals(closed, ys(buttons), 0.5f);
	}
}
