/*
 * Snapshot of app and device facts sent as the update request body. getInstance fills every field
 * from DeviceInfo on its first call and caches the object, so later changes, such as a new cid
 * saved through setCid, are not seen by the cached copy. toJson writes the fields under short keys
 * u1 to u12 in declaration order, e.g. {"u1":12,"u2":"1.2",...,"u12":1}.
 */
package clean.booster.speed.memory.utility.update;

import android.content.Context;

import clean.booster.speed.memory.utility.settings.ConfigFlags;
import clean.booster.speed.memory.utility.helper.DeviceInfo;

import org.json.JSONException;
import org.json.JSONStringer;

public class RequestInfo {
	
	private static RequestInfo instance = null;
	// 版本号，识别手机客户端是哪个版本
	private int versionCode;
	// 版本名，识别手机客户端是哪个版本
	private String versionName;
	// 本地保存的cid
	@SuppressWarnings("unused")
	private String cid;
	// 包名称
	private String packageName;
	// 手机系统类型
	@SuppressWarnings("unused")
	private int osType;
	// 当前是否可用
	private int enabled;
	// 网络提供商
	@SuppressWarnings("unused")
	private String networkOperator;
	// 手机当前设定的语言，比如zh_CN, en_US等
	@SuppressWarnings("unused")
	private String locale;
	// 额外的设备信息
	@SuppressWarnings("unused")
	private String extra;
	// 推广方的编码
	@SuppressWarnings("unused")
	private String referrer;
	// 包签名
	@SuppressWarnings("unused")
	private String signature;
	// 是否安装了GOOGLEPLAY客户端
	private int marketInstalled;

	private RequestInfo() {
	}

	/**
	 * The Context is used only on the first call; later calls return the cached snapshot
	 * unchanged.
	 */
	public static RequestInfo getInstance(Context context) {
		if (null == instance) {
			instance = new RequestInfo();

			DeviceInfo deviceInfo = DeviceInfo.getInstance(context);
			instance.versionCode = deviceInfo.getVersionCode();
			instance.versionName = deviceInfo.getVersionName();
			instance.cid = deviceInfo.getCid();
			instance.packageName = deviceInfo.getPackageName(context);
			instance.osType = deviceInfo.getPlatformId();
			// DeviceInfo.isAvailable returns true as shown, so enabled is 1 and
			// UpdateManager.checkUpdate takes its non-zero branch.
			instance.enabled = deviceInfo.isAvailable() ? 1 : 0;
			instance.networkOperator = deviceInfo.getNetworkOperator();
			instance.locale = deviceInfo.getLocale();
			instance.extra = deviceInfo.getExtra();
			// Sent as an empty string; the referrer stored through DeviceInfo is not read here.
			instance.referrer = "";
			instance.signature = deviceInfo.getSignatureHash();
			instance.marketInstalled = deviceInfo.hasPlayStore() ? 1 : 0;
		}

		return instance;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public int getEnabled() {
		return enabled;
	}

	public int getMarketInstalled() {
		return marketInstalled;
	}

	/**
	 * 转换成JSON字符串
	 */
	public String toJson() {
		// A JSONException is printed only when ConfigFlags.enabled, and the method still returns
		// whatever the stringer holds.
		JSONStringer js = new JSONStringer();
		try {
            js.object();
            js.key("u1");
            js.value(versionCode);
            js.key("u2");
            js.value(versionName);
            js.key("u3");
            js.value(cid);
            js.key("u4");
            js.value(packageName);
            js.key("u5");
            js.value(osType);
            // 设备是否可用
            js.key("u6");
            js.value(enabled);
            js.key("u7");
            js.value(networkOperator);
            js.key("u8");
            js.value(locale);
            js.key("u9");
            js.value(extra);
            js.key("u10");
            js.value(referrer);
            js.key("u11");
            js.value(signature);
            js.key("u12");
            js.value(marketInstalled);
            js.endObject();
		} catch (JSONException e) {
			if (ConfigFlags.enabled) {
				e.printStackTrace();
			}
		}

		return js.toString();
	}
}
