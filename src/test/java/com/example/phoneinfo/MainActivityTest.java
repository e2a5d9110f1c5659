/*
 * Robolectric tests drive MainActivity through its public methods: launcher registration, the
 * phone-info string and its length cut, IP and MAC lookup, the device-id fallback chain, the ad
 * call and URL opening. Before each test, launch builds a fresh activity, keeps the shadow
 * telephony manager for the test to steer, and sets a known Wi-Fi MAC.
 */
package com.example.phoneinfo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;
	private ShadowTelephonyManager telephony;
	private static final String MAC = "02:11:22:33:44:55";

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		telephony = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
		// GetMAC and the last fallback steps of the device id read this MAC, so every test starts
		// with it set.
		setMac(MAC);
	}

	private void setMac(String mac) {
		WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		shadowOf(wifi.getConnectionInfo()).setMacAddress(mac);
	}

	@Test
	public void startsAsLauncherActivity() {
		Intent launcher = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
	}

	@Test
	public void phoneInfoReportsManifestAndDevice() {
		telephony.setDeviceId("356938035643809");
		String info = activity.getPhoneInfo();
		assertTrue(info, info.startsWith("packagename:com.example.phoneinfo;versionCode:1;versionName:1.0;widthPixels:"));
		assertTrue(info, info.contains(";device:356938035643809;time:"));
	}

	@Test
	public void phoneInfoOver300IsCutTo299() {
		// 300 sevens push the info string past 300 characters, and the test expects exactly 299
		// with the start kept, so the cut drops the end.
		telephony.setDeviceId("7".repeat(300));
		String info = activity.getPhoneInfo();
		assertEquals(299, info.length());
		assertTrue(info, info.startsWith("packagename:com.example.phoneinfo;") && info.endsWith("7"));
	}

	@Test
	public void ipIsNonLoopbackIPv4OfThisMachine() throws Exception {
		// InetAddress.getByName(null) gives the loopback address, so a null from GetIP fails the
		// loopback check.
		InetAddress address = InetAddress.getByName(activity.GetIP());
		assertEquals(4, address.getAddress().length);
		assertFalse(address.isLoopbackAddress());
		assertNotNull(NetworkInterface.getByInetAddress(address));
	}

	@Test
	public void macComesFromWifiConnection() {
		assertEquals(MAC, activity.GetMAC());
	}

	@Test
	public void deviceIdFallsBackInOrder() {
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		telephony.setDeviceId("imei");
		telephony.setSubscriberId("imsi");
		telephony.setSimSerialNumber("sim");
		// Fallback order is IMEI, IMSI, SIM serial, Wi-Fi MAC, then Android ID.
		assertEquals("imei", activity.GetDevId());
		telephony.setDeviceId(null);
		assertEquals("imsi", activity.GetDevId());
		// The text "null" counts as missing, just like a real null or an empty string.
		telephony.setDeviceId("null");
		assertEquals("imsi", activity.GetDevId());
		telephony.setSubscriberId("");
		assertEquals("sim", activity.GetDevId());
		telephony.setSimSerialNumber(null);
		assertEquals(MAC, activity.GetDevId());
		setMac(null);
		// With no MAC, only the Android ID from the secure settings is left.
		assertEquals("a1b2c3", activity.getDeviceId(activity));
		setMac(MAC);
		telephony.setDeviceId("imei");
		// Without READ_PHONE_STATE the telephony ids are skipped even though an IMEI is set, so
		// the MAC wins.
		telephony.setReadPhoneStatePermission(false);
		assertEquals(MAC, activity.GetDevId());
	}

	@Test
	public void showAdReachesSdkWithAd10() {
		// The expected Toast text comes from JoyAd.showAd, which names the ad id it was given.
		activity.ShowAD();
		assertEquals("JoyAd: ad 10", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void openUrlStartsViewIntent() {
		activity.OpenURL("https://example.com/a");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://example.com/a", intent.getDataString());
	}
}
