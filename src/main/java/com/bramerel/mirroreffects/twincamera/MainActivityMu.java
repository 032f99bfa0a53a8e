/*
 * Lets the user take a photo with a camera app, which writes it to a fixed file on external
 * storage, or pick one from the media store, then opens ChooseStyleMu with that photo's file path.
 * Each button's request code tells onActivityResult where the path comes from, and gallery Uris go
 * through getPath. A result that is not OK, or a path that cannot be found, opens nothing.
 */
package com.bramerel.mirroreffects.twincamera;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import java.io.File;

public class MainActivityMu extends Activity {
	private static final int CAMERA_REQUEST = 1;
	private static final int GALLERY_REQUEST = 2;
	Button camera, gallery;
	private File cameraFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_mainmu);

		// Rebuilt on every onCreate, so a recreated activity still knows where the camera wrote
		// when the result comes back.
		cameraFile = new File(Environment.getExternalStorageDirectory(), "mirror_camera.jpg");
		camera = (Button) findViewById(R.id.take_picture);
		camera.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
				startActivityForResult(i, CAMERA_REQUEST);
			}
		});

		gallery = (Button) findViewById(R.id.gallery);
		gallery.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY_REQUEST);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		String path = null;
		if (requestCode == CAMERA_REQUEST) {
			path = cameraFile.getAbsolutePath();
		} else if (requestCode == GALLERY_REQUEST && data != null) {
			path = getPath(data.getData());
		}
		if (path != null) {
			startActivity(new Intent(MainActivityMu.this, ChooseStyleMu.class)
					.putExtra(ChooseStyleMu.IMAGE_PATH, path));
		}
	}

	private String getPath(Uri uri) {
		if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
			cursor.close();
		}
		return path;
	}
}
