/*
 * Stand-in for the StartApp ad SDK's StartAppSDK, which is an ad service and
 * is not rebuilt here: init is the one member that the app calls, and it does nothing.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}
