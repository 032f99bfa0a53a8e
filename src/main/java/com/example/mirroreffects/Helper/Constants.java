/*
 * Holds app-wide static state and helpers for loading, describing and saving images. fillData
 * rebuilds the shared list of mirror presets, each with a thumbnail, a label, a number and an
 * option string. These take the same values as the layout and option checked in
 * MirrorLayouts.setMirror. decodeSampledBitmapFromFile reads the image bounds first and records
 * the original size and orientation in static fields, then decodes a downsampled bitmap. saveTemp
 * writes a bitmap to a fixed PNG path on external storage.
 */
package com.example.mirroreffects.Helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.bramerel.mirroreffects.twincamera.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class Constants {

	public static Bitmap bitmap;
	public static Boolean FinalSave = false;
	public static String original_PATH = "image-path";
	public static boolean firstPath = true;
	public static int originalwidth;
	public static int originalheight;
	public static ArrayList<MirrorTypesData> list = new ArrayList<MirrorTypesData>();
	public static boolean widthHigh;

	public static void fillData() {
		// Clearing first lets repeated calls rebuild the list without duplicating entries.
		list.clear();
		// For layout 1 with "simple", setMirror has no matching branch, so it returns the input
		// bitmap unchanged.
		list.add(new MirrorTypesData(R.drawable.mirror15, "M-0", 1, "simple"));
		list.add(new MirrorTypesData(R.drawable.mirror14, "M-1", 2, "away"));
		list.add(new MirrorTypesData(R.drawable.mirror13, "M-2", 2, "inward"));
		list.add(new MirrorTypesData(R.drawable.mirror11, "M-3", 2, "horizontalaway"));
		list.add(new MirrorTypesData(R.drawable.mirror12, "M-4", 2, "horizontalinward"));
		list.add(new MirrorTypesData(R.drawable.mirror10, "M-5", 2, "inverted"));
		list.add(new MirrorTypesData(R.drawable.mirror9, "M-6", 2, "horizontalinverted"));
		list.add(new MirrorTypesData(R.drawable.mirror8, "M-7", 2, "simple"));
		list.add(new MirrorTypesData(R.drawable.mirror7, "M-8", 2, "horizontalsimple"));
		list.add(new MirrorTypesData(R.drawable.mirror6, "M-9", 4, "simple"));
		list.add(new MirrorTypesData(R.drawable.mirror5, "M-10", 4, "away"));
		list.add(new MirrorTypesData(R.drawable.mirror4, "M-11", 4, "inward"));
		list.add(new MirrorTypesData(R.drawable.mirror3, "M-12", 4, "awayflipped"));
		list.add(new MirrorTypesData(R.drawable.mirror2, "M-13", 4, "inwardflipped"));
		list.add(new MirrorTypesData(R.drawable.mirror1, "M-14", 9, "simple"));

	}

	public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only decode returns no pixels; it just fills outWidth and outHeight.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		originalwidth = options.outWidth;
		originalheight = options.outHeight;
		// A square image counts as not width-high.
		if (originalwidth > originalheight) {
			widthHigh = true;
		} else {
			widthHigh = false;
		}

		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Picks a power-of-two divisor that doubles while both halved sides, divided by it, still
	 * exceed the request. For a 4000x3000 image and a 1000x1000 request the halves are 2000 and
	 * 1500; at 1 both exceed 1000, so the divisor becomes 2; at 2 the width half is 1000, not
	 * above 1000, so 2 is returned and the decode is 2000x1500.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		// An image that already fits within the request keeps a sample size of 1.
		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;
			while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
		}

		Log.i("decode", "insample size: " + inSampleSize);
		return inSampleSize;
	}

	public static String saveTemp(Bitmap mBitmap) {

		File mFolder = new File(Environment.getExternalStorageDirectory() + "/editor/");

		if (!mFolder.exists()) {
			// The result of mkdirs is not checked; a failure shows up when the stream is opened
			// below.
			mFolder.mkdirs();
		}

		// The fixed name means each call overwrites the previous temporary file.
		String s = "temp.png";
		File f = new File(Environment.getExternalStorageDirectory() + "/editor/" + s);

		try (OutputStream fOut = new FileOutputStream(f)) {
			// PNG is lossless, so Android ignores the quality value of 85.
			mBitmap.compress(Bitmap.CompressFormat.PNG, 85, fOut);
			fOut.flush();

		} catch (Exception e) {
			e.printStackTrace();
			// Callers get null instead of a path when writing fails, so they must check for it.
			return null;
		}

		return (Environment.getExternalStorageDirectory() + "/editor/" + s);
	}

}
