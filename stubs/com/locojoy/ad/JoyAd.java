// Stand-in for the JoyAd ad SDK: no ad service is rebuilt; showAd only shows a Toast naming the ad id.
package com.locojoy.ad;

import android.app.Activity;
import android.widget.Toast;

public class JoyAd {
	private static final JoyAd instance = new JoyAd();

	public static JoyAd getInstance() {
		return instance;
	}

	public void showAd(Activity activity, String adId, String appKey, boolean show) {
		Toast.makeText(activity, "JoyAd: ad " + adId, Toast.LENGTH_SHORT).show();
	}
}
