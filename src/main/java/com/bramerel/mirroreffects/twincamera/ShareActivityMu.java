/*
 * Shows the image whose path arrives in the "image-path" intent extra, saves it as a PNG in the
 * external-storage folder held in LOCAL_PATH, and offers buttons that send that saved file to
 * other apps. onCreate bumps a counter kept in the "add" preferences, builds TEMP_FILE_NAME from
 * it, writes the file and asks the media scanner to index it. Every share handler builds its file
 * URI from LOCAL_PATH and TEMP_FILE_NAME, so it relies on onCreate having set both. Each handler
 * first checks that a receiving app exists, and shows a toast or a dialog when none does.
 */
package com.bramerel.mirroreffects.twincamera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.mirroreffects.Helper.Constants;
import com.example.mirroreffects.Helper.ScaleImageView;
import com.startapp.android.publish.StartAppAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class ShareActivityMu extends Activity {
    String filePath;
    Bitmap finalBitmap;
    private StartAppAd startAppAd;
    /**
     * The trailing slash matters because saveBitmapToFile and the scan path join this directly to
     * the file name with plain string concatenation.
     */
    final String LOCAL_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Photo Editor/";
    /**
     * Null until onCreate builds it from the stored counter.
     */
    String TEMP_FILE_NAME = null;
    SharedPreferences sp;
    SharedPreferences.Editor editor;
    /**
     * Result of the save in onCreate; it decides which of the two toasts is shown.
     */
    boolean success = false;
    SharedPreferences mPrefs;
    private int count;
    int count1;
    int rated;
    private RelativeLayout.LayoutParams params;
    /**
     * Built in onCreate from the app's own package name and attached as text by onTwitter.
     */
    private String TWEET_INFO;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_finalmu);
        this.startAppAd = new StartAppAd(this);
        this.startAppAd.showAd();
        this.startAppAd.loadAd();
        this.filePath = getIntent().getStringExtra("image-path");
        // The counter lives in the "add" preferences file, so it keeps growing across runs and
        // each visit gets a new file name; a stored 4 becomes 5, giving "Mirror Pic_5.png".
        SharedPreferences prefs = getSharedPreferences("add", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        this.count = prefs.getInt("count", 0);
        this.count++;
        editor.putInt("count", this.count);
        // commit stores the new value before the file name below reads the count back from the
        // same preferences.
        editor.commit();
        this.TWEET_INFO = " Hi,It is awesome Mirror Camera App.You can also download it! : \n\n https://play.google.com/store/apps/details?id=" + getPackageName();
        // decodeFile returns null when the file can't be decoded; the view then shows nothing, and
        // the save fails inside saveBitmapToFile's catch, leaving success false.
        this.finalBitmap = BitmapFactory.decodeFile(this.filePath);
        ScaleImageView iv = (ScaleImageView) findViewById(R.id.final_image);
        // With widthHigh set, the view wraps its content and gets a bottom margin of 20% of the
        // screen width (1080 px wide gives 216). Otherwise its height is fixed at 60% of the
        // screen height (1920 px tall gives 1152). The int casts drop fractions.
        if (Constants.widthHigh) {
            this.params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            this.params.setMargins(0, 0, 0, (int) (ChooseStyleMu.screenWidth * 0.2));
        } else {
            this.params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) (ChooseStyleMu.screenHeight * 0.6));
        }
        iv.setLayoutParams(this.params);
        iv.setImageBitmap(this.finalBitmap);
        this.TEMP_FILE_NAME = "Mirror Pic_" + prefs.getInt("count", (int) System.currentTimeMillis()) + ".png";
        this.success = saveBitmapToFile(this.LOCAL_PATH, this.TEMP_FILE_NAME, this.finalBitmap);
        if (this.success) {
            // The scan registers the new file so gallery apps list it; the completion callback
            // does nothing.
            MediaScannerConnection.scanFile(this, new String[]{this.LOCAL_PATH + this.TEMP_FILE_NAME}, new String[]{"image/*"}, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });
            Toast.makeText(this, "Image is saved to " + this.LOCAL_PATH + " " + this.TEMP_FILE_NAME, Toast.LENGTH_LONG).show();
        }
        if (!this.success) {
            Toast.makeText(this, "Could not save to temporary location...\nPlease insert SD card", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view tree under R.id.relate so its views and drawables can be collected after
        // the activity goes.
        unbindDrawables(findViewById(R.id.relate));
        System.gc();
    }

    /**
     * Depth-first: children are handled before removeAllViews on their parent, since removing
     * first would make getChildCount return zero and skip them. Clearing each background's
     * callback detaches the drawable from its view.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    public void onFacebook(View v) {
        // Targets the com.facebook.katana package with setPackage, so no chooser appears; the
        // presence check avoids starting an intent nothing can handle.
        if (getfacebbokinstalledinfo()) {
            Intent facebookIntent = new Intent(Intent.ACTION_SEND);
            facebookIntent.setType("image/*");
            facebookIntent.setPackage("com.facebook.katana");
            facebookIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(this.LOCAL_PATH, this.TEMP_FILE_NAME)));
            startActivity(facebookIntent);
        } else {
            Toast.makeText(this, "Facebook not installed", Toast.LENGTH_SHORT).show();
        }
    }

    public void onTwitter(View v) {
        // A network is required before a client is looked up; without one only a toast is shown.
        if (checkInternetConnection()) {
            Intent tweetIntent = findTwitterClient();
            if (tweetIntent != null) {
                tweetIntent.putExtra(Intent.EXTRA_TEXT, this.TWEET_INFO);
                tweetIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(this.LOCAL_PATH, this.TEMP_FILE_NAME)));
                startActivity(tweetIntent);
            } else {
                Toast.makeText(this, "Twitter not Installed", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Please connect to Internet for further Action....", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tries the listed packages in priority order. For each, it scans every activity that accepts
     * an image ACTION_SEND and returns the intent bound to the first whose package starts with
     * that name. If both com.twidroid and com.twitter.android resolve, com.twitter.android wins
     * because it comes first in the array. Returns null when no package matches.
     */
    public Intent findTwitterClient() {
        String packageName;
        String[] packages = {"com.twitter.android", "com.twidroid", "com.handmark.tweetcaster", "com.thedeck.android"};
        Intent tweetIntent = new Intent(Intent.ACTION_SEND);
        tweetIntent.setType("image/*");
        List<ResolveInfo> list = getPackageManager().queryIntentActivities(tweetIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (int i = 0; i < packages.length; i++) {
            Iterator<ResolveInfo> it = list.iterator();
            while (true) {
                if (it.hasNext()) {
                    ResolveInfo resolveInfo = it.next();
                    packageName = resolveInfo.activityInfo.packageName;
                    if (packageName != null && packageName.startsWith(packages[i])) {
                        tweetIntent.setPackage(packageName);
                        return tweetIntent;
                    }
                } else {
                    break;
                }
            }
        }
        return null;
    }

    /**
     * True only when an active network exists and reports both available and connected; any
     * exception, such as a missing service, gives false.
     */
    public boolean checkInternetConnection() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public void onInsta(View v) {
        boolean installed = false;
        Log.d("check", "inside instatgram");
        // Walks every installed package; contains means any package whose name includes
        // com.instagram.android counts as installed.
        List<PackageInfo> packs = getPackageManager().getInstalledPackages(PackageManager.GET_ACTIVITIES);
        for (PackageInfo pinfo : packs) {
            if (pinfo.packageName.contains("com.instagram.android")) {
                installed = true;
            }
        }
        if (installed) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("*/*");
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse(this.LOCAL_PATH + this.TEMP_FILE_NAME));
            Log.d("check", "inside instatgram has");
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(this.LOCAL_PATH, this.TEMP_FILE_NAME)));
            share.putExtra(Intent.EXTRA_SUBJECT, "Awesome Image created using Grid Collage");
            share.putExtra(Intent.EXTRA_TEXT, "Awesome Image created using Grid Collage");
            share.setPackage("com.instagram.android");
            startActivity(share);
            return;
        }
        Log.d("check", "inside instatgram else");
        // Without the package, the dialog either opens its store page or just closes.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Please Install the Instagram Application to use this option.").setPositiveButton("Install Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                ShareActivityMu.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android")));
                dialog.cancel();
            }
        }).setNegativeButton("Later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    public void onOthers(View v) {
        startShareMediaActivity();
    }

    /**
     * A chooser lets the user pick any app that takes image/png, with a subject and a message
     * naming this app's store page.
     */
    private void startShareMediaActivity() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/png");
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(this.LOCAL_PATH, this.TEMP_FILE_NAME)));
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Picture Collage");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey, Hope You are doing Great.This is awesome image for you. I am sure you will love it.Download more from :https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }

    /**
     * Resolves the send intent restricted to com.whatsapp, then starts the first matching activity
     * through an explicit ComponentName in a new task. The loop stops at the first match, and a
     * toast appears when none is found.
     */
    public void onStartOver(View v) {
        Intent waIntent = new Intent(Intent.ACTION_SEND);
        waIntent.setType("image/*");
        waIntent.setPackage("com.whatsapp");
        waIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(this.LOCAL_PATH, this.TEMP_FILE_NAME)));
        PackageManager pm = getPackageManager();
        List<ResolveInfo> resInfo = pm.queryIntentActivities(waIntent, 0);
        boolean found = false;
        Iterator<ResolveInfo> it = resInfo.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ResolveInfo info = it.next();
            if (info.activityInfo.packageName.contains("com.whatsapp")) {
                found = true;
                ActivityInfo activity = info.activityInfo;
                ComponentName comp = new ComponentName(activity.applicationInfo.packageName, activity.name);
                waIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                // setFlags replaces any flags already on the intent rather than adding to them.
                waIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                waIntent.setComponent(comp);
                startActivity(waIntent);
                break;
            }
        }
        if (!found) {
            Toast.makeText(this, "Whatsapp not installed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Lets the ad SDK handle the back press before the activity finishes.
        this.startAppAd.onBackPressed();
        super.onBackPressed();
    }

    /**
     * Returns false without writing when external storage isn't mounted, and creates the folder
     * tree if it is absent. The PNG format ignores the quality value of 100. The result is
     * compress's own return value; any exception, including one from a null bitmap, gives false.
     * try-with-resources closes the stream on every path.
     */
    boolean saveBitmapToFile(String dir, String fileName, Bitmap bm) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        File dirs = new File(dir);
        if (!dirs.exists()) {
            dirs.mkdirs();
        }
        try (FileOutputStream fOut = new FileOutputStream(dir + fileName)) {
            boolean isSaved = bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            return isSaved;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException when com.facebook.katana isn't installed,
     * which maps to false.
     */
    boolean getfacebbokinstalledinfo() {
        try {
            getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when either the mobile or the Wi-Fi network reports CONNECTED; every other case,
     * including both being null, ends in false.
     */
    public boolean connected() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if ((mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) || (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED)) {
            return true;
        }
        if ((mobile != null && mobile.getState() == NetworkInfo.State.DISCONNECTED) || (wifi != null && wifi.getState() == NetworkInfo.State.DISCONNECTED)) {
            return false;
        }
        return false;
    }

    /**
     * Same test as the public checkInternetConnection, run against the given Context; exceptions
     * fall through to false.
     */
    private boolean checkInternetConnection(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
