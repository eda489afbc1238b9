/*
 * Waits one second off the main thread, then sends message 4 to the activity's uiHandler;
 * MainHandler handles 4 by showing the white-list tip. If the sleep is interrupted, no message is
 * sent.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.os.Looper;

class DelayedRefreshThread extends Thread {
	
	private final MainActivity activity;
	final MainHandler handler;
	
	DelayedRefreshThread(final MainHandler handler, final MainActivity activity) {
		super();
		this.handler = handler;
		this.activity = activity;
	}
	@Override
	public void run() {
		Looper.prepare();
		try {
			Thread.sleep(1000);
			activity.uiHandler.sendEmptyMessage(4);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
