/*
 * Takes the image path from the launching intent, decodes a small bitmap from it, turns it upright
 * by its EXIF orientation tag, saves that copy to a temporary file and hands the file's path to
 * CropImage. onCreate does all the work: it fills the static screen-size fields that later screens
 * read, records the first path seen in Constants, and wires two buttons that open CropImage with
 * different "to" values. After building the preview it starts CropImage in mirror mode itself and
 * finishes.
 */
package com.bramerel.mirroreffects.twincamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.mirroreffects.Crop.CropImage;
import com.example.mirroreffects.Helper.Constants;
import com.example.mirroreffects.Helper.ScaleImageView;

import java.io.IOException;

public class ChooseStyleMu extends Activity{
	private String filepath;
	private Bitmap main_bitmap,originalbm;
	Button mirror,reflection;
	ImageView header;
	ScaleImageView view;
	RelativeLayout mainlayout;
	private RelativeLayout.LayoutParams params;
	private int orientation;
	public static final String IMAGE_PATH="image-path";
	/**
	 * Static so other activities can size their views from them; they stay 0 until this onCreate
	 * has run once in the process.
	 */
	public static int screenWidth,screenHeight,dpi;
	protected String savedPath;
	private Bitmap mutable;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.choose_stylemu);
		Log.i("ChooseStyle","in ChooseStyle");
		header=(ImageView)findViewById(R.id.header_choose);
		
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// densityDpi is read before getMetrics refills the same object from the default display,
		// so the pixel sizes below come from the display.
		dpi = metrics.densityDpi;
		this.getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		
		mainlayout=(RelativeLayout)findViewById(R.id.main_layout);
		
		filepath=getIntent().getStringExtra(IMAGE_PATH);
		// Only the visit made while firstPath is set records its path as the original; the flag is
		// then cleared, so later visits with a temp path leave it alone.
		if(Constants.firstPath)
		{
			Constants.original_PATH=filepath;
		}
		Constants.firstPath=false;
		main_bitmap=Constants.decodeSampledBitmapFromFile(filepath, 200, 200);
		ExifInterface exif = null;
		try 
		{
			exif = new ExifInterface(filepath);
		} catch (IOException e) 
		{
			e.printStackTrace();
		}
		view=new ScaleImageView(ChooseStyleMu.this,false);
		// If the EXIF data could not be read, exif is null and the image counts as normally
		// oriented, so no rotation happens.
		orientation=exif==null?ExifInterface.ORIENTATION_NORMAL:exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);	
		Log.i("Exif", "orientation: "+orientation);
		originalbm=main_bitmap;
		// Constants.bitmap and originalbm keep the unrotated decode; only main_bitmap is replaced
		// by the rotated copy below.
		Constants.bitmap=main_bitmap;
		
		// A quarter or half turn clears widthHigh, which picks the layout branch further down;
		// mirrored EXIF orientations match no branch and stay unrotated.
		if(orientation==ExifInterface.ORIENTATION_ROTATE_90)
		{
			main_bitmap=RotateBitmap(main_bitmap, 90);
			if(Constants.widthHigh){
				Constants.widthHigh=false;
			}
		}
		else if(orientation==ExifInterface.ORIENTATION_ROTATE_270)
		{
			main_bitmap=RotateBitmap(main_bitmap, 270);
			if(Constants.widthHigh){
				Constants.widthHigh=false;
			}
		}
		else if(orientation==ExifInterface.ORIENTATION_ROTATE_180)
		{
			main_bitmap=RotateBitmap(main_bitmap, 180);
			if(Constants.widthHigh){
				Constants.widthHigh=false;
			}
		}
		mutable=Bitmap.createBitmap(main_bitmap);
		// The upright copy is written out so CropImage is given a file that already has the
		// corrected orientation.
		savedPath=Constants.saveTemp(mutable);
		mirror=(Button)findViewById(R.id.mirror);
		mirror.setOnClickListener(new OnClickListener() 
		 {
			 @Override
			 public void onClick(View v) 
			 {					
					Intent i=new Intent(ChooseStyleMu.this,CropImage.class);
					i.putExtra(IMAGE_PATH,savedPath);
					i.putExtra("scale", true);
	                i.putExtra("aspectX", 0);
	                i.putExtra("aspectY", 0);
	                i.putExtra("to","mirror");
					startActivity(i);
					finish();		        
			 }
		 });
		
		reflection=(Button)findViewById(R.id.reflection);
		reflection.setOnClickListener(new OnClickListener() 
		 {
			 @Override
			 public void onClick(View v) 
			 {					
					Intent i=new Intent(ChooseStyleMu.this,CropImage.class);
					i.putExtra(IMAGE_PATH,savedPath);
					i.putExtra("scale", true);
	                i.putExtra("aspectX", 0);
	                i.putExtra("aspectY", 0);
	                i.putExtra("to","reflection");
					startActivity(i);
					finish();		        
			 }
		 });
		
		// With widthHigh the view wraps its content and keeps a bottom margin of a fifth of the
		// width, e.g. 216 px on a 1080 px wide screen; otherwise its height is 60% of the screen,
		// e.g. 1152 px of 1920.
		if(Constants.widthHigh){
			params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			
				params.setMargins(0,0,0,(int)(screenWidth*0.2));
		}
		else
			params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				(int)(screenHeight*0.6));
		params.addRule(RelativeLayout.BELOW,R.id.header_choose);
	
		view.setLayoutParams(params);
		view.setImageBitmap(mutable);
		mainlayout.addView(view,params);
		// Go straight on to cropping in mirror mode
		Intent i=new Intent(ChooseStyleMu.this,CropImage.class);
		i.putExtra(IMAGE_PATH,savedPath);
		i.putExtra("scale", true);
        i.putExtra("aspectX", 0);
        i.putExtra("aspectY", 0);
        i.putExtra("to","mirror");
		startActivity(i);
		finish();
	}
	
	
	
	 /**
	  * Rotates about the origin, and createBitmap fits the result to its new bounds, so a 400x300
	  * source turned 90 degrees becomes 300x400; filtering smooths the resampled pixels.
	  */
	 public static Bitmap RotateBitmap(Bitmap source, float angle)
	 {
	      Matrix matrix = new Matrix();
	      matrix.postRotate(angle);
	      return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	 }
}
