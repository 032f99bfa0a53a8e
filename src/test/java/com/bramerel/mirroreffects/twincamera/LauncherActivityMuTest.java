/*
 * Checks that tapping the start view on the launcher screen opens MainActivityMu.
 */
package com.bramerel.mirroreffects.twincamera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityMuTest {

	@Test
	public void tapToStartOpensThePhotoChooser() {
		LauncherActivityMu activity = Robolectric.setupActivity(LauncherActivityMu.class);
		activity.findViewById(R.id.taptostart).performClick();
		// Robolectric records started activities instead of running them, so the intent can be
		// read back.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivityMu.class.getName(), next.getComponent().getClassName());
	}
}
