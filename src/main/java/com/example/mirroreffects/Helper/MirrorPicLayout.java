/*
 * Builds mirror-effect previews by turning one bitmap into flipped and tiled copies and placing
 * them, inside scroll views, in the supplied container layout. setMirror is the entry point: it
 * matches the mirror count and substrings of the orientation string and calls one or more builder
 * methods. Each builder clears the container before adding its own views, so the last matching
 * call decides what is shown. The builders share flip and the combine helpers for the bitmaps, and
 * the fields c, mainLayout, swidth, sheight and cs. SetLayout runs setMirror from an AsyncTask's
 * completion callback.
 */
package com.example.mirroreffects.Helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.bramerel.mirroreffects.twincamera.ChooseStyleMu;
import com.bramerel.mirroreffects.twincamera.R;

public class MirrorPicLayout {

	/**
	 * Container that every builder clears and refills; it is the picLayout passed to the
	 * constructor.
	 */
	RelativeLayout mainLayout;
	RelativeLayout holder;
	Context c;
	static final int FLIP_VERTICAL = 1;
	static final int FLIP_HORIZONTAL = 2;
	Bitmap horizontallyflipped;
	RelativeLayout.LayoutParams mainparams;
	ImageView picHolder;
	/**
	 * Both sizes are read once per instance from ChooseStyleMu's static screen size. sheight
	 * starts at two thirds of the screen height (1920 gives 1280). The builders lower it to the
	 * picture height but never raise it, so a later call with a taller picture keeps the smaller
	 * value.
	 */
	int swidth = ChooseStyleMu.screenWidth;
	int sheight =(int) (ChooseStyleMu.screenHeight / 1.5);
	/**
	 * Last bitmap built by combineTwoImages; combineThreeImages uses a local of the same name and
	 * leaves this field alone.
	 */
	Bitmap cs = null;

	/**
	 * Gives the container full width and content height and places it below the view with id
	 * optionView. That rule only applies if picLayout's parent is a RelativeLayout holding that
	 * view.
	 */
	public MirrorPicLayout(Context con, RelativeLayout picLayout, ImageView iv) {
		c = con;
		mainLayout = picLayout;
		picHolder = iv;
		holder = new RelativeLayout(con);
		mainparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		mainparams.addRule(RelativeLayout.BELOW, R.id.optionView);
		mainLayout.setLayoutParams(mainparams);
	}

	/**
	 * The checks are independent ifs on substrings, so one string can match several of them. For 2
	 * mirrors, 'horizontalaway' also contains 'away', so mirrorTwoImageVertical runs first and
	 * mirrorTwoImageHorizontal then replaces its views. With 4 mirrors, 'inwardflipped' runs
	 * mirrorFourImageHorizontal and then mirrorFourImageFlipped. A count other than 2, 4 or 9, or
	 * a string matching nothing, leaves the container unchanged; Orientation must not be null.
	 */
	public void setMirror(int numOfMirror, String Orientation,
			Bitmap picture) {
		Log.i("setMirror", "set Mirror called");
		if (numOfMirror == 2 && Orientation.contains("inward")) {
			mirrorTwoImageVertical(picture, Orientation);
		}
		if (numOfMirror == 2 && Orientation.contains("away")) {
			mirrorTwoImageVertical(picture, Orientation);
		}
		if (numOfMirror == 2 && Orientation.contains("horizontalaway")) {
			mirrorTwoImageHorizontal(picture, Orientation);
		}
		if (numOfMirror == 2 && Orientation.contains("horizontalinward")) {
			mirrorTwoImageHorizontal(picture, Orientation);
		}
		if (numOfMirror == 2 && Orientation.contains("inverted")) {
			mirrorTwoImageVertical(picture, Orientation);
		}
		if (numOfMirror == 2 && Orientation.contains("horizontalinverted")) {
			mirrorTwoImageHorizontal(picture, Orientation);
		}
		if (numOfMirror == 2 && Orientation.contains("simple")) {
			mirrorTwoImageVertical(picture, Orientation);
		}
		if (numOfMirror == 2 && Orientation.contains("horizontalsimple")) {
			mirrorTwoImageHorizontal(picture, Orientation);
		}
		if (numOfMirror == 4 && Orientation.contains("away")) {
			mirrorFourImageHorizontal(picture, Orientation);
		}
		if (numOfMirror == 4 && Orientation.contains("inward")) {
			mirrorFourImageHorizontal(picture, Orientation);
		}
		if (numOfMirror == 4 && Orientation.contains("simple")) {
			mirrorFourImageHorizontal(picture, Orientation);
		}
		if (numOfMirror == 4 && Orientation.contains("inwardflipped")) {
			mirrorFourImageFlipped(picture, Orientation);
		}
		if (numOfMirror == 4 && Orientation.contains("awayflipped")) {
			mirrorFourImageFlipped(picture, Orientation);
		}
		// Nine mirrors go through mirrorFourImageFlipped, whose 'simple' case tiles three copies
		// across and stacks three rows.
		if (numOfMirror == 9 && Orientation.contains("simple")) {
			mirrorFourImageFlipped(picture, Orientation);
		}
	}

