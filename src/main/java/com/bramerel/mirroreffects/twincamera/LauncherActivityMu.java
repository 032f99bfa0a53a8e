/*
 * Entry screen that starts the StartApp ad SDK, shows its splash and an ad, and opens
 * MainActivityMu when the start button is tapped, showing another ad on the way.
 */
package com.bramerel.mirroreffects.twincamera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class LauncherActivityMu  extends Activity {
	Button start;
	public static final String PREF_ONE_TIME="add";
	private StartAppAd startAppAd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The SDK is initialised before showSplash and before any StartAppAd object is created.
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		StartAppAd.showSplash(this, savedInstanceState);
		
		setContentView(R.layout.launcher_activitymu);
		
		startAppAd = new StartAppAd(this);
		// After the current ad is shown, loadAd requests a fresh one for the next showAd call.
		startAppAd.showAd();
 		startAppAd.loadAd();
		
		start=(Button)findViewById(R.id.taptostart);
		start.setOnClickListener(new OnClickListener() 
		 {
			 @Override
			 public void onClick(View v) 
			 {
				 startActivity(new Intent(LauncherActivityMu.this, MainActivityMu.class));
				 startAppAd.showAd();
			 	 startAppAd.loadAd();
			 }
		 });
			
	}

	
}
