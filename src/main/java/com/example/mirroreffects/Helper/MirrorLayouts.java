/*
 * Builds mirror-effect images by flipping a bitmap with a Matrix and drawing copies side by side
 * or stacked onto new ARGB_8888 canvases. setMirror picks a composition from a layout count (2, 4
 * or 9) and an option string. It chains flip with the combine helpers and returns the input
 * unchanged when no case matches. Each step allocates a new bitmap and leaves its inputs as they
 * were.
 */
package com.example.mirroreffects.Helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Log;

public class MirrorLayouts {

	/**
	 * FLIP_VERTICAL scales y by -1, turning the image upside down; FLIP_HORIZONTAL scales x by -1,
	 * mirroring it left to right.
	 */
	private static final int FLIP_VERTICAL = 0;
	private static final int FLIP_HORIZONTAL = 1;

	String type;

	public Bitmap setMirror(int mirrorLayout, String option, Bitmap finalPic) {

		Log.i("setMirror", "set Mirror called");
		// option must be non-null, since equals is called on it for every branch tested.
		if (mirrorLayout == 2 && option.equals("inward")) {

			// A mirrored copy goes on the left and the original on the right, which doubles the
			// width.
			Bitmap flippedImage = flip(finalPic, FLIP_HORIZONTAL);
			finalPic = combineTwoImages(flippedImage, finalPic);

		} else if (mirrorLayout == 2 && option.equals("away")) {

			Bitmap flippedImage = flip(finalPic, FLIP_HORIZONTAL);
			finalPic = combineTwoImages(finalPic, flippedImage);
		}

		else if (mirrorLayout == 2 && option.equals("horizontalaway")) {

			// An upside-down copy goes on top with the original below it, which doubles the
			// height.
			Bitmap flippedImage = flip(finalPic, FLIP_VERTICAL);

			finalPic = combineVerticalImages(flippedImage, finalPic);

		}

		else if (mirrorLayout == 2 && option.equals("horizontalinward")) {

			Bitmap flippedImage = flip(finalPic, FLIP_VERTICAL);

			finalPic = combineVerticalImages(finalPic, flippedImage);

		}

		else if (mirrorLayout == 2 && option.equals("inverted")) {

			// The original sits on the left and an upside-down copy on the right.
			Bitmap flippedImage = flip(finalPic, FLIP_VERTICAL);
			finalPic = combineTwoImages(finalPic, flippedImage);

		}

		else if (mirrorLayout == 2 && option.equals("horizontalinverted")) {

			// Flipping on both axes amounts to a 180-degree rotation, which is stacked below the
			// original.
			Bitmap flippedImage = flip(finalPic, FLIP_HORIZONTAL);
			Bitmap againflipped = flip(flippedImage, FLIP_VERTICAL);

			finalPic = combineVerticalImages(finalPic, againflipped);
		}

		else if (mirrorLayout == 2 && option.equals("simple")) {

			finalPic = combineTwoImages(finalPic, finalPic);

		}

		else if (mirrorLayout == 2 && option.equals("horizontalsimple")) {

			finalPic = combineVerticalImages(finalPic, finalPic);

		}

		else if (mirrorLayout == 4 && option.equals("away")) {

			// Builds a 2x2 grid. The top row is the original beside its mirror, and the bottom row
			// is that row turned upside down, so a 500x400 input yields 1000x800.
			Bitmap c1 = null, cs = null, s = null;

			s = flip(finalPic, FLIP_HORIZONTAL);

			c1 = combineTwoImages(finalPic, s);

			cs = flip(c1, FLIP_VERTICAL);

			finalPic = combineVerticalImages(c1, cs);

		}

		else if (mirrorLayout == 4 && option.equals("inward")) {

			Bitmap flippedImage1 = flip(finalPic, FLIP_HORIZONTAL);

			Bitmap combinedImage1 = combineTwoImages(flippedImage1, finalPic);

			Bitmap c1 = flip(combinedImage1, FLIP_VERTICAL);

			finalPic = combineVerticalImages(c1, combinedImage1);

		} else if (mirrorLayout == 4 && option.equals("simple")) {

			Bitmap cs = null, s = null;

			s = finalPic;

			Bitmap c1 = combineTwoImages(finalPic, s);

			cs = c1;

			finalPic = combineVerticalImages(c1, cs);

		} else if (mirrorLayout == 4 && option.equals("inwardflipped")) {

			Bitmap c1 = null, cs = null, s = null;

			s = flip(finalPic, FLIP_HORIZONTAL);

			c1 = combineTwoImages(finalPic, s);

			cs = flip(c1, FLIP_VERTICAL);

			// The same rows as "away", but the upside-down row goes on top.
			finalPic = combineVerticalImages(cs, c1);

		} else if (mirrorLayout == 4 && option.equals("awayflipped")) {

			Bitmap flippedImage = flip(finalPic, FLIP_HORIZONTAL);

			Bitmap combinedImage = combineTwoImages(flippedImage, finalPic);

			Bitmap c1 = flip(combinedImage, FLIP_VERTICAL);

			// The top row is the mirror beside the original, with its upside-down copy beneath.
			finalPic = combineVerticalImages(combinedImage, c1);
		} else if (mirrorLayout == 9 && option.equals("simple")) {

			// 3x3 grid: one row of three, then stacked three times
			Bitmap c = combineThreeImages(finalPic);

			// Three copies across and then three down; a 300x200 input becomes 900x600, which uses
			// nine times the input's pixel memory.
			finalPic = combineVerticalThree(c);

		}

		return finalPic;
	}

