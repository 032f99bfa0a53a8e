/*
 * Checks, under Robolectric, the mirror screen and its helpers: the tapped type handed to
 * EffectsActivityMu, every type's tiling of flipped copies, the two-half layout task, and the type
 * list's length on a second visit. assertTiles reads the TILES codes and compares each tile with
 * the photo flipped by a matrix.
 */
package com.bramerel.mirroreffects.twincamera;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.View.MeasureSpec;
import android.widget.Gallery;
import android.widget.RelativeLayout;

import com.example.mirroreffects.Helper.Constants;
import com.example.mirroreffects.Helper.MirrorLayouts;
import com.example.mirroreffects.Helper.MirrorTypesData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MirrorFromPicMuTest {
	/*
	 * Each type's tiles, row by row ('/' between rows): N the photo, H flipped
	 * across, V flipped up-down, X both; in Constants.fillData's order.
	 */
	private static final String[] TILES = { "N", "NH", "HN", "V/N", "N/V", "NV", "N/X", "NN", "N/N",
			"NN/NN", "NH/VX", "XV/HN", "HN/XV", "VX/NH", "NNN/NNN/NNN" };

	@Test
	public void tappedMirrorIsHandedToTheEffects() throws Exception {
		Bitmap picture = Photos.pattern(12, 10);
		MirrorFromPicMu activity = open(picture);
		Gallery types = (Gallery) activity.findViewById(R.id.galleryMirrorPic);
		// Item 1 is the second type, whose tiles are "NH": the photo, then its mirror across.
		types.performItemClick(null, 1, 1);
		activity.findViewById(R.id.donebt).performClick();

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(EffectsActivityMu.class.getName(), next.getComponent().getClassName());
		Bitmap mirrored = BitmapFactory.decodeFile(next.getStringExtra("image-path"));
		assertTiles("NH", picture, mirrored);
	}

	@Test
	public void everyMirrorTypePlacesItsFlippedCopies() {
		Constants.fillData();
		Bitmap picture = Photos.pattern(6, 5);
		// Constants.list follows TILES' order, and the loop checks only as many types as TILES
		// lists.
		for (int i = 0; i < TILES.length; i++) {
			MirrorTypesData type = Constants.list.get(i);
			Bitmap mirrored = new MirrorLayouts().setMirror(type.getMirrortype(), type.getorientation(), picture);
			assertTiles(TILES[i], picture, mirrored);
		}
	}

	@Test
	public void layoutTaskSetsTheTwoHalvesSideBySide() throws Exception {
		ChooseStyleMu.screenWidth = 320;
		ChooseStyleMu.screenHeight = 480;
		MirrorFromPicMu activity = open(Photos.pattern(12, 10));
		// execute().get waits for the background work. Idling the main looper then runs what the
		// task posts back, before the layout is measured.
		activity.changeLayout.new SetLayout(2, "away", Photos.pattern(12, 10)).execute().get(5, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		RelativeLayout halves = (RelativeLayout) activity.findViewById(R.id.mirror_picView);
		halves.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY));
		halves.layout(0, 0, 320, 480);
		assertEquals(2, halves.getChildCount());
		// The 320 pixel screen is split evenly: 320 / 2 = 160.
		assertEquals(160, halves.getChildAt(0).getWidth());
		assertEquals(160, halves.getChildAt(1).getLeft());
	}

	@Test
	public void secondVisitListsFifteenTypes() throws Exception {
		open(Photos.pattern(4, 4));
		// Opening twice checks that the shared type list is not filled again on top of the first
		// visit's entries.
		MirrorFromPicMu again = open(Photos.pattern(4, 4));
		assertEquals(15, ((Gallery) again.findViewById(R.id.galleryMirrorPic)).getAdapter().getCount());
	}

	private static MirrorFromPicMu open(Bitmap picture) throws Exception {
		String path = Photos.save(picture, "editor/temp.png", Bitmap.CompressFormat.PNG);
		return Robolectric.buildActivity(MirrorFromPicMu.class, new Intent().putExtra("image-path", path)).setup().get();
	}

	private static void assertTiles(String tiles, Bitmap picture, Bitmap mirrored) {
		String[] rows = tiles.split("/");
		int w = picture.getWidth(), h = picture.getHeight();
		// Width is columns times the photo's width, so "NH/VX" on a 6x5 photo gives 12x10.
		assertEquals(tiles, rows[0].length() * w, mirrored.getWidth());
		assertEquals(tiles, rows.length * h, mirrored.getHeight());
		for (int row = 0; row < rows.length; row++) {
			for (int col = 0; col < rows[row].length(); col++) {
				char tile = rows[row].charAt(col);
				Matrix flip = new Matrix();
				// A negative scale mirrors that axis, and createBitmap applies the matrix to the
				// whole photo, so 'X' is the photo turned 180 degrees.
				flip.setScale(tile == 'H' || tile == 'X' ? -1 : 1, tile == 'V' || tile == 'X' ? -1 : 1);
				Bitmap expected = Bitmap.createBitmap(picture, 0, 0, w, h, flip, false);
				// Each tile is cut from the mirrored result at its column and row offsets.
				Photos.assertSamePixels(expected, Bitmap.createBitmap(mirrored, col * w, row * h, w, h));
			}
		}
	}
}
