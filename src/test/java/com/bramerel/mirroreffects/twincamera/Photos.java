package com.bramerel.mirroreffects.twincamera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Pictures for the tests, written where the app reads them. */
final class Photos {

	/** A picture whose every pixel differs: red grows with x, green with y. */
	static Bitmap pattern(int width, int height) {
		Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				// Pixels stay distinct only up to 64x64, since x*4 must stay within a channel's
				// 0..255.
				bm.setPixel(x, y, Color.rgb(x * 4, y * 4, 200));
			}
		}
		return bm;
	}

	/** Mounts the external storage and writes the picture there. */
	static String save(Bitmap bm, String name, Bitmap.CompressFormat format) throws Exception {
		// Every save mounts storage, so a test that removes it must do so after saving.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File file = new File(Environment.getExternalStorageDirectory(), name);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless and reads back exactly. JPEG does not, even at quality 100.
		bm.compress(format, 100, out);
		out.close();
		return file.getAbsolutePath();
	}

	static void assertSamePixels(Bitmap expected, Bitmap actual) {
		assertEquals(expected.getWidth(), actual.getWidth());
		assertEquals(expected.getHeight(), actual.getHeight());
		for (int x = 0; x < expected.getWidth(); x++) {
			for (int y = 0; y < expected.getHeight(); y++) {
				// Compares exact ARGB values, so both sides must come from lossless sources.
				assertEquals("pixel " + x + "," + y, expected.getPixel(x, y), actual.getPixel(x, y));
			}
		}
	}

	/** The next activity that the given one starts, waiting for work on another thread. */
	static Intent nextStarted(Activity activity) throws InterruptedException {
		// Polls up to 500 times at 10 ms, about 5 s, and returns null if nothing starts.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(10);
		}
		return null;
	}
}
