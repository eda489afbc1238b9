/*
 * Background thread that stores the available memory in MemoryManager.startMemory, frees memory
 * through AppUtils, waits one second and then opens ActivityCleanResult.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.content.Intent;
import android.os.Looper;

import clean.booster.speed.memory.custom.applist.MemoryManager;
import clean.booster.speed.memory.utility.AppUtils;

class CleanResultThread extends Thread {
	final MainActivity activity;
	CleanResultThread(final MainActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// Gives this thread a message queue; it is quit before loop() below, so loop() returns.
		Looper.prepare();
		MemoryManager.startMemory = MemoryManager.getAvailableMemory(MainActivity.sContext);
		AppUtils.releaseMemory(activity);
		try {
			// Gives the release a second before the result screen opens. An interrupt only prints
			// the trace, and the result screen still opens.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(activity, ActivityCleanResult.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
	
}
