/*
 * Checks, under Robolectric, the requests MainActivityMu starts for the camera and the gallery. It
 * also checks that a returned result opens ChooseStyleMu with the photo's path, even after
 * recreation, and that a cancelled pick opens nothing. A fake media store provider stands in for
 * the device's, and its one static path is shared between its call and query answers and across
 * tests.
 */
package com.bramerel.mirroreffects.twincamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityMuTest {
	/**
	 * A content Uri under the media store's image table, so getPath has to resolve it through a
	 * query.
	 */
	static final Uri PICKED = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");

	/** The device's media store, holding one picture: the one picked, or the file it was last asked to scan. */
	public static class MediaProvider extends ContentProvider {
		/**
		 * Static, so a test can set it before the provider is built and read it after the activity
		 * has used it. Its value carries over to later tests unless it is set again.
		 */
		static String path;

		public boolean onCreate() {
			return true;
		}

		public Bundle call(String method, String arg, Bundle extras) {
			// Records the argument of the latest call as the picture's path, so a later query
			// returns that same path.
			path = arg;
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, PICKED);
			return out;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			// One row whatever Uri or projection is asked for, so moveToFirst succeeds and
			// getColumnIndexOrThrow finds DATA.
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		public String getType(Uri uri) {
			return "image/jpeg";
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void cameraPhotoOpensChooseStyle() throws Exception {
		Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
		MainActivityMu activity = Robolectric.setupActivity(MainActivityMu.class);
		activity.findViewById(R.id.take_picture).performClick();
		Intent request = shadowOf(activity).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
		// the system hands the camera the media store's entry for the file
		assertEquals(PICKED, request.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		String path = MediaProvider.path;
		// Writes a small JPEG under the same file name at the root of external storage: for a path
		// ending in /a.jpg, the name saved is a.jpg.
		Photos.save(Photos.pattern(8, 8), path.substring(path.lastIndexOf('/') + 1), Bitmap.CompressFormat.JPEG);

		// No data intent is passed, because the camera path comes from the activity's own file
		// rather than from the result.
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChooseStyleMu.class.getName(), next.getComponent().getClassName());
		assertEquals(path, next.getStringExtra(ChooseStyleMu.IMAGE_PATH));
	}

	@Test
	public void cameraPhotoArrivesAfterTheScreenIsRecreated() {
		Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
		ActivityController<MainActivityMu> controller = Robolectric.buildActivity(MainActivityMu.class).setup();
		controller.get().findViewById(R.id.take_picture).performClick();
		Intent request = shadowOf(controller.get()).getNextStartedActivity();
		// Recreation replaces the instance, and the result goes to the new one, which rebuilt its
		// camera file in onCreate.
		controller.recreate();
		shadowOf(controller.get()).receiveResult(request, Activity.RESULT_OK, null);
		Intent next = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(MediaProvider.path, next.getStringExtra(ChooseStyleMu.IMAGE_PATH));
	}

	@Test
	public void galleryPickOpensChooseStyleWithTheFilePath() throws Exception {
		// Set before the provider is built, so its query answers with this saved file.
		MediaProvider.path = Photos.save(Photos.pattern(8, 8), "DCIM/picked.jpg", Bitmap.CompressFormat.JPEG);
		Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
		MainActivityMu activity = Robolectric.setupActivity(MainActivityMu.class);
		activity.findViewById(R.id.gallery).performClick();
		Intent request = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, request.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, request.getData());

		// The picked Uri has the content scheme, so MainActivityMu queries the fake provider for
		// its DATA column.
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(PICKED));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ChooseStyleMu.class.getName(), next.getComponent().getClassName());
		assertEquals(MediaProvider.path, next.getStringExtra(ChooseStyleMu.IMAGE_PATH));
	}

	@Test
	public void cancelledPickStaysHere() {
		MainActivityMu activity = Robolectric.setupActivity(MainActivityMu.class);
		activity.findViewById(R.id.gallery).performClick();
		Intent request = shadowOf(activity).getNextStartedActivity();
		// No provider is registered here, and a cancelled result returns before any lookup.
		shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
