/*
 * Collects device and app facts once, in the constructor, and hands them out through getters;
 * nothing changes them afterwards. The facts are the package version, the first supported ABI, the
 * screen density and pixel size, the Android release, the SDK level, the model and the secure
 * Android ID.
 */
package com.solladex.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * 设备与客户端信息，作为请求头发送
 */
public class ContextConfig {

	/** 客户端类型：Android */
	public static final int CLIENT_TYPE_ANDROID = 1;

	private String version = "";
	private int versionCode;
	private String abi;
	private String density;
	private String firmware;
	private String imei;
	private String model;
	private String resolution;
	private String sdkVersion;
	private int screenWidth;
	private int screenHeight;

	public ContextConfig(Context context) {
		try {
			// If this lookup throws, the exception is printed and construction goes on, leaving
			// version as "" and versionCode as 0.
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = info.versionName == null ? "" : info.versionName;
			versionCode = info.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// SUPPORTED_ABIS is ordered by preference, so index 0 is the primary ABI; an empty array
		// gives "".
		abi = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// The float density becomes text, for example 3.0f gives "3.0".
		density = String.valueOf(dm.density);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// Width then height joined by "*", for example 1080 and 1920 give "1080*1920".
		resolution = screenWidth + "*" + screenHeight;
		firmware = Build.VERSION.RELEASE;
		sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
		model = Build.MODEL;
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// The imei field holds the Android ID, not a modem number, and is "" when the setting
		// returns null.
		imei = androidId == null ? "" : androidId;
	}

	public int getClientType() {
		return CLIENT_TYPE_ANDROID;
	}

	public String getVersion() {
		return version;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getAbi() {
		return abi;
	}

	public String getDensity() {
		return density;
	}

	public String getFirmware() {
		return firmware;
	}

	public String getImei() {
		return imei;
	}

	public String getModel() {
		return model;
	}

	public String getResolution() {
		return resolution;
	}

	public String getSdkVersion() {
		return sdkVersion;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public int getScreenHeight() {
		return screenHeight;
	}
}
