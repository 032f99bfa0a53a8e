/*
 * Lets the user crop a photo read from a file path before it goes on to the mirror screen. The
 * photo path, a target name and an optional starting ratio arrive as intent extras. The bitmap is
 * handed to CropImageView, which owns the crop rectangle. The ratio gallery changes that view's
 * ratio, and the rotate and flip buttons replace its bitmap. Saving cuts the rectangle out of the
 * current bitmap, checks external storage and writes the result on a worker thread, then on the UI
 * thread opens MirrorFromPicMu only when the target is mirror.
 */
package com.example.mirroreffects.Crop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.Toast;

import com.bramerel.mirroreffects.twincamera.ChooseStyleMu;
import com.bramerel.mirroreffects.twincamera.MirrorFromPicMu;
import com.bramerel.mirroreffects.twincamera.R;
import com.example.Adapter.GeneralAdapter;
import com.example.mirroreffects.Helper.Constants;

public class CropImage extends Activity {
	/* width:height of each crop option, in GeneralAdapter's crop_array order */
	private static final int[][] RATIOS = { { 0, 0 }, { 1, 1 }, { 4, 3 }, { 3, 4 }, { 16, 9 }, { 9, 16 } };
	/**
	 * The photo being cropped; transform replaces it, so the crop rectangle always refers to this
	 * current bitmap's pixels.
	 */
	private Bitmap bitmap;
	private CropImageView cropView;
	private String to;
	Button discard, save, leftrot, rightrot, flipH, flipV;
	Gallery cropgal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.cropimagemu);
		Bundle extras = getIntent().getExtras();
		to = extras.getString("to");
		bitmap = BitmapFactory.decodeFile(extras.getString(ChooseStyleMu.IMAGE_PATH));
		cropView = (CropImageView) findViewById(R.id.image);
		// getInt yields 0 for a missing extra, and 0 and 0 leave the rectangle free.
		cropView.setAspect(extras.getInt("aspectX"), extras.getInt("aspectY"));
		cropView.setImageBitmap(bitmap);

		cropgal = (Gallery) findViewById(R.id.cropgal);
		cropgal.setAdapter(new GeneralAdapter(this, 11));
		cropgal.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
				cropView.setAspect(RATIOS[pos][0], RATIOS[pos][1]);
			}
		});

		leftrot = (Button) findViewById(R.id.leftrot);
		leftrot.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				transform(-90, 1, 1);
			}
		});
		rightrot = (Button) findViewById(R.id.rightrot);
		rightrot.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				transform(90, 1, 1);
			}
		});
		flipH = (Button) findViewById(R.id.flipH);
		flipH.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				transform(0, -1, 1);
			}
		});
		flipV = (Button) findViewById(R.id.flipV);
		flipV.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				transform(0, 1, -1);
			}
		});

		discard = (Button) findViewById(R.id.discard);
		discard.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		save = (Button) findViewById(R.id.save);
		save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Rect r = cropView.getCropRect();
				// The rectangle is already in this bitmap's pixels, so it is cut out directly with
				// no scaling.
				final Bitmap cropped = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
				int problem = storageProblem(cropped);
				if (problem != 0) {
					Toast.makeText(CropImage.this, problem, Toast.LENGTH_LONG).show();
					return;
				}
				// The dialog is indeterminate and can't be cancelled, so it stays until the save
				// thread reports back.
				final ProgressDialog dialog = ProgressDialog.show(CropImage.this, null,
						getString(R.string.saving_image), true, false);
				// saveTemp runs off the UI thread, so dismissing the dialog and starting the next
				// screen have to go back through runOnUiThread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						final String path = Constants.saveTemp(cropped);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								dialog.dismiss();
								if ("mirror".equals(to)) {
									startActivity(new Intent(CropImage.this, MirrorFromPicMu.class)
											.putExtra("image-path", path));
								}
								finish();
							}
						});
					}
				}).start();
			}
		});
	}

	/** Turns the photo by the given degrees and mirrors it by the given scales, then fits the rectangle again. */
	private void transform(float degrees, float scaleX, float scaleY) {
		Matrix m = new Matrix();
		m.setRotate(degrees);
		// preScale puts the flip before the rotation; a 90 degree turn swaps width and height, and
		// setImageBitmap then resets the rectangle to fit the new shape.
		m.preScale(scaleX, scaleY);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
		cropView.setImageBitmap(bitmap);
	}

	/** The message that says why the picture can't be saved, or 0 when it can. */
	private int storageProblem(Bitmap picture) {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_CHECKING.equals(state)) {
			return R.string.preparing_card;
		}
		if (!Environment.MEDIA_MOUNTED.equals(state)) {
			return R.string.no_storage_card;
		}
		// Free space is measured against the picture's uncompressed byte count.
		if (Environment.getExternalStorageDirectory().getUsableSpace() < picture.getByteCount()) {
			return R.string.not_enough_space;
		}
		return 0;
	}
}
