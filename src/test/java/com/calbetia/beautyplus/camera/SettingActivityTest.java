/*
 * Opens SettingActivity with the intent MainActivity's Settings button starts, then clicks rows
 * and checks what each one produces. Right after a click, each test reads either the latest
 * AlertDialog or the next started intent: a share chooser, a mailto compose or a store page.
 */
package com.calbetia.beautyplus.camera;

import android.content.Intent;
import android.os.Looper;

import com.garreza.utils.SettingPrefrenceUtils;
import com.gl.core.SaveImage;
import com.utils.StaticUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	SettingActivity activity;

	@Before
	public void setUp() {
		// Opened as the main screen's Settings button opens it.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.setting_button).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		// Building from the captured intent passes on any extras the main screen adds.
		activity = (SettingActivity) Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
		idle();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private Intent clickRow(int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void rowDialogStoresChoiceAndSavingPathShowsFolder() {
		activity.findViewById(R.id.camera_setting_layout).performClick();
		// Item 1 of the camera dialog is stored as camera setting 1. The saving-path row shows
		// SaveImage's folder path as the dialog message.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(1, SettingPrefrenceUtils.getCamera(activity));
		activity.findViewById(R.id.save_path).performClick();
		assertEquals(SaveImage.getDirectoryPath(activity, StaticUtils.imageFolderName),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void shareAppOpensShareChooser() {
		Intent chooser = clickRow(R.id.sharing_app_layout);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the ACTION_SEND intent in EXTRA_INTENT, and its text must be the app
		// link.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(StaticUtils.appLink, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void feedbackWritesMail() {
		Intent mail = clickRow(R.id.feedback_layout);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getScheme());
		// The address is the Uri's scheme-specific part, the text after "mailto:".
		assertEquals(StaticUtils.feedbackMail, mail.getData().getSchemeSpecificPart());
	}

	@Test
	public void rateUsOpensStorePage() {
		Intent store = clickRow(R.id.rate_us_layout);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// Only the id suffix is checked, so either the market Uri or the web Uri passes.
		assertTrue(store.getDataString().endsWith("details?id=" + activity.getPackageName()));
	}

	@Test
	public void backButtonClosesScreen() {
		activity.findViewById(R.id.setting_back_btn).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}
}
