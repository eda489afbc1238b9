/*
 * Background thread that fills ActivityAppList.appList through AppUtils, then sends message 1 to
 * the activity's handler so the list gets shown.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.os.Looper;

import clean.booster.speed.memory.utility.AppUtils;

class AppListLoadThread extends Thread {
	
	final ActivityAppList activity;
	
	AppListLoadThread(final ActivityAppList activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Looper.prepare();
		activity.appList = AppUtils.loadAppList(activity);
		activity.handler.sendEmptyMessage(1);
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
