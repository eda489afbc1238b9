/*
 * Coordinates the update flow set out in the class note. startCheck runs checkUpdate on a
 * CheckThread, which stores the UpdateResult in updateResult and sets checked. showUpdateDialog
 * reads that shared field, and the OpenStoreThread started by ConfirmListener reads it again to
 * open the store or download the APK. checkUpdate checks the network and the request interval,
 * records the request time, applies the server's interval and picks between the APK link and the
 * store link.
 */
package clean.booster.speed.memory.utility.update;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import clean.booster.speed.memory.utility.CustomDialog;
import clean.booster.speed.memory.utility.DialogBuilder;
import clean.booster.speed.memory.utility.settings.SharedConfig;
import clean.booster.speed.memory.utility.helper.StringUtils;
import clean.booster.speed.memory.utility.helper.UrlUtil;
import clean.booster.speed.memory.utility.network.NetworkTypes;

import java.util.List;

/**
 * 客户端使用版本更新的类。外部使用需要在此基础上进行封装。
 * 
 * STEP1：调用UpdateManager(Context context)构造。
 * 
 * STEP2：调用startCheck()进行更新检查，内部发起子线程进行与服务器的网络通讯。
 * 
 * STEP3：检查是否收到更新指令，如果有更新调用showUpdateDialog(Context context)进行弹窗。
 */
public class UpdateManager {
	private String tag = getClass().getName();
	Context context;
	/**
	 * Server addresses from UrlUtil, handed to UpdateFetcher, which falls back across them.
	 */
	private List updateUrls;
	/**
	 * Written by CheckThread and read by showUpdateDialog and OpenStoreThread on other threads; it
	 * stays null until a check produces an offer.
	 */
	UpdateResult updateResult = null;
	/**
	 * 供外部检测用，检测是否与服务器交互完毕
	 */
	public boolean checked = false;

	public UpdateManager(Context context) {
		this.context = context;
		// 取出所有可用的URL地址
		updateUrls = UrlUtil.getUpdateUrls(context);
	}
	
	/**
	 * Copies the display and version fields. isForApk true selects the APK link with useGooglePlay
	 * false; false selects the store link with useGooglePlay true.
	 */
	private UpdateResult buildResult(UpdateInfo info, boolean isForApk) {
		UpdateResult ret = new UpdateResult();
		ret.title = info.getTitle();
		ret.description = info.getDescription();
		ret.forceUpdate = info.getForceUpdate();
		ret.versionCode = info.getVersionCode();
		ret.versionName = info.getVersionName();
		ret.showPage = info.getShowPage();
		ret.cancelBtn = info.getCancelBtn();
		ret.okBtn = info.getOkBtn();
		if (isForApk) {
			ret.useGooglePlay = false;
			ret.link = info.getApkLink();
		} else {
			ret.useGooglePlay = true;
			ret.link = info.getGpLink();
		}

		return ret;
	}
	
