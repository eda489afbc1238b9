/*
 * Gathers device, app and carrier facts from Android system services, Build constants and /proc
 * files, and keeps a cid and a referrer in a private preferences file named "cid". One lazily
 * created instance holds the first Context it was given and the TelephonyManager taken from it,
 * and every later call reads through that Context. The telephony readers catch SecurityException
 * and fall back to "" or false. The version and signature readers fall back to -1 or "". The
 * signature hash is the MD5 hex of the first signing certificate, and isSignatureChanged compares
 * it with a fixed expected value.
 */
package clean.booster.speed.memory.utility.helper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import clean.booster.speed.memory.utility.ErrorReporter;
import clean.booster.speed.memory.utility.network.NetworkTypes;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DeviceInfo {

	/**
	 * Shared instance; once it is set, getInstance returns it whatever Context a later caller
	 * passes.
	 */
	private static DeviceInfo instance = null;
	private TelephonyManager telephonyManager = null;
	private Context context = null;
	
	/**
	 * Expected MD5 hex of the signing certificate, compared with getSignatureHash by
	 * isSignatureChanged.
	 */
	private String expectedSignature = "39b4c1604d6cfa6cb918b729d1d7f9da";

	private DeviceInfo(Context context) {
		if (telephonyManager == null) {
			telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
		}
		this.context = context;
	}

	/**
	 * Only the first call builds the object, so the Context passed on that first call is the one
	 * all methods use from then on.
	 */
	public static DeviceInfo getInstance(Context cxt) {
		if (null != instance) {
			return instance;
		}

		instance = new DeviceInfo(cxt);
		return instance;
	}

	public boolean isAvailable() {
		return true;
	}
	
	public String getCid() {
		SharedPreferences preferences = context.getSharedPreferences("cid",
				Context.MODE_PRIVATE);
		// The null guard keeps trim() from throwing; stored text such as " abc " reads back as
		// "abc".
		String cid = preferences.getString("cid", "");
		if (null == cid) {
			cid = "";
		}

		return cid.trim();
	}

	public void setCid(String cid) {
		SharedPreferences preferences = context.getSharedPreferences("cid",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("cid", cid);
		editor.apply();
	}

	public int getPlatformId() {
		// Constant platform id, sent by RequestInfo under key u5.
		return 6;
	}
	
	/**
	 * 需要 {@link android.Manifest.permission#READ_PHONE_STATE}.
	 */
	public String getDeviceId() {
		// Starts as "" so a denied permission returns an empty string; the platform call itself
		// may still return null.
		String result = "";
		try {
			result = telephonyManager.getDeviceId();
		} catch (SecurityException e) {
			// permission not granted
		}
		return result;
	}

	public String getAndroidId() {
		return Settings.System.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private String getBuildSerial() {
		return Build.SERIAL;
	}

	public String getSerial() {
		// Build.SERIAL is read only on API 9 and later; older releases get "".
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			return getBuildSerial();
		}
		return "";
	}

	public String getModel() {
		return Build.MODEL;
	}

	public String getPackageName(Context context) {
		return context.getPackageName();
	}

	public int getVersionCode() {
		// -1 marks a failed lookup; every exception, including an unknown package name, is
		// swallowed.
		int version = -1;
		try {
			String pkName = getPackageName(context);
			version = context.getPackageManager().getPackageInfo(pkName, 0).versionCode;
		} catch (Exception e) {
		}
		return version;
	}

	public String getVersionName() {
		String versionName = "";
		try {
			String pkName = getPackageName(context);
			versionName = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
		} catch (Exception e) {
		}
		return versionName;
	}

	public List getInstalledPackages() {
		// Flags 0 ask for basic package info; only the package names are kept, in a raw List of
		// Strings.
		List<PackageInfo> pkg = context.getPackageManager().getInstalledPackages(0);
		List packages = new ArrayList();
		for (PackageInfo it : pkg) {
			packages.add(it.packageName);
		}
		return packages;
	}

	public boolean hasPackage(String pkgName) {
		// Rebuilds the whole installed list on each call before searching it.
		return getInstalledPackages().contains(pkgName);
	}

	public boolean hasPlayStore() {
		// RequestInfo sends this check as u12, and UpdateManager uses it to choose between the
		// store link and the APK link.
		return hasPackage("com.android.vending");
	}

	public String getSignatureHash() {
		String ret = "";
		try {
			String pkName = getPackageName(context);
			Signature[] signs = context.getPackageManager()
					.getPackageInfo(pkName,
							PackageManager.GET_SIGNATURES).signatures;
			
			// Only the first certificate is hashed; with no signatures, or on any exception, the
			// result is "".
			if (null != signs && 0 != signs.length) {
				String signature = signs[0].toCharsString();
				ret = Md5Utils.md5(signature);
			} else {
				ret = "";
			}
		} catch (Exception e) {
			e.printStackTrace();
			ret = "";
		}

		return ret;
	}
	
	public boolean isSignatureChanged() {
		String signature = getSignatureHash();
		// Any other hash, including "" from a failed lookup, counts as changed.
		if (expectedSignature.equals(signature)) {
			return false;
		} else {
			return true;
		}
	}

	public String getManufacturer() {
		return Build.MANUFACTURER;
	}

	public String getVendor() {
		return Build.MANUFACTURER;
	}

	public String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public String getOsName() {
		return "android";
	}

	public int getSdkInt() {
		return Build.VERSION.SDK_INT;
	}

	public String getScreenSize(Context context) {
		String size = "";
		// Only an Activity gives a window here, so other Context types yield "". The format is
		// width*height, e.g. "1080*1920".
		if (context instanceof Activity) {
			DisplayMetrics dm = new DisplayMetrics();
			Activity activity = (Activity) context;
	        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			int x = dm.widthPixels;
			int y = dm.heightPixels;
			size = x + "*" + y;
		}
		return size;
	}

	public int getScreenWidth(Context context) {
		// Unlike getScreenSize, this works with any Context because it goes through the window
		// service.
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	public int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	/**
	 * zh_CN etc..
	 */
	public String getLocale() {
		Locale locale = context.getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		String country = locale.getCountry();
		// An empty country leaves the language alone, e.g. "en"; otherwise the result is like
		// "en_US".
		if (!"".equals(country)) {
			language += ("_" + country);
		}
		return language;
	}

	public String getExtra() {
		return "";
	}

	public String getReferrer() {
		// Uses the same "cid" preferences file as getCid, under its own key.
		SharedPreferences preferences = context.getSharedPreferences("cid",
				Context.MODE_PRIVATE);
		String s = preferences.getString("referrer", "");
		if (null == s) {
			s = "";
		}

		return s.trim();
	}

	public void setReferrer(String s) {
		SharedPreferences preferences = context.getSharedPreferences("cid",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("referrer", s);
		editor.apply();
	}

	public int getNetworkType() {
		return NetworkTypes.getNetworkType(context);
	}
	
	/**
	 * 需要 {@link android.Manifest.permission#READ_PHONE_STATE}.
	 */
	public String getSimSerialNumber() {
		String result = "";
		try {
			result = telephonyManager.getSimSerialNumber();
		} catch (SecurityException e) {
			// permission not granted
		}
		return result;
	}
	
	/**
	 * 需要 {@link android.Manifest.permission#READ_PHONE_STATE}.
	 */
	public String getSimCountryIso() {
		String result = "";
		try {
			result = telephonyManager.getSimCountryIso();
		} catch (SecurityException e) {
			// permission not granted
		}
		return result;
	}

	/**
	 * 需要 {@link android.Manifest.permission#READ_PHONE_STATE}.
	 */
	public String getNetworkOperator() {
		String result = "";
		try {
			result = telephonyManager.getNetworkOperator();
		} catch (SecurityException e) {
			// permission not granted
		}
		return result;
	}
	
	/**
	 * 需要 {@link android.Manifest.permission#READ_PHONE_STATE}.
	 */
	public boolean isRoaming() {
		boolean result = false;
		try {
			result = telephonyManager.isNetworkRoaming();
		} catch (SecurityException e) {
			// permission not granted
		}
		return result;
	}
	
	public String getCpuSerial() {
		// 获取CPU序列号
		String cpuAddress = "0000000000000000";
		try {
			// 读取CPU信息
			Process process = Runtime.getRuntime().exec("cat /proc/cpuinfo");
			InputStreamReader reader = new InputStreamReader(process.getInputStream());
			LineNumberReader input = new LineNumberReader(reader);
			// 查找CPU序列号
			for (int i = 1; i < 1000; i++) {
				String str = input.readLine();
				if (str != null) {
					// 查找到序列号所在行
					int position = str.indexOf("Serial");
					if (position > -1) {
						// 提取序列号
						cpuAddress = str.substring(str.indexOf(":") + 1, str.length());
						cpuAddress = cpuAddress.trim();
						break;
					}
				} else {
					// 文件结尾
					break;
				}
			}
			input.close();
			process.destroy();
		} catch (Exception e) {
			// 赋予默认值
			e.printStackTrace();
		}
		return cpuAddress;
	}
	
	public String getMacAddress() {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		// Returns "" only when there is no connection-info object; otherwise the platform's MAC
		// string is passed through.
		if (wifiInfo != null) {
			return wifiInfo.getMacAddress();
		}
		return "";
	}
	
	public long getAvailableMemory(Context context) {
	    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
	    activityManager.getMemoryInfo(memoryInfo);
	    // availMem is a byte count.
	    return memoryInfo.availMem;
	}
	
	/**
	 * 读取失败时返回0
	 */
	public long getTotalMemory(Context context) {
	 		long memory = 0;
	 		try {
				FileReader fileReader = new FileReader("/proc/meminfo");
				BufferedReader reader = new BufferedReader( fileReader, 1024);
				// Only the first line of /proc/meminfo is read, and its second
				// whitespace-separated field is taken as kilobytes. E.g. "MemTotal: 2048000 kB"
				// splits into three fields and gives 2048000 * 1024 = 2097152000 bytes; fewer than
				// two fields leaves 0.
				String[] totalMemory = reader.readLine().split( "\\s+");
				memory = (totalMemory.length < 2) ? 0 : (1024 * Long.valueOf(totalMemory[1]));
				reader.close();
	 		} catch (IOException e) {
				// IO and out-of-memory errors are reported under their own codes and leave the
				// result at 0.
				ErrorReporter.report(context, e, "P_D_TT", "E_DSIO");
	 		} catch(OutOfMemoryError e) {
				ErrorReporter.report(context, e, "P_D_TT", "E_SDOM");
	 		}
	 		
			return memory;
	}
	
}
