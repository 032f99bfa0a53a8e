/*
 * Checks, under Robolectric, the crop screen: ChooseStyleMu turning an EXIF-rotated photo upright,
 * the ratio gallery reshaping the rectangle, dragging its edges and body, and saving a turned crop
 * on to MirrorFromPicMu or refusing without storage. Most tests use a 60x40 PNG pattern so pixels
 * survive exactly, while the JPEG in the first test is checked with colour margins.
 */
package com.bramerel.mirroreffects.twincamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.example.mirroreffects.Crop.CropImage;
import com.example.mirroreffects.Crop.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CropImageTest {

	@Test
	public void chooseStyleHandsTheCropScreenAnUprightPhoto() throws Exception {
		Bitmap landscape = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		landscape.eraseColor(Color.BLUE);
		for (int x = 0; x < 20; x++) {
			for (int y = 0; y < 20; y++) {
				landscape.setPixel(x, y, Color.RED);
			}
		}
		String path = Photos.save(landscape, "DCIM/exif.jpg", Bitmap.CompressFormat.JPEG);
		ExifInterface exif = new ExifInterface(path);
		// EXIF orientation 6 means the stored image must be turned 90 degrees clockwise to stand
		// upright, so the 40x20 picture should arrive as 20x40.
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
		exif.saveAttributes();

		ChooseStyleMu choose = Robolectric.buildActivity(ChooseStyleMu.class,
				new Intent().putExtra(ChooseStyleMu.IMAGE_PATH, path)).setup().get();
		Intent crop = shadowOf(choose).getNextStartedActivity();
		assertEquals(CropImage.class.getName(), crop.getComponent().getClassName());
		assertTrue(choose.isFinishing());
		Bitmap upright = BitmapFactory.decodeFile(crop.getStringExtra(ChooseStyleMu.IMAGE_PATH));
		assertEquals(20, upright.getWidth());
		assertEquals(40, upright.getHeight());
		// the left of the landscape, red, is now on top
		assertTrue(Color.red(upright.getPixel(10, 5)) > 200 && Color.blue(upright.getPixel(10, 5)) < 60);
		assertTrue(Color.blue(upright.getPixel(10, 35)) > 200 && Color.red(upright.getPixel(10, 35)) < 60);

		CropImage activity = Robolectric.buildActivity(CropImage.class, crop).setup().get();
		assertEquals(new Rect(0, 0, 20, 40), cropView(activity).getCropRect());
	}

	@Test
	public void ratioChoiceReshapesTheRectangleAndOriginalFreesIt() throws Exception {
		CropImage activity = open(Photos.pattern(60, 40));
		Gallery ratios = (Gallery) activity.findViewById(R.id.cropgal);
		ratios.performItemClick(null, 1, 1);
		// A 40x40 square, the largest that fits the 40 pixel height, centred across the width at
		// (60 - 40) / 2 = 10.
		assertEquals(new Rect(10, 0, 50, 40), cropView(activity).getCropRect());
		ratios.performItemClick(null, 3, 3);
		// A 30x40 rectangle, width to height 3:4, centred at (60 - 30) / 2 = 15.
		assertEquals(new Rect(15, 0, 45, 40), cropView(activity).getCropRect());
		ratios.performItemClick(null, 0, 0);
		// Item 0 frees the ratio, and the rectangle goes back to the whole photo.
		assertEquals(new Rect(0, 0, 60, 40), cropView(activity).getCropRect());
	}

	@Test
	public void draggingMovesAndResizesInsideThePhotoKeepingTheRatio() throws Exception {
		CropImage activity = open(Photos.pattern(60, 40));
		CropImageView view = cropView(activity);
		// Grabbing the left edge and moving it 15 pixels right resizes only that side.
		drag(view, 0, 20, 15, 20);
		assertEquals(new Rect(15, 0, 60, 40), view.getCropRect());
		// Grabbing inside moves the 45 pixel wide rectangle, and the 30 pixel move stops after 15,
		// at the photo's left edge.
		drag(view, 37, 20, 7, 20);
		assertEquals(new Rect(0, 0, 45, 40), view.getCropRect());

		((Gallery) activity.findViewById(R.id.cropgal)).performItemClick(null, 1, 1);
		// With the square ratio, pulling the right edge from 50 to 40 makes it 30 wide, so the
		// height shrinks to 30 as well, around the same centre: 5 to 35.
		drag(view, 50, 20, 40, 20);
		assertEquals(new Rect(10, 5, 40, 35), view.getCropRect());
		// A pull far past the photo grows the square only until its height reaches the photo's 40,
		// giving 10 to 50.
		drag(view, 40, 20, 200, 20);
		assertEquals(new Rect(10, 0, 50, 40), view.getCropRect());
	}

	@Test
	public void saveOpensTheMirrorsWithTheCropOfTheTurnedPhoto() throws Exception {
		Bitmap picture = Photos.pattern(60, 40);
		CropImage activity = open(picture);
		activity.findViewById(R.id.rightrot).performClick();
		assertEquals(new Rect(0, 0, 40, 60), cropView(activity).getCropRect());
		activity.findViewById(R.id.flipH).performClick();
		activity.findViewById(R.id.flipV).performClick();
		activity.findViewById(R.id.leftrot).performClick();
		((Gallery) activity.findViewById(R.id.cropgal)).performItemClick(null, 1, 1);

		activity.findViewById(R.id.save).performClick();
		// Saving runs off the main thread, so the next activity is polled for rather than read at
		// once.
		Intent next = Photos.nextStarted(activity);
		assertEquals(MirrorFromPicMu.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		// turned right, flipped both ways and turned left: the photo upside down, cropped to 10..50
		Bitmap saved = BitmapFactory.decodeFile(next.getStringExtra("image-path"));
		Bitmap expected = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 40; x++) {
			for (int y = 0; y < 40; y++) {
				// Upside down, pixel (u, v) of the turned photo is (59 - u, 39 - v) of the
				// original, and the crop starts at u = 10, so x maps to 49 - x.
				expected.setPixel(x, y, picture.getPixel(49 - x, 39 - y));
			}
		}
		Photos.assertSamePixels(expected, saved);
	}

	@Test
	public void saveWithoutStorageSaysSoAndOpensNothing() throws Exception {
		CropImage activity = open(Photos.pattern(60, 40));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		activity.findViewById(R.id.save).performClick();
		assertEquals(activity.getString(R.string.no_storage_card), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	private static CropImage open(Bitmap picture) throws Exception {
		String path = Photos.save(picture, "editor/temp.png", Bitmap.CompressFormat.PNG);
		// PNG keeps pixels exact. Aspect 0 by 0 gives a free first rectangle, and "to" is "mirror"
		// as in the save that ends on MirrorFromPicMu.
		return Robolectric.buildActivity(CropImage.class, new Intent().putExtra(ChooseStyleMu.IMAGE_PATH, path)
				.putExtra("aspectX", 0).putExtra("aspectY", 0).putExtra("to", "mirror")).setup().get();
	}

	private static CropImageView cropView(CropImage activity) {
		return (CropImageView) activity.findViewById(R.id.image);
	}

	/** Drags on the view from one point of the photo to another, in the photo's pixels. */
	private static void drag(CropImageView view, float fromX, float fromY, float toX, float toY) {
		// Maps photo pixels to view pixels for a 60x40 photo fitted whole and centred. For a
		// 600x800 view the scale is 10, left is 0 and top is (800 - 400) / 2 = 200.
		float scale = Math.min(view.getWidth() / 60f, view.getHeight() / 40f);
		float left = (view.getWidth() - 60 * scale) / 2, top = (view.getHeight() - 40 * scale) / 2;
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, left + fromX * scale, top + fromY * scale, 0));
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, left + toX * scale, top + toY * scale, 0));
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, left + toX * scale, top + toY * scale, 0));
	}
}