	public UpdateResult checkUpdate() {
		// A network type of 0 returns at once, without recording a request time.
		if (NetworkTypes.getNetworkType(context) == 0) {
			return null;
		}
		
		// Skips the request while SharedConfig reports that the current interval since the last
		// request has not run out.
		if (SharedConfig.isUpdateReqDue(context) == false) {
			return null;
		}
		
		RequestInfo requestInfo = RequestInfo.getInstance(context);
		UpdateInfo updateInfo = UpdateFetcher.fetchUpdate(updateUrls,
				requestInfo);
		// The time is recorded whether or not the fetch succeeded, so a failure also waits out an
		// interval before the next try.
		SharedConfig.recordUpdateLastReqTime(context);
		if (updateInfo == null) {
			// After a failed fetch, the stored interval becomes 3 * 3600 = 10800.
			SharedConfig.setUpdateReqInterval(context, 3 * 3600);
			return null;
		}
		
		int timeInterval = updateInfo.getTimeInterval();
		SharedConfig.setUpdateReqInterval(context, timeInterval);
		
		// Equal codes give no update too, e.g. 12 from the server against an installed 12.
		if (updateInfo.getVersionCode() <= requestInfo.getVersionCode()) {
			// 服务器端的版本并不比当前版本高，不进行提示更新
			return null;
		}
		
		int currentEnabled = requestInfo.getEnabled();
		int marketInstalled = requestInfo.getMarketInstalled();

		// With enabled 0, the APK link wins, and the store link is used only when Play is
		// installed and allowedApk2Gp is set. Otherwise the store link wins when Play is
		// installed, the APK link is used when it is not, and with no store link the APK link
		// needs allowedGp2Apk. E.g. enabled 1, Play installed, gpLink set gives a store result.
		if (currentEnabled == 0) {
			// 当前URL不可用
			if (!StringUtils.isEmpty(updateInfo.getApkLink())) {
				// 优先下载APK包进行更新
				return buildResult(updateInfo, true);
			}
			if (marketInstalled > 0 && updateInfo.isAllowedApk2Gp()
					&& !StringUtils.isEmpty(updateInfo.getGpLink())) {
				// APK链接为空的情况下，如果设备安装了GooglePlay客户端，则下载GooglePlay商店链接
				return buildResult(updateInfo, false);
			}
		} else {
			// 当前URL可用
			if (!StringUtils.isEmpty(updateInfo.getGpLink())) {
				// 优先下载GooglePlay商店链接
				if (marketInstalled > 0) {
					// 手机安装了GooglePlay
					return buildResult(updateInfo, false);
				} else if (!StringUtils.isEmpty(updateInfo.getApkLink())) {
					// 手机没有安装GooglePlay客户端，提供APK地址
					return buildResult(updateInfo, true);
				}
			} else if (updateInfo.isAllowedGp2Apk()
					&& !StringUtils.isEmpty(updateInfo.getApkLink())) {
				// GooglePlay链接为空的情况下，提供APK地址
				return buildResult(updateInfo, true);
			}
		}
		
		// Any other combination, such as both links blank, offers no update.
		return null;
	}
	
	/**
	 * 调用该方法进行更新检测，内部实现本地预处理与服务器交互
	 */
	public void startCheck() {
		// Returns at once; callers poll checked to learn when the exchange finished.
		CheckThread updateThread = new CheckThread(this);
		updateThread.start();
	}
	
    public void showUpdateDialog(Context context) {
    	
		String cancel = "";
		
		// updateResult must be non-null here, as it is when called from DialogThread. Blank labels
		// fall back to "Cancel" and "Confirm"; any other label is trimmed.
		if (StringUtils.isEmpty(updateResult.cancelBtn)) {
			cancel = "Cancel";
		} else {
			cancel = updateResult.cancelBtn.trim();
		}
		String confirm = "";
		if (StringUtils.isEmpty(updateResult.okBtn)) {
			confirm = "Confirm";
		} else {
			confirm =  updateResult.okBtn.trim();
		}
		DialogBuilder dialogBuilder = new DialogBuilder(context);
		dialogBuilder.setTitle(updateResult.title);
		dialogBuilder.setMessage(updateResult.description);
		dialogBuilder.setPositiveButton(confirm, new ConfirmListener(this, context));
		dialogBuilder.setNegativeButton(cancel, new CancelListener(this));
		CustomDialog customDialog = dialogBuilder.create();
		// Neither an outside touch nor the back key closes the dialog, so only its two buttons end
		// it.
		customDialog.setCanceledOnTouchOutside(false);
		customDialog.setCancelable(false);
		// Dismissing quits the looper of the thread that shows the dialog (DialogThread).
		customDialog.setOnDismissListener(new DialogDismissListener());
		customDialog.show();
    }
    
    /**
	 * 打开GooglePlay商店
	 */
    final void openStore(Context context) {
		// Uses this app's own package name, not updateResult.link.
		final String appPackageName = context.getPackageName();
		final Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		try {
			// Tries the market: scheme first, and falls back to the https store page when no
			// activity handles it; the second startActivity is not guarded.
			intent.setData(Uri.parse("market://details?id=" + appPackageName));
			context.startActivity(intent);
		} catch (ActivityNotFoundException anfe) {
			intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="
					+ appPackageName));
			context.startActivity(intent);
		}
	}
}