	/**
	 * The canvas is sized from c alone and s is drawn at y equal to c's height. Both are therefore
	 * expected to share dimensions, and any part of s beyond the canvas is clipped.
	 */
	public Bitmap combineVerticalImages(Bitmap c, Bitmap s) {

		int width = c.getWidth();
		int height = c.getHeight() * 2;
		Log.i("Mirror", "in method combine pic height :" + s.getHeight() + " flipped pic width :" + s.getWidth());

		Bitmap cs = null;

		cs = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		Canvas comboImage = new Canvas(cs);

		comboImage.drawBitmap(c, 0f, 0f, null);
		comboImage.drawBitmap(s, 0f, height / 2, null);

		return cs;

	}

	public Bitmap combineVerticalThree(Bitmap c) {

		int width = c.getWidth();
		int height = c.getHeight() * 3;

		Bitmap cs = null;

		cs = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		Canvas comboImage = new Canvas(cs);

		comboImage.drawBitmap(c, 0f, 0f, null);
		comboImage.drawBitmap(c, 0f, height / 3, null);
		// height / 1.5f equals two thirds of the canvas height, which is the top of the third
		// copy; a 200-pixel-tall c gives 600 and an offset of 400.
		comboImage.drawBitmap(c, 0f, height / 1.5f, null);

		return cs;

	}

	/**
	 * The canvas is sized from c, and s starts at x equal to c's width; width / 2 is exact because
	 * width is c's width doubled.
	 */
	public Bitmap combineTwoImages(Bitmap c, Bitmap s) {

		int width = c.getWidth() * 2;
		int height = c.getHeight();

		Log.i("Mirror", "in method combine pic height :" + s.getHeight() + " flipped pic width :" + s.getWidth());

		Bitmap cs = null;

		cs = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		Canvas comboImage = new Canvas(cs);

		comboImage.drawBitmap(c, 0f, 0f, null);
		comboImage.drawBitmap(s, width / 2, 0f, null);

		return cs;

	}

	/**
	 * Any type other than the two constants returns null. createBitmap puts the mirrored pixels
	 * into a new bitmap of the same size, with filtering enabled.
	 */
	public static Bitmap flip(Bitmap src, int type) {
		Matrix matrix = new Matrix();

		if (type == FLIP_VERTICAL) {
			matrix.preScale(1.0f, -1.0f);
		}

		else if (type == FLIP_HORIZONTAL) {
			matrix.preScale(-1.0f, 1.0f);
		} else {

			return null;
		}

		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
	}

	/**
	 * The copies are placed at x = 0, c's width and twice c's width, which fills the tripled
	 * canvas exactly.
	 */
	public Bitmap combineThreeImages(Bitmap c) {

		int width = c.getWidth() * 3;
		int height = c.getHeight();

		Bitmap cs = null;

		cs = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		Canvas comboImage = new Canvas(cs);

		comboImage.drawBitmap(c, 0f, 0f, null);
		comboImage.drawBitmap(c, (c.getWidth()), 0f, null);
		comboImage.drawBitmap(c, c.getWidth() * 2, 0f, null);

		return cs;

	}

}
