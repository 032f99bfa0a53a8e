/*
 * Builds a mirrored version of a picture: it loads the cropped image from "image-path", offers
 * mirror styles from Constants.list in a gallery, and on each pick runs MirrorLayouts.setMirror on
 * the loaded picture and shows the result. If the intent also carries the original "PicturePath"
 * and that picture has fewer pixels than the screen, the original replaces the crop. Done saves
 * either the last mirrored result (bm) or the plain picture to a temporary file and passes its
 * path to EffectsActivityMu; cancel and back return to MainActivityMu. Rotation, flipping,
 * orientation, encoding and native brightness helpers sit alongside.
 */
package com.bramerel.mirroreffects.twincamera;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.Adapter.GalleryAdapter;
import com.example.mirroreffects.Helper.Constants;
import com.example.mirroreffects.Helper.MirrorLayouts;
import com.example.mirroreffects.Helper.MirrorPicLayout;
import com.example.mirroreffects.Helper.MirrorTypesData;
import com.example.mirroreffects.Helper.ScaleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MirrorFromPicMu extends Activity {
	private Gallery gallery;
	Bitmap bm, pic;
	private String PicturePath, filePath;
	/**
	 * Static, and reset to null in each onCreate, so a value from an earlier visit does not carry
	 * over.
	 */
	public static Bitmap finalpic = null;
	Button done,cancel;
	MirrorPicLayout changeLayout;
	
	private int orientation;
	Bitmap horizontallyFlipped;
	RelativeLayout parentLayout;
	RelativeLayout picLayout;
	ImageView effectView;
	RelativeLayout.LayoutParams params;
	int exifwidth,exifheight;
	/**
	 * Copied from ChooseStyleMu's static fields when the activity object is built; if that screen
	 * has not run in this process both are 0.
	 */
	int swidth = ChooseStyleMu.screenWidth;
	int sheight= ChooseStyleMu.screenHeight;
	Button mirrors;
	private static final int FLIP_VERTICAL = 1;
	private static final int FLIP_HORIZONTAL = 2;

	
	static {
		System.loadLibrary("imageprocessing");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.mirror_from_picmu);
		PicturePath = getIntent().getExtras().getString("PicturePath");
		finalpic = null;
		filePath = getIntent().getStringExtra("image-path");
		Constants.fillData();
		
		pic = BitmapFactory.decodeFile(filePath);
		 try {
			 if(PicturePath!=null)
			 {
				 	ExifInterface exif = new ExifInterface(PicturePath);		
					orientation=exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
					// Missing EXIF size tags default to 1, which makes the pixel count 1 and lets
					// the original picture replace the crop below.
					exifwidth=exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH,1);
					exifheight=exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH,1);
					Log.i("MirrorPico","orientation of pic : "+orientation+" width : "+exifwidth+ " height : "+exifheight);
					
					// Use the original picture directly when it is smaller than the screen
					if(swidth*sheight > exifheight*exifwidth){
			 			pic=BitmapFactory.decodeFile(PicturePath);
					}
			 }
		} catch (IOException e) {
			e.printStackTrace();
		}

		done=(Button)findViewById(R.id.donebt);
		done.setOnClickListener(new OnClickListener() 
		 {
			 @Override
			 public void onClick(View v) 
			 {
				 String path;
				 	// bm is set only by a gallery pick, so without one the loaded picture is saved
				 	// as it is.
				 	if(bm!=null){
						path=Constants.saveTemp(bm);
						}
					else
					{
						path=Constants.saveTemp(pic);
					}
				 						
				 	startActivity(new Intent(MirrorFromPicMu.this,EffectsActivityMu.class).putExtra("image-path",path));
				    finish();
			 }
		 });
		
		 
		parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);

		picLayout = (RelativeLayout) findViewById(R.id.mirror_picView);
		picLayout.setDrawingCacheEnabled(true);	
		
		ScaleImageView picView = new ScaleImageView(MirrorFromPicMu.this,false);
		
		changeLayout = new MirrorPicLayout(this, picLayout, picView);
		gallery = (Gallery) findViewById(R.id.galleryMirrorPic);
		gallery.setAdapter(new GalleryAdapter(MirrorFromPicMu.this,
				R.layout.gallery_itemmu, Constants.list));
		gallery.setSpacing(3);
		
		gallery.setOnItemClickListener(new OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos,long id) 
			{
				// Position 0 first resets the view to the plain picture, then goes on to the
				// setMirror call below like any other position; params is set later in onCreate,
				// before any tap can arrive.
				if(pos==0)
				{
					Log.i("POS","pos : "+pos);
					picView.setImageBitmap(pic);
					picLayout.removeAllViews();
					picLayout.addView(picView,params);
				}

				MirrorTypesData data = (MirrorTypesData) parent
						.getItemAtPosition(pos);
				final Integer type = data.getMirrortype();
				final String orientation = data.getorientation();
				Log.i("layout", " type : " + type + " orientation : "
						+ orientation);
				
				MirrorFromPicMu.this.runOnUiThread( new Runnable() {
				       @Override
				       public void run() {
							MirrorLayouts layout = new MirrorLayouts();
							// Each pick mirrors pic, never the previous bm, so styles replace one
							// another instead of stacking.
							bm = layout.setMirror(type, orientation, pic);
							picView.setImageBitmap(bm);
				       }
				});
				
							

			}

		});
		
		
		if(Constants.widthHigh){
			 params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			
				params.setMargins(0,0,0,(int)(ChooseStyleMu.screenWidth*0.2));
		}
		else
			params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				(int)(ChooseStyleMu.screenHeight*.7));
		// The preview sits above the gallery strip, centred; its size follows the same widthHigh
		// rule as ChooseStyleMu, but with 70% of the screen height.
		params.addRule(RelativeLayout.ABOVE, R.id.galleryMirrorPic);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		picLayout.addView(picView,params);
		picView.setImageBitmap(pic);
		
		cancel=(Button)findViewById(R.id.cancel_mirror);
		cancel.setOnClickListener(new OnClickListener() 
		 {
			 @Override
			 public void onClick(View v) 
			 {		
				startActivity(new Intent(MirrorFromPicMu.this, MainActivityMu.class));
				finish();
			}
		 });
	}
	/**
	 * PNG is lossless, so the quality of 100 has no effect; Base64.DEFAULT breaks the output into
	 * lines.
	 */
	public String BitMapToString(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(CompressFormat.PNG, 100, baos);
		byte[] b = baos.toByteArray();
		return Base64.encodeToString(b, Base64.DEFAULT);
	}
	
	 /**
	  * A 90 or 270 degree turn swaps width and height, since createBitmap fits the rotated bounds.
	  */
	 public static Bitmap RotateBitmap(Bitmap source, float angle)
	 {
	      Matrix matrix = new Matrix();
	      matrix.postRotate(angle);
	      return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	 }


	/**
	 * Writes a PNG to a file named MyMirrorCamera at the external storage root; try-with-resources
	 * closes the stream, and any failure is only logged.
	 */
	public void saveToSd(Bitmap bitmap) {

		String extr = Environment.getExternalStorageDirectory().toString();
		File f = new File(extr+ "/MyMirrorCamera");
		String strMyImagePath = f.getAbsolutePath();
		try (FileOutputStream fos = new FileOutputStream(strMyImagePath)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
			Log.i("Save", "saving to location : " + strMyImagePath);
			fos.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}

	private Bitmap adjustBrightness(Bitmap picture) 
	{			
		Log.i("NDK","pic original height : "+picture.getHeight()+" pic original width : "+picture.getWidth());
		// The native call gets a mutable ARGB_8888 copy, so the input bitmap is left unchanged and
		// the copy is returned.
		Bitmap mutableBitmap = picture.copy(Bitmap.Config.ARGB_8888, true);
		brightness(mutableBitmap, 100);
		Log.i("NDK","pic after effect height : "+picture.getHeight()+" pic after effect width : "+picture.getWidth());
		return mutableBitmap;
	}
	
	 public native void brightness(Bitmap bitmap, float value);

	 /**
	  * FLIP_VERTICAL scales y by -1 and FLIP_HORIZONTAL scales x by -1, keeping the size; any
	  * other type returns null.
	  */
	 public static Bitmap flip(Bitmap src, int type)
	    {
	        Bitmap flipped = null;

	        if (type == FLIP_VERTICAL)
	        {
	            Matrix matrix = new Matrix();
	            matrix.preScale(1.0f, -1.0f);
	            flipped =  Bitmap.createBitmap(src, 0, 0,
	                    src.getWidth(), src.getHeight(), matrix, true);
	        }
	        else if (type == FLIP_HORIZONTAL)
	        {
	            Matrix matrix = new Matrix();
	            matrix.preScale(-1.0f, 1.0f);  
	            flipped = Bitmap.createBitmap(src, 0, 0,
	                    src.getWidth(), src.getHeight(), matrix, true);
	        }
	        else return null;

	        return flipped;
	    }
	 /**
	  * Maps an EXIF orientation code to a matrix for the ImageView; codes not listed keep the
	  * identity matrix, and the MATRIX scale type is required for the view to use setImageMatrix.
	  */
	 public void correctOrientation(ImageView im, int orient)
		{
			Matrix matrix = new Matrix();
			switch(orient)
			{
			
				case ExifInterface.ORIENTATION_FLIP_HORIZONTAL: matrix.setScale(-1, 1);
														break;
				case ExifInterface.ORIENTATION_NORMAL: 	break;

				case ExifInterface.ORIENTATION_ROTATE_180: matrix.setRotate(180);
														break;
														
				case ExifInterface.ORIENTATION_ROTATE_270: matrix.setRotate(-90);
														break;		
														
				case ExifInterface.ORIENTATION_ROTATE_90: matrix.setRotate(90);
														break;	
				// Transpose and transverse need a quarter turn plus a horizontal mirror;
				// flip-vertical is built as a half turn plus a horizontal mirror.
				case ExifInterface.ORIENTATION_TRANSPOSE: matrix.setRotate(90);	
														  matrix.postScale(-1, 1);		
														  break;
				case ExifInterface.ORIENTATION_TRANSVERSE: matrix.setRotate(-90);	
														   matrix.postScale(-1, 1);		
														   break;
				case ExifInterface.ORIENTATION_FLIP_VERTICAL: matrix.setRotate(180);	
															  matrix.postScale(-1, 1);		
															  break;
				
			}
			im.setScaleType(ImageView.ScaleType.MATRIX);
			im.setImageMatrix(matrix);
		}
	 
	 /**
	  * After the default back handling, MainActivityMu is started explicitly and this activity
	  * finishes.
	  */
	 @Override
	 public void onBackPressed() {
		 	super.onBackPressed();
		 	startActivity(new Intent(MirrorFromPicMu.this, MainActivityMu.class));
		 	finish();
	 }
		
		/**
		 * Returns the loaded picture from a background thread, then on the main thread turns it
		 * upright by the EXIF orientation and shows it in the given view.
		 */
		class CompressAsync extends AsyncTask<Void, Void, Bitmap>
		{
			private  Bitmap userImage;
			Bitmap bp;
			ImageView IM;
			String path;
			
			public CompressAsync(String Path, ImageView im)
			{
				path=Path;
				IM=im;
			}
			@Override
			protected Bitmap doInBackground(Void... params) 
			{
				// Both branches return pic; the size test only decides whether "compressing" is
				// logged.
				if(exifwidth*exifheight>swidth*sheight)
				{
					Log.i("Compress","compressing");
					bp=pic;
				}
				else
					bp=pic;
				
				return bp;
			}
			@Override
			protected void onPostExecute(Bitmap result) {
				super.onPostExecute(result);
				 // The normal and mirrored orientations leave pic as it was, and it is still
				 // shown.
				 if(orientation==ExifInterface.ORIENTATION_ROTATE_90)
					{
						pic=RotateBitmap(result, 90);
					}
					else if(orientation==ExifInterface.ORIENTATION_ROTATE_270)
					{
						pic=RotateBitmap(result, 270);
					}
					else if(orientation==ExifInterface.ORIENTATION_ROTATE_180)
					{
						pic=RotateBitmap(result, 180);
					}
				IM.setImageBitmap(pic);
				
			}
		}
		
		 
		 
		 public Camera.Size getSize(String path)
		 {
			 Camera.Size size = null;
			 Cursor imagecursor=null;
			    	size.width=Integer.valueOf(imagecursor.getString(imagecursor.getColumnIndex( 
			            MediaStore.Images.Media.WIDTH)));
			    	size.height=Integer.valueOf(imagecursor.getString(imagecursor.getColumnIndex( 
				            MediaStore.Images.Media.HEIGHT)));
			 return size;
		 }
}