	/**
	 * Combine two images side by side
	 */
	public Bitmap combineTwoImages(Bitmap c, Bitmap s) {
		// The output is twice c's width at c's height, with s drawn from the midpoint; a 300x400 c
		// gives 600x400 with s starting at x=300. s is expected to match c's size: a larger s is
		// clipped and a smaller one leaves transparent pixels. The result is also kept in the
		// field cs.
		int width = c.getWidth() * 2;
		int height = c.getHeight();
		Log.i("Mirror", "in method combine pic height :" + s.getHeight()
				+ " flipped pic width :" + s.getWidth());
		cs = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas comboImage = new Canvas(cs);
		comboImage.drawBitmap(c, 0f, 0f, null);
		comboImage.drawBitmap(s, width / 2, 0f, null);
		return cs;
	}

	/**
	 *             vertical mirror for two images
	 */
	public void mirrorTwoImageVertical(Bitmap picture, final String Orientation) {
		Log.i("Picture", "width and height : " + picture.getWidth() + " "
				+ picture.getHeight());
		Bitmap flippedPic;
		// 'inverted' pairs the picture with an upside-down copy; every other orientation pairs it
		// with its left-right mirror.
		if (Orientation.contains("inverted")) {
			Log.i("MirrorPic", " in module inverted of two Mirror");
			flippedPic = MirrorPicLayout.flip(picture, FLIP_VERTICAL);
		} else {
			flippedPic = MirrorPicLayout.flip(picture, FLIP_HORIZONTAL);
		}

		Log.i("Mirror", "original pic height :" + picture.getHeight()
				+ " original pic width :" + picture.getWidth());
		Log.i("Mirror", "flipped pic height :" + flippedPic.getHeight()
				+ " flipped pic width :" + flippedPic.getWidth());
		cs = combineTwoImages(picture, flippedPic);
		// Each half is half the screen wide and sheight tall, so the two scroll views side by side
		// span the screen width.
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				swidth / 2, sheight);
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				swidth / 2, sheight);
		final HorizontalScrollView sv = new HorizontalScrollView(c);
		// The id lets params place sv1 to the right of sv through RIGHT_OF.
		sv.setId(1);
		sv.setBackgroundColor(android.R.color.black);
		sv.setLayoutParams(param);
		sv.setVerticalScrollBarEnabled(false);
		sv.setHorizontalScrollBarEnabled(false);
		sv.setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
		final HorizontalScrollView sv1 = new HorizontalScrollView(c);
		sv1.setLayoutParams(params);
		sv1.setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
		sv1.setVerticalScrollBarEnabled(false);
		sv1.setHorizontalScrollBarEnabled(false);
		// Posting makes the scrolls run after this method has added the image views. sv always
		// goes to its right end. For 'inverted', the first if and then the else both run, so sv1
		// gets a right and then a left scroll request.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				sv.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
				if (Orientation.contains("inverted"))
					sv1.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
				if (Orientation.contains("simple"))
					sv1.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
				else
					sv1.fullScroll(HorizontalScrollView.FOCUS_LEFT);
			}
		}, 100L);

		// Both image views share this size: sv's width (half the screen) and the parent's full
		// height. The bitmap is set as a background, so it is stretched to these bounds.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				new LinearLayout.LayoutParams(
						sv.getLayoutParams().width,
						android.view.ViewGroup.LayoutParams.MATCH_PARENT));
		ImageView imv = new ImageView(c);
		imv.setLayoutParams(lp);
		ImageView imv1 = new ImageView(c);
		imv1.setLayoutParams(lp);
		if (Orientation.contains("simple")) {
			imv.setBackgroundDrawable(new BitmapDrawable(picture));
			imv1.setBackgroundDrawable(new BitmapDrawable(picture));
		}

		// Later ifs overwrite earlier ones: 'inward' puts the flipped copy on the left and the
		// original on the right, 'away' the reverse.
		if (Orientation.contains("inverted")) {
			imv.setBackgroundDrawable(new BitmapDrawable(picture));
			imv1.setBackgroundDrawable(new BitmapDrawable(flippedPic));
		}

		if (Orientation.contains("away")) {
			imv.setBackgroundDrawable(new BitmapDrawable(picture));
			imv1.setBackgroundDrawable(new BitmapDrawable(flippedPic));
		}
		if (Orientation.contains("inward")) {
			imv1.setBackgroundDrawable(new BitmapDrawable(picture));
			imv.setBackgroundDrawable(new BitmapDrawable(flippedPic));
		}
		Log.i("Layout", "swidth : " + swidth);
		param.addRule(RelativeLayout.BELOW, R.id.optionView);
		params.addRule(RelativeLayout.RIGHT_OF, sv.getId());
		mainLayout.setDrawingCacheEnabled(true);
		// Clearing first makes repeated calls replace the preview instead of adding to it.
		mainLayout.removeAllViewsInLayout();
		sv.addView(imv);
		sv1.addView(imv1);
		mainLayout.addView(sv, param);
		mainLayout.addView(sv1, params);
		

	}

	/**
	 * flips the bitmap
	 */
	public static Bitmap flip(Bitmap src, int type) {
		// create new matrix object
		Matrix matrix = new Matrix();
		// A -1 scale on one axis mirrors the image across that axis. createBitmap then returns a
		// new bitmap of the same size (300x400 stays 300x400). Any type other than the two
		// constants returns null.
		if (type == FLIP_VERTICAL) {
			// if vertical flip
			matrix.preScale(1.0f, -1.0f);
		} else if (type == FLIP_HORIZONTAL) {
			// if horizontal flip
			matrix.preScale(-1.0f, 1.0f);
		} else {
			// if type of flip in unknown
			return null;
		}
		// return transformed image
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(),
				matrix, true);
	}

	/**
	 * Cuts the largest centred square. For 800x600 the x offset is 400-300=100, giving the middle
	 * 600x600. For 600x800 the y offset is 100 instead, and a square input keeps its full area.
	 */
	public Bitmap cropBitmap(Bitmap srcBmp) {
		Bitmap dstBmp;
		if (srcBmp.getWidth() >= srcBmp.getHeight()) {
			dstBmp = Bitmap.createBitmap(srcBmp, srcBmp.getWidth() / 2
					- srcBmp.getHeight() / 2, 0, srcBmp.getHeight(),
					srcBmp.getHeight());
		} else {
			dstBmp = Bitmap.createBitmap(srcBmp, 0, srcBmp.getHeight() / 2
					- srcBmp.getWidth() / 2, srcBmp.getWidth(),
					srcBmp.getWidth());
		}
		return dstBmp;
	}

	/**************************************************************************
	 * for horizontal mirror effect
	 * *********************************************************************
	 **/
	public void mirrorTwoImageHorizontal(Bitmap picture, final String Orientation) {
		Bitmap flippedPic;
		// The flip is vertical here, so 'away' and 'inward' stack the picture with an upside-down
		// copy above or below.
		flippedPic = MirrorPicLayout.flip(picture, FLIP_VERTICAL);
		Log.i("Mirror", "original pic height :" + picture.getHeight()
				+ " original pic width :" + picture.getWidth());
		Log.i("Mirror", "flipped pic height :" + flippedPic.getHeight()
				+ " flipped pic width :" + flippedPic.getWidth());
		cs = combineTwoImages(picture, flippedPic);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		final ScrollView sv = new ScrollView(c);
		sv.setId(1);
		final ScrollView sv1 = new ScrollView(c);
		sv.setVerticalScrollBarEnabled(false);
		sv.setHorizontalScrollBarEnabled(false);
		sv.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
		sv1.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
		sv1.setVerticalScrollBarEnabled(false);
		sv1.setHorizontalScrollBarEnabled(false);
		Log.i("Horizone", "picture width : " + picture.getWidth());
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// sv goes to its bottom; sv1 also goes to its bottom for 'horizontalsimple',
				// otherwise to its top.
				sv.fullScroll(View.FOCUS_DOWN);
				if (Orientation.contains("simple"))
					sv1.fullScroll(View.FOCUS_DOWN);
				else
					sv1.fullScroll(View.FOCUS_UP);
			}
		}, 100L);

		ImageView imv = new ImageView(c);
		imv.setLayoutParams(lp);
		ImageView imv1 = new ImageView(c);
		imv1.setLayoutParams(lp);
		imv1.setScaleType(ImageView.ScaleType.FIT_CENTER);

		if (Orientation.contains("horizontalsimple")) {
			imv.setBackgroundDrawable(new BitmapDrawable(picture));
			imv1.setBackgroundDrawable(new BitmapDrawable(picture));
		}
		// The inverted case rotates the original 180 degrees instead of using flippedPic, which
		// also mirrors it left to right.
		if (Orientation.contains("horizontalinverted")) {
			imv.setBackgroundDrawable(new BitmapDrawable(picture));
			imv1.setBackgroundDrawable(new BitmapDrawable(picture));
			imv1.setRotation(180);
		}
		
		if (Orientation.contains("horizontalaway")) {
			imv.setBackgroundDrawable(new BitmapDrawable(picture));
			imv1.setBackgroundDrawable(new BitmapDrawable(flippedPic));
		}
		if (Orientation.contains("horizontalinward")) {
			imv.setBackgroundDrawable(new BitmapDrawable(flippedPic));
			imv1.setBackgroundDrawable(new BitmapDrawable(picture));
		}
		sv.addView(imv);
		sv1.addView(imv1);
		// Clamps sheight to the picture height, and the field keeps the lower value. With sheight
		// 1280 and a 900 pixel tall picture, sheight becomes 900 and each stacked view is 450
		// tall.
		if (picture.getHeight() < sheight) {
			sheight = picture.getHeight();
		}
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, sheight / 2);
		param.addRule(RelativeLayout.BELOW, R.id.optionView);
		param.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, sheight / 2);
		// Stacks sv1 directly under sv, both centred horizontally.
		params.addRule(RelativeLayout.BELOW, sv.getId());
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mainLayout.setDrawingCacheEnabled(true);
		mainLayout.removeAllViewsInLayout();
		mainLayout.addView(sv, param);
		mainLayout.addView(sv1, params);
	}

	/*********************************** call of four image ************/
	public void mirrorFourImageHorizontal(Bitmap picture, String Orientation) {
		Log.i("MirrorPic", " mirrorFourHorizontal called ");
		Bitmap straightCombinedPic;
		Bitmap FlippedCominedPic = null;
		Bitmap simple = null;
		// For 'simple' the strip is two unflipped copies. Its flip is overwritten in the else
		// below, since 'simple' does not contain 'inward'.
		if (Orientation.contains("simple")) {
			Log.i("MirrorPic", " mirrorFourHorizontal called in simple module ");
			simple = combineTwoImages(picture, picture);
			FlippedCominedPic = MirrorPicLayout.flip(simple, FLIP_VERTICAL);
		}
		// Each strip is the picture beside its left-right mirror, with the mirror first for
		// 'inward'. FlippedCominedPic is that strip upside-down, and the two rows together show
		// four tiles. A 300x400 picture gives 600x400 strips.
		if (Orientation.contains("inward")) {
			Bitmap flippedPic;
			flippedPic = MirrorPicLayout.flip(picture, FLIP_HORIZONTAL);
			straightCombinedPic = combineTwoImages(flippedPic, picture);
			FlippedCominedPic = MirrorPicLayout.flip(straightCombinedPic,
					FLIP_VERTICAL);
		} else {
			Bitmap flippedPic;
			flippedPic = MirrorPicLayout.flip(picture, FLIP_HORIZONTAL);
			straightCombinedPic = combineTwoImages(picture, flippedPic);
			FlippedCominedPic = MirrorPicLayout.flip(straightCombinedPic,
					FLIP_VERTICAL);

			Log.i("Mirror", "original pic height :" + picture.getHeight()
					+ " original pic width :" + picture.getWidth());
			Log.i("Mirror", "flipped pic height :" + flippedPic.getHeight()
					+ " flipped pic width :" + flippedPic.getWidth());

		}
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		final ScrollView sv = new ScrollView(c);
		sv.setId(1);
		final ScrollView sv1 = new ScrollView(c);
		sv.setVerticalScrollBarEnabled(false);
		sv.setHorizontalScrollBarEnabled(false);
		sv.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
		sv1.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
		sv1.setVerticalScrollBarEnabled(false);
		sv1.setHorizontalScrollBarEnabled(false);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// The top view shows its bottom end and the lower view its top end.
				sv.fullScroll(View.FOCUS_DOWN);
				sv1.fullScroll(View.FOCUS_UP);
			}
		}, 100L);
		ImageView imv = new ImageView(c);
		imv.setLayoutParams(lp);
		ImageView imv1 = new ImageView(c);
		imv1.setLayoutParams(lp);
		imv1.setScaleType(ImageView.ScaleType.FIT_CENTER);
		if (Orientation.contains("simple")) {
			imv.setBackgroundDrawable(new BitmapDrawable(simple));
			imv1.setBackgroundDrawable(new BitmapDrawable(simple));
		}
		// 'awayflipped' also contains 'away', so it takes this branch: straight strip on top,
		// flipped strip below.
		if (Orientation.contains("away")) {
			imv.setBackgroundDrawable(new BitmapDrawable(straightCombinedPic));
			imv1.setBackgroundDrawable(new BitmapDrawable(FlippedCominedPic));
		}
		if (Orientation.contains("inward")) {
			imv.setBackgroundDrawable(new BitmapDrawable(FlippedCominedPic));
			imv1.setBackgroundDrawable(new BitmapDrawable(straightCombinedPic));
		}
		if (Orientation == "inwardflipped") {
			imv.setBackgroundDrawable(new BitmapDrawable(FlippedCominedPic));
			imv1.setBackgroundDrawable(new BitmapDrawable(straightCombinedPic));
		}
		sv.addView(imv);
		sv1.addView(imv1);
		// Same one-way clamp of sheight as in the two-image horizontal layout; each row is
		// sheight/2 tall.
		if (picture.getHeight() < sheight) {
			sheight = picture.getHeight();
		}
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, sheight / 2);
		param.addRule(RelativeLayout.BELOW, R.id.optionView);
		param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, sheight / 2);
		params.addRule(RelativeLayout.BELOW, sv.getId());
		params.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
		mainLayout.setDrawingCacheEnabled(true);
		mainLayout.removeAllViewsInLayout();
		mainLayout.addView(sv, param);
		mainLayout.addView(sv1, params);
	}

	/*************************** mirror four image flipped *********************/
	public void mirrorFourImageFlipped(Bitmap picture, final String Orientation) {
		Log.i("MirrorPic", " mirrorFourFlipped called ");
		Bitmap simple = null;
		Bitmap FlippedCominedPic = null;
		Bitmap straightCombinedPic = null;
		Bitmap aFlippedCominedPic = null;
		Bitmap straightAwayFlipped = null;
		// 'simple' uses a strip of three unflipped copies (a 300 wide picture gives 900); the
		// views below show only simple itself.
		if (Orientation.contains("simple")) {
			Log.i("MirrorPic", " mirrorFourHorizontal called in simple module ");
			simple = combineThreeImages(picture);
			FlippedCominedPic = MirrorPicLayout.flip(simple, FLIP_VERTICAL);
		}
		// 'awayflipped' puts the mirror on the left and 'inwardflipped' puts it on the right. Each
		// fills its own variables so the matching background block below uses its own pair.
		if (Orientation.contains("awayflipped")) {
			Bitmap flippedPic;
			flippedPic = MirrorPicLayout.flip(picture, FLIP_HORIZONTAL);
			straightAwayFlipped = combineTwoImages(flippedPic, picture);
			aFlippedCominedPic = MirrorPicLayout.flip(straightAwayFlipped,
					FLIP_VERTICAL);
		}
		if (Orientation.contains("inwardflipped")) {
			Bitmap flippedPic;
			flippedPic = MirrorPicLayout.flip(picture, FLIP_HORIZONTAL);
			straightCombinedPic = combineTwoImages(picture, flippedPic);
			FlippedCominedPic = MirrorPicLayout.flip(straightCombinedPic,
					FLIP_VERTICAL);
		}
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		final ScrollView sv = new ScrollView(c);
		sv.setId(1);
		final ScrollView sv1 = new ScrollView(c);
		// Ids 1 and 2 let params and params1 chain the rows downward with BELOW.
		sv1.setId(2);
		// The third scroll view is only attached for 'simple'.
		final ScrollView sv2 = new ScrollView(c);
		sv.setVerticalScrollBarEnabled(false);
		sv.setHorizontalScrollBarEnabled(false);
		sv.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
		sv1.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
		sv1.setVerticalScrollBarEnabled(false);
		sv1.setHorizontalScrollBarEnabled(false);
		sv2.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
		sv2.setVerticalScrollBarEnabled(false);
		sv2.setHorizontalScrollBarEnabled(false);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// sv1 always ends at its top. In 'simple' all three views go to the top; otherwise
				// sv goes to its bottom.
				if (Orientation.contains("simple")) {
					sv.fullScroll(View.FOCUS_UP);
					sv1.fullScroll(View.FOCUS_UP);
					sv2.fullScroll(View.FOCUS_UP);
				} else {
					sv.fullScroll(View.FOCUS_DOWN);
				}
				sv1.fullScroll(View.FOCUS_UP);
			}
		}, 100L);
		ImageView imv = new ImageView(c);
		imv.setLayoutParams(lp);
		ImageView imv1 = new ImageView(c);
		imv1.setLayoutParams(lp);
		ImageView imv2 = new ImageView(c);
		imv2.setLayoutParams(lp);
		imv1.setScaleType(ImageView.ScaleType.FIT_CENTER);
		if (Orientation.contains("simple")) {
			imv.setBackgroundDrawable(new BitmapDrawable(simple));
			imv1.setBackgroundDrawable(new BitmapDrawable(simple));
			imv2.setBackgroundDrawable(new BitmapDrawable(simple));
		}
		// 'inwardflipped' matches this 'inward' check.
		if (Orientation.contains("inward")) {
			imv.setBackgroundDrawable(new BitmapDrawable(FlippedCominedPic));
			imv1.setBackgroundDrawable(new BitmapDrawable(straightCombinedPic));
		}
		if (Orientation.contains("awayflipped")) {
			imv.setBackgroundDrawable(new BitmapDrawable(straightAwayFlipped));
			imv1.setBackgroundDrawable(new BitmapDrawable(aFlippedCominedPic));
		}
		sv.addView(imv);
		sv1.addView(imv1);
		if (Orientation.contains("simple")) {
			sv2.addView(imv2);
		}
		if (picture.getHeight() < sheight)
			sheight = picture.getHeight();
		// 'simple' stacks three rows, each sheight/3 tall (900 gives 300). Other orientations
		// stack two rows at sheight/2.
		if (Orientation.contains("simple")) {
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, sheight / 3);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, sheight / 3);
			params.addRule(RelativeLayout.BELOW, sv.getId());

			RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, sheight / 3);
			params1.addRule(RelativeLayout.BELOW, sv1.getId());
			mainLayout.setDrawingCacheEnabled(true);
			mainLayout.removeAllViewsInLayout();
			mainLayout.addView(sv, param);
			mainLayout.addView(sv1, params);
			mainLayout.addView(sv2, params1);
		} else {
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, sheight / 2);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, sheight / 2);
			params.addRule(RelativeLayout.BELOW, sv.getId());
			mainLayout.setDrawingCacheEnabled(true);
			mainLayout.removeAllViewsInLayout();
			mainLayout.addView(sv, param);
			mainLayout.addView(sv1, params);
		}

	}

	/**
	 * combine three copies of the image left to right
	 */
	public Bitmap combineThreeImages(Bitmap c) {
		// Returns a new bitmap three times as wide as c, with copies at x = 0, w and 2w; a 200x300
		// input gives 600x300.
		int width = c.getWidth() * 3;
		int height = c.getHeight();
		Bitmap cs = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas comboImage = new Canvas(cs);
		comboImage.drawBitmap(c, 0f, 0f, null);
		comboImage.drawBitmap(c, c.getWidth(), 0f, null);
		comboImage.drawBitmap(c, c.getWidth() * 2, 0f, null);
		return cs;
	}

	/**
	 * Inner class, so onPostExecute can call the enclosing instance's setMirror. doInBackground
	 * does nothing, so running the task only defers the layout work to the UI thread until the
	 * task completes.
	 */
	public class SetLayout extends AsyncTask<Void, Void, Void> {
		int numOfMirror;
		String Orientation;
		Bitmap picture;

		public SetLayout(int numOfmirror, String orien, Bitmap pic) {
			numOfMirror = numOfmirror;
			Orientation = orien;
			picture = pic;
		}

		protected Void doInBackground(Void... arg0) {

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			setMirror(numOfMirror, Orientation, picture);
		}
	}
}
