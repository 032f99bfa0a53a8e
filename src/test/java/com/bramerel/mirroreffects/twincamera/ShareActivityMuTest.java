/*
 * Checks, under Robolectric, the share screen. Opening it saves the picture as the next numbered
 * PNG under "Photo Editor" on external storage, or reports a missing card. Its buttons then share
 * that file through a chooser or a named app, and report apps that are not installed. open() saves
 * the incoming picture and starts the screen, so each test begins with one saved file.
 */
package com.bramerel.mirroreffects.twincamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityMuTest {

	@Test
	public void eachVisitSavesTheNextNumberedPicture() throws Exception {
		Bitmap picture = Photos.pattern(10, 8);
		open(picture);
		File first = new File(Environment.getExternalStorageDirectory(), "Photo Editor/Mirror Pic_1.png");
		Photos.assertSamePixels(picture, BitmapFactory.decodeFile(first.getPath()));
		// The toast joins the folder and the file name with "/ ", a slash and a space.
		assertEquals("Image is saved to " + first.getParent() + "/ " + first.getName(), ShadowToast.getTextOfLatestToast());
		// A second visit finds Mirror Pic_1 taken and writes Mirror Pic_2.
		open(picture);
		assertTrue(new File(first.getParent(), "Mirror Pic_2.png").exists());
	}

	@Test
	public void withoutStorageNothingIsSaved() throws Exception {
		String path = Photos.save(Photos.pattern(10, 8), "editor/temp.png", Bitmap.CompressFormat.PNG);
		// The input file is written first, since Photos.save mounts storage, and only then is the
		// card removed.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Robolectric.buildActivity(ShareActivityMu.class, new Intent().putExtra("image-path", path)).setup();
		assertFalse(new File(Environment.getExternalStorageDirectory(), "Photo Editor").exists());
		assertEquals("Could not save to temporary location...\nPlease insert SD card", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void othersSharesTheSavedFileThroughAChooser() throws Exception {
		ShareActivityMu activity = open(Photos.pattern(10, 8));
		activity.findViewById(R.id.othersView).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real ACTION_SEND intent under EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(savedUri(), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void twitterGoesToAnInstalledClientOrSaysThereIsNone() throws Exception {
		ShareActivityMu activity = open(Photos.pattern(10, 8));
		activity.findViewById(R.id.otherstwitterView).performClick();
		// With no client registered, the button only shows a toast.
		assertEquals("Twitter not Installed", ShadowToast.getTextOfLatestToast());

		ComponentName twitter = new ComponentName("com.twitter.android", "com.twitter.android.Composer");
		ShadowPackageManager packages = shadowOf(activity.getPackageManager());
		// Registers a Composer activity that answers ACTION_SEND for image types, so the package
		// manager can resolve the client.
		packages.addActivityIfNotPresent(twitter);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("image/*");
		packages.addIntentFilterForActivity(twitter, filter);
		activity.findViewById(R.id.otherstwitterView).performClick();
		Intent tweet = shadowOf(activity).getNextStartedActivity();
		// The intent is aimed at the package rather than passed through a chooser.
		assertEquals("com.twitter.android", tweet.getPackage());
		assertEquals(savedUri(), tweet.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void facebookGetsTheSavedPictureOrIsReportedMissing() throws Exception {
		ShareActivityMu activity = open(Photos.pattern(10, 8));
		activity.findViewById(R.id.facebookView).performClick();
		assertEquals("Facebook not installed", ShadowToast.getTextOfLatestToast());

		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";
		// Installing the package alone is enough here, and no intent filter is added, unlike the
		// Twitter case.
		shadowOf(activity.getPackageManager()).installPackage(facebook);
		activity.findViewById(R.id.facebookView).performClick();
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("com.facebook.katana", share.getPackage());
		assertEquals(savedUri(), share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void whatsappAndInstagramMissingAreReported() throws Exception {
		ShareActivityMu activity = open(Photos.pattern(10, 8));
		// Clicking the view with id startover reports that WhatsApp is missing.
		activity.findViewById(R.id.startover).performClick();
		assertEquals("Whatsapp not installed", ShadowToast.getTextOfLatestToast());

		// A missing Instagram is reported in a dialog, not a toast.
		activity.findViewById(R.id.instaView).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Please Install the Instagram Application to use this option.",
				shadowOf(dialog).getMessage().toString());
	}

	private static ShareActivityMu open(Bitmap picture) throws Exception {
		String path = Photos.save(picture, "editor/temp.png", Bitmap.CompressFormat.PNG);
		return Robolectric.buildActivity(ShareActivityMu.class, new Intent().putExtra("image-path", path)).setup().get();
	}

	private static Uri savedUri() {
		// The first numbered file, the one open() writes when the folder starts empty.
		return Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "Photo Editor/Mirror Pic_1.png"));
	}
}
