/*
 * Shows the image saved at the incoming "image-path", lets the user pick a texture from a gallery
 * strip, blends it over the picture through a native routine, then saves the result and opens the
 * share screen. Each pick re-decodes the saved file, so textures never stack: resetImages rebuilds
 * main_bitmap and the scaled texture, and overlayImages decodes a fresh bm before blending. bm
 * stays null until a texture is chosen, which decides whether saving writes the blended or the
 * plain image. Cancel and back both return to MainActivityMu with the same path.
 */
package com.bramerel.mirroreffects.twincamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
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

import com.example.Adapter.GeneralAdapter;
import com.example.mirroreffects.Helper.Constants;
import com.example.mirroreffects.Helper.ScaleImageView;
import com.startapp.android.publish.StartAppAd;

public class EffectsActivityMu extends Activity implements OnItemClickListener
{
	Gallery effects_thumb;
	ImageView main_iv;
	Bitmap tex,texture;
	String path,savePath;
	Bitmap main_bitmap,temp;
	RelativeLayout main_layout;
	private RelativeLayout.LayoutParams params;
	Button save,cancel;
	boolean first=false;
	Bitmap bm;
	int type;
	private ScaleImageView view;
	private float blendValue;
	 static {
			System.loadLibrary("imageprocessing");
		}
	private StartAppAd startAppAd;
	
	/**
	 * Receives the target bitmap, a texture of the same size and the blend weight; the caller then
	 * displays bitmap1.
	 */
	public native void overlay(Bitmap bitmap1, Bitmap bitmap2, float blendValue);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.overlay_activitymu);
		startAppAd = new StartAppAd(this);
		type=getIntent().getIntExtra("type",0);
		main_layout=(RelativeLayout)findViewById(R.id.main_layout);
		main_iv=(ImageView)findViewById(R.id.mainIV);
		effects_thumb=(Gallery)findViewById(R.id.effects_thumbs);
		effects_thumb.setOnItemClickListener(this);
		effects_thumb.setSpacing(2);
		effects_thumb.setAdapter(new GeneralAdapter(this,2));
		path=getIntent().getExtras().getString("image-path");
		Log.i("patho","overlay saved path not null : "+path);
		Log.i("patho","overlay saved path : "+path);
		temp=BitmapFactory.decodeFile(path);
		main_bitmap=Bitmap.createBitmap(temp);
		view=new ScaleImageView(EffectsActivityMu.this,false);
		if(Constants.widthHigh){
			params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			
				params.setMargins(0,0,0,(int)(ChooseStyleMu.screenWidth*0.2));
		}
		else
			params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				(int)(ChooseStyleMu.screenHeight*0.7));
		
		
		params.addRule(RelativeLayout.BELOW,R.id.header_overlay);
	
		view.setLayoutParams(params);
	
		view.setImageBitmap(main_bitmap);
		main_layout.addView(view,params);
		save=(Button)findViewById(R.id.save_ov);
		save.setOnClickListener(new OnClickListener() 
		 {
			 @Override
			 public void onClick(View v) 
			 {	
				 // bm is non-null only after onItemClick has blended a texture; without one the
				 // unmodified decode is saved.
				 if(bm!=null){
						savePath=Constants.saveTemp(bm);
						}
					else
					{
						savePath=Constants.saveTemp(main_bitmap);
					}
				    Intent i=new Intent(EffectsActivityMu.this,ShareActivityMu.class);
				    startAppAd.showAd();
			 		startAppAd.loadAd();
				 	// If saveTemp returned no path, the input path is passed on so ShareActivityMu
				 	// still receives an image.
				 	if(savePath!=null)						
				 		i.putExtra("image-path",savePath);
				 	else
				 		i.putExtra("image-path",path);
					 startActivity(i);
					 finish();
					
			 }
		 });
		
		cancel=(Button)findViewById(R.id.cancel_ov);
		cancel.setOnClickListener(new OnClickListener() 
		 {
			 @Override
			 public void onClick(View v) 
			 {		
				startActivity(new Intent(EffectsActivityMu.this, MainActivityMu.class).putExtra("image-path", path));
				finish();
			}
		 });	
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int pos, long id) 
	{
		// The adapter's items are drawable resource ids, boxed as Integer.
		int res=(Integer)adapter.getItemAtPosition(pos);
		texture=BitmapFactory.decodeResource(getResources(),res);
		Log.i("tex", "width and height of res : "+texture.getWidth()+" "+texture.getHeight());
		// The texture is stretched to the picture's exact size without filtering, e.g. a 512x512
		// texture over an 800x600 photo becomes 800x600, so both bitmaps given to overlay match in
		// size.
		tex = Bitmap.createScaledBitmap(texture, main_bitmap.getWidth(), main_bitmap.getHeight(), false);
		resetImages();
		// 0.25 is the fixed blend weight used for every texture.
		overlayImages(0.25f);
		first=true;
		
	}
	
	private void overlayImages(float value)
	{
		Log.i("overlay","width and height of bitmap is :"+main_bitmap.getWidth()+" "+main_bitmap.getHeight()+"width and h of tex :"+tex.getWidth()+" "+tex.getHeight());
		// Decoding from path again makes each blend start from the saved image rather than from
		// the previous result.
		bm=Bitmap.createBitmap(BitmapFactory.decodeFile(path));
		Bitmap bm2=Bitmap.createBitmap(tex);
		overlay(bm, bm2,value);
		view.setImageBitmap(bm);
		
	}
	void resetImages()
	{
		main_bitmap=null;
		tex=null;
		
		main_bitmap=Bitmap.createBitmap(BitmapFactory.decodeFile(path));
		tex = Bitmap.createScaledBitmap(texture, main_bitmap.getWidth(), main_bitmap.getHeight(), false);	
		
	
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		startActivity(new Intent(EffectsActivityMu.this, MainActivityMu.class).putExtra("image-path", path));
	}
}
