/*
 * Parses the server's update reply. Every field starts with a default, and each key is read in its
 * own try block, so a missing or mistyped key leaves only that field at its default while the rest
 * are still filled. Blank input or text that is not a JSON object returns null instead. String
 * fields are trimmed, except the two button labels.
 */
package clean.booster.speed.memory.utility.update;

import android.util.Log;

import clean.booster.speed.memory.utility.settings.ConfigFlags;
import clean.booster.speed.memory.utility.helper.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateInfo {
	
	private static final String TAG = UpdateInfo.class.getName();

	/**
	 * With the -1 default, a reply without "vc" never exceeds the installed version code, so
	 * checkUpdate offers nothing.
	 */
	private int versionCode = -1;
	private String versionName = "";
	private String apkLink = "";
	private String gpLink = "";
	private String title = "";
	private String description = "";
	private String showPage = "";
	/**
	 * The default 1 matches UpdateResult.FORCE_UPDATE, so a reply without "forceUpdate" still
	 * leads CheckThread to show the dialog once a result is built.
	 */
	private int forceUpdate = 1;
	private boolean allowedApk2Gp = false;
	private boolean allowedGp2Apk = false;
	/**
	 * When the reply has no "timeInterval", the 0 default is passed straight to
	 * SharedConfig.setUpdateReqInterval.
	 */
	private int timeInterval = 0;
	/**
	 * These defaults are non-blank, so showUpdateDialog shows "cancel" and "confirm" unless the
	 * server sends its own text.
	 */
	private String cancelBtn = "cancel";
	private String okBtn = "confirm";

	public int getVersionCode() {
		return versionCode;
	}
	
	public String getVersionName() {
		return versionName;
	}
	
	public String getApkLink() {
		return apkLink;
	}
	
	public String getGpLink() {
		return gpLink;
	}
	
	public String getDescription() {
		return description;
	}
	
	public int getForceUpdate() {
		return forceUpdate;
	}
	
	public String getShowPage() {
		return showPage;
	}
	
	public boolean isAllowedApk2Gp() {
		return allowedApk2Gp;
	}
	
	public boolean isAllowedGp2Apk() {
		return allowedGp2Apk;
	}
	
	public int getTimeInterval() {
		return timeInterval;
	}
	
	public String getTitle() {
		return title;
	}
	
	public String getCancelBtn() {
		return cancelBtn;
	}
	
	public String getOkBtn() {
		return okBtn;
	}

	public static UpdateInfo parse(String jsonStr) {
		// isEmpty also rejects whitespace-only text, e.g. "  ".
		if (StringUtils.isEmpty(jsonStr)) {
			Log.d(TAG, "json String is empty");
			return null;
		}
		UpdateInfo info = new UpdateInfo();
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(jsonStr);
		} catch (JSONException e) {
			if (ConfigFlags.enabled) {
				Log.d(TAG, "Can't parse json String: " + jsonStr);
			}
			return null;
		}
		
		try {
			info.versionCode = jsonObject.getInt("vc");
		} catch (JSONException e) {
		}

		try {
			info.versionName = jsonObject.getString("vn");
			info.versionName = info.versionName.trim();
		} catch (JSONException e) {			
		}
		
		try {
			info.apkLink = jsonObject.getString("apkLink");
			info.apkLink = info.apkLink.trim();
		} catch (JSONException e) {
		}
		try {
			info.gpLink = jsonObject.getString("gpLink");
			info.gpLink = info.gpLink.trim();
		} catch (JSONException e) {
		}
		try {
			info.title = jsonObject.getString("title");
			info.title = info.title.trim();
		} catch (JSONException e) {
		}
		try {
			info.description = jsonObject.getString("description");
			info.description = info.description.trim();
		} catch (JSONException e) {
		}
		try {
			info.showPage = jsonObject.getString("showPage");
			info.showPage = info.showPage.trim();
		} catch (JSONException e) {
		}
		try {
			info.forceUpdate = jsonObject.getInt("forceUpdate");
		} catch (JSONException e) {
		}
		try {
			info.allowedApk2Gp = jsonObject.getBoolean("allowedApk2Gp");
		} catch (JSONException e) {
		}
		try {
			info.allowedGp2Apk = jsonObject.getBoolean("allowedGp2Apk");
		} catch (JSONException e) {
		}
		try {
			info.timeInterval = jsonObject.getInt("timeInterval");
		} catch (JSONException e) {
		}
		try {
			// The button labels are left untrimmed here; showUpdateDialog trims them.
			info.cancelBtn = jsonObject.getString("cancelBtn");
		} catch (JSONException e) {
		}
		try {
			info.okBtn = jsonObject.getString("okBtn");
		} catch (JSONException e) {
		}

		return info;
	}
}
