package com.example.mirroreffects.Helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows its bitmap whole, scaled to fit the view and keeping its proportions.
 */
public class ScaleImageView extends ImageView {

	public ScaleImageView(Context context, boolean zoom) {
		super(context);
		fitWhole();
	}

	public ScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		fitWhole();
	}

	private void fitWhole() {
		setScaleType(ScaleType.FIT_CENTER);
		setAdjustViewBounds(true);
	}
}
