package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.os.Build;
import android.os.Looper;

import clean.booster.speed.memory.utility.AppUtils;

/**
 * Runs the kill on a looper thread that ends afterwards.
 */
class MainCleanThread extends Thread {
	
	final MainActivity activity;
	MainCleanThread(final MainActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void run() {
		Looper.prepare();
		// Newer systems only allow the package-based cleanup; older ones try processes first
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			AppUtils.killAppsByPackage(activity, 1024, true, activity.appWhiteList);
		} else {
			AppUtils.killRunningProcesses(activity, 1024, true, activity.appWhiteList);
			// On older systems, package-based cleanup runs only if runningApps is empty after the
			// process kill.
			if (activity.runningApps.size() == 0) {
				AppUtils.killAppsByPackage(activity, 1024, true, activity.appWhiteList);
			}
		}
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
