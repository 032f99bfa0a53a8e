/*
 * Checks that tapping the first effect blends a texture over the photo, shows the result, and
 * passes the same pixels to ShareActivityMu on save.
 */
package com.bramerel.mirroreffects.twincamera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EffectsActivityMuTest {

	@Test
	public void tappedTextureIsBlendedShownAndSaved() throws Exception {
		Bitmap photo = Photos.pattern(50, 40);
		String path = Photos.save(photo, "editor/temp.png", Bitmap.CompressFormat.PNG);
		EffectsActivityMu activity = Robolectric.buildActivity(EffectsActivityMu.class,
				new Intent().putExtra("image-path", path)).setup().get();
		((Gallery) activity.findViewById(R.id.effects_thumbs)).performItemClick(null, 0, 0);

		// The texture is stretched to the photo's 50x40 without filtering. Each colour channel is
		// blended with overlay, and alpha stays the photo's.
		Bitmap texture = Bitmap.createScaledBitmap(
				BitmapFactory.decodeResource(activity.getResources(), R.drawable.leak01), 50, 40, false);
		Bitmap expected = Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 50; x++) {
			for (int y = 0; y < 40; y++) {
				int a = photo.getPixel(x, y), b = texture.getPixel(x, y);
				expected.setPixel(x, y, Color.argb(Color.alpha(a), overlay(Color.red(a), Color.red(b)),
						overlay(Color.green(a), Color.green(b)), overlay(Color.blue(a), Color.blue(b))));
			}
		}
		RelativeLayout layout = (RelativeLayout) activity.findViewById(R.id.main_layout);
		// The blended picture is expected in the layout's last child.
		ImageView shown = (ImageView) layout.getChildAt(layout.getChildCount() - 1);
		Photos.assertSamePixels(expected, ((BitmapDrawable) shown.getDrawable()).getBitmap());

		activity.findViewById(R.id.save_ov).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShareActivityMu.class.getName(), next.getComponent().getClassName());
		Photos.assertSamePixels(expected, BitmapFactory.decodeFile(next.getStringExtra("image-path")));
	}

	/** The overlay blend of b on a, mixed in at a quarter. */
	private static int overlay(float a, float b) {
		// Overlay darkens where a is below 128 and lightens above it. With a = 100 and b = 200,
		// blend is 2 * 100 * 200 / 255 = 156.9, and the result is 100 + 56.9 * 0.25 = 114.2, which
		// the cast truncates to 114.
		float blend = a < 128 ? 2 * a * b / 255 : 255 - 2 * (255 - a) * (255 - b) / 255;
		return (int) (a + (blend - a) * 0.25f);
	}
}
