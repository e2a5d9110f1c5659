/*
 * Extends the Unity player activity with methods that return device and app details as strings,
 * show an ad and open a URL. onCreate stores the activity in a static field, and every other
 * method reads that field, so they all need onCreate to have run first. getPhoneInfo builds
 * semicolon-separated key:value pairs and takes its device entry from getDeviceId, which walks a
 * chain of identifiers until one is present.
 */
package com.example.phoneinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.android.third.DeviceInfo;
import com.locojoy.ad.JoyAd;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {
	/**
	 * Set in onCreate and read by every other method; it is null until then.
	 */
	private static Activity mCurrActivity = null;

	//------------------------------------------------------------------------------------------------------------------------
	// 주요 순환 처리
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        mCurrActivity = this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
    	super.onActivityResult(requestCode, resultCode, data);
    }
	
	@Override
	protected void onDestroy()
	{
	    super.onDestroy();
	}
	//------------------------------------------------------------------------------------------------------------------------
	
	public String getPhoneInfo() 
	{
		Activity activity     = mCurrActivity;
		DisplayMetrics dm     = new DisplayMetrics();	    
		// Fills dm with the default display size in pixels, read later for the widthPixels and
		// heightPixels entries.
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);		
		StringBuilder builder = new StringBuilder();
		
		try {
			//Параметры приложения
			builder.append("packagename:" + activity.getPackageName());
			// If the package lookup throws, only the packagename entry is in the builder, and that
			// partial text is what gets returned.
			builder.append(";versionCode:" + activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode);
			builder.append(";versionName:" + activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName);
			
			// Информация об экране
			builder.append(";widthPixels:" + dm.widthPixels);  
			builder.append(";heightPixels:" + dm.heightPixels);  
			
			//Параметры мобильного устройства
			builder.append(";brand:" + android.os.Build.BRAND);
			// Comes from getDeviceId's fallback chain, so it may be a device ID, subscriber ID,
			// SIM serial, WLAN MAC or Android ID.
			builder.append(";device:" + getDeviceId(activity));
			builder.append(";time:" + android.os.Build.TIME);
			builder.append(";version.release:" + android.os.Build.VERSION.RELEASE);
			builder.append(";version.sdk:" + android.os.Build.VERSION.SDK);
			builder.append(";version.sdk_int:" + android.os.Build.VERSION.SDK_INT);			
			
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		String phoneInfo = builder.toString();
		
		// A 350-character string becomes its first 299 characters, while one of exactly 300 is
		// returned whole.
		if(phoneInfo.length() > 300) {
			phoneInfo = phoneInfo.substring(0, 299);
		}
		
		return phoneInfo;				
	}
		
	public String GetIP()
	{
		return DeviceInfo.getIP();
	}

	public String GetMAC()
	{
		return DeviceInfo.getWlanMac(mCurrActivity);
	}

	public String GetDevId()
	{
		return getDeviceId(mCurrActivity);
	}

	public String getDeviceId(Context activity)
	{

		System.out.println("\u9352\u62cc\u7e56\u95b2\u5c7c\u7c21");

		String ID = "";

		try {
			TelephonyManager telMgr = (TelephonyManager) activity
					.getSystemService(Activity.TELEPHONY_SERVICE);
			// These telephony calls can throw when the phone-state permission is missing; the
			// empty catch swallows that, and the finally block still tries the two remaining
			// sources.
			ID = telMgr.getDeviceId();
			// A value that is null, empty or the literal text "null" counts as missing, so the
			// subscriber ID is tried next, then the SIM serial.
			if (ID == null || "".equals(ID) || "null".equalsIgnoreCase(ID)){
				ID = telMgr.getSubscriberId();
			}

			//Если IMEI и IMSI пустые
			if (ID == null || "".equals(ID) || "null".equalsIgnoreCase(ID)){
				ID = telMgr.getSimSerialNumber();
			}

		}catch (Exception e){

		}finally {
			// Runs whether or not the telephony lookups threw, so a device with no telephony
			// access still falls back to the WLAN MAC, then the Android ID.
			if (ID == null ||"".equals(ID) || "null".equalsIgnoreCase(ID)){

				ID = DeviceInfo.getWlanMac(activity);

			}


			//Если все вышеперечисленные не выполнимы положить Андроид ИД
			if (ID == null ||"".equals(ID) || "null".equalsIgnoreCase(ID)){

				ID = DeviceInfo.getAndroidID(activity);

			}

		}

		System.out.println("deviceid-------------------------"+ID);

		// If every source is missing, the last value read is returned as it is, which may be null,
		// empty or the text "null".
		return ID;
	}

	//Показ рекламы
	public void ShowAD(){
		JoyAd.getInstance().showAd(mCurrActivity, "10", "YOUR_JOYAD_APP_KEY",true);
	}

	// Открытие соответствующего URL
	public void OpenURL(String url){

		// startActivity lets the system choose an app that can view this URI, and it throws if no
		// app can handle it.
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		mCurrActivity.startActivity(intent);

	}
}
