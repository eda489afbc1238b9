/*
 * Background thread that loads running apps into MainActivity. It sends message 2 to uiHandler
 * when none were found and message 1 otherwise. On success it also notifies LoadEvents and reports
 * whether the load followed a pending refresh.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.os.Looper;

import clean.booster.speed.memory.common.core.LoadEvents;
import clean.booster.speed.memory.utility.netmanager.Analytics;
import clean.booster.speed.memory.utility.netmanager.FuncUploader;

class MainLoadThread extends Thread {
	
	final MainActivity activity;
	MainLoadThread(final MainActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void run() {
		Looper.prepare();
		activity.loadRunningApps();
		if (activity.runningApps == null || activity.runningApps.size() == 0) {
			activity.uiHandler.sendEmptyMessage(2);
		} else {
			activity.uiHandler.sendEmptyMessage(1);
			LoadEvents.onAppListLoaded(activity);
			if (activity.refreshPending) {
				FuncUploader.report(activity, "36");
				Analytics.logEvent("LAI");
			} else {
				FuncUploader.report(activity, "35");
				Analytics.logEvent("LATTT");
			}
		}
		// Cleared on both paths, so the next load counts as a fresh one unless the flag is set
		// again.
		activity.refreshPending = false;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
