/*
 * Supplies thumbnail views for a gallery-style list, drawn from one of three drawable-id arrays
 * chosen by an integer type given at construction. The constructor stores the type and points
 * gallery_array at the matching array. getCount and getView read gallery_array, while getItem
 * switches on type directly. Each view decodes its resource, scales it to 70 by 70 pixels and
 * sizes itself from the density and screen width read from static fields of ChooseStyleMu.
 */
package com.example.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.bramerel.mirroreffects.twincamera.ChooseStyleMu;
import com.bramerel.mirroreffects.twincamera.R;

public class GeneralAdapter extends BaseAdapter {

	int type;
	public GeneralAdapter(final Context c, final int type) {
		this.context = c;
		this.type = type;
		// Field initializers for the drawable arrays have already run when the constructor body
		// starts, so this call sees filled arrays.
		setgalleryResource(type);
	}

	public int getCount() {
		return gallery_array.length;
	}

	public int getItemViewType(final int position) {

		return super.getItemViewType(position);
	}

	public long getItemId(final int position) {
		return position;
	}

	public View getView(final int position, final View convertView, final ViewGroup parent) {

		// A recycled view is reused when the list passes one; the cast holds because this adapter
		// only ever returns ImageViews.
		ImageView imageview = (ImageView) convertView;
		if (imageview == null) {
			imageview = new ImageView(this.context);
		}

		if (ChooseStyleMu.dpi == 320) {
			imageview.setLayoutParams(new Gallery.LayoutParams(getPixel(40), getPixel(40)));
		}
		// This check runs after the one above, so any density of 320 or more ends up with a 70 by
		// 70 dp size.
		if ((ChooseStyleMu.dpi >= 320)) {
			imageview.setLayoutParams(new Gallery.LayoutParams(getPixel(70), getPixel(70)));
		} else {

			Log.d("check", "else part");
			// Below 320 the side is one sixth of screenWidth, treated as dp; for example a
			// screenWidth of 480 gives 80 dp before conversion.
			imageview.setLayoutParams(new Gallery.LayoutParams(getPixel(ChooseStyleMu.screenWidth / 6), getPixel(ChooseStyleMu.screenWidth / 6)));
		}

		// The resource is decoded and scaled again on every call; nothing is cached between calls.
		imageview.setImageBitmap(resize(gallery_array[position]));

		// The padding is 5 dp on the left, top and right, and none at the bottom.
		imageview.setPadding(getPixel(5), getPixel(5), getPixel(5), 0);
		return imageview;
	}

	/**
	 * Converts dp to pixels with the display metrics and truncates toward zero; at density 2.0, 70
	 * dp becomes 140 px.
	 */
	int getPixel(final float p) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, p, this.context.getResources().getDisplayMetrics());
	}

	private Context context;

	private void setgalleryResource(final int type) {
		if (type == 1) {
			gallery_array = new int[water_effect.length];
			// The array allocated on the line above is replaced, so gallery_array then refers to
			// the same array object as water_effect.
			gallery_array = water_effect;
		} else if (type == 2) {
			gallery_array = new int[blur_array.length];
			gallery_array = blur_array;
		} else if (type == 3) {
		} else if (type == 4) {

		} else if (type == 10) {

		} else if (type == 11) {
			gallery_array = new int[crop_array.length];
			gallery_array = crop_array;
		}

	}

	/**
	 * Returns the boxed drawable id for the position. Any type other than 2 or 11 falls back to
	 * water_effect.
	 */
	public Object getItem(final int position) {
		switch (this.type) {
		case 1:
			return water_effect[position];
		case 2:
			return blur_array[position];
		case 11:
			return crop_array[position];

		default:
			return water_effect[position];
		}
	}

	int[] gallery_array;
	int[] blur_array = { R.drawable.leak01, R.drawable.leak02, R.drawable.leak03, R.drawable.leak04, R.drawable.leak05, R.drawable.leak06, R.drawable.leak07, R.drawable.leak08,
			R.drawable.leak09, R.drawable.leak10, R.drawable.leak11, R.drawable.leak12, R.drawable.leak13, R.drawable.leak14, R.drawable.leak15, R.drawable.leak16, R.drawable.leak17,
			R.drawable.leak18, R.drawable.leak19, R.drawable.leak20, R.drawable.leak21, R.drawable.leak22, R.drawable.leak23, R.drawable.leak24, R.drawable.leak25, R.drawable.leak26,
			R.drawable.leak27, R.drawable.leak28, R.drawable.leak29, R.drawable.leak30, R.drawable.leak31, R.drawable.blureffect01, R.drawable.blureffect02, R.drawable.blureffect03,
			R.drawable.blureffect04, R.drawable.blureffect05, R.drawable.blureffect06, R.drawable.blureffect07, R.drawable.blureffect08, R.drawable.blureffect09, R.drawable.blureffect10,
			R.drawable.blureffect11, R.drawable.blureffect12, R.drawable.blureffect13, R.drawable.blureffect14, R.drawable.blureffect15, R.drawable.blureffect16, R.drawable.blureffect17,
			R.drawable.blureffect18, R.drawable.blureffect19, R.drawable.blureffect20, R.drawable.blureffect21, R.drawable.blureffect22

	};

	/* Crop Image Options */
	int[] crop_array = { R.drawable.original_normal, R.drawable.size_11, R.drawable.size_43, R.drawable.size_34, R.drawable.size_169, R.drawable.size_916

	};

	int[] water_effect = { R.drawable.water_effect_00, R.drawable.water_effect_01, R.drawable.water_effect_02, R.drawable.water_effect_03, R.drawable.water_effect_04,
			R.drawable.water_effect_05, R.drawable.water_effect_06, R.drawable.water_effect_07, R.drawable.water_effect_08, R.drawable.water_effect_09, R.drawable.water_effect_10,
			R.drawable.water_effect_11, R.drawable.water_effect_12, R.drawable.water_effect_13

	};

	/**
	 * Always yields 70 by 70 pixels without filtering, whatever size the view is laid out at.
	 */
	Bitmap resize(final int x) {
		final Bitmap b = BitmapFactory.decodeResource(context.getResources(), x);

		return Bitmap.createScaledBitmap(b, 70, 70, false);
	}
}
