package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.os.Looper;

import clean.booster.speed.memory.utility.AppUtils;

class IgnoreListLoaderThread extends Thread {

	final ActivityIgnoreList activity;

	IgnoreListLoaderThread(final ActivityIgnoreList activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		Looper.prepare();
		// Loads the ignored apps off the UI thread; message 1 then tells the handler to show them.
		activity.whiteListData = AppUtils.getIgnoredApps(activity);
		activity.handler.sendEmptyMessage(1);
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
