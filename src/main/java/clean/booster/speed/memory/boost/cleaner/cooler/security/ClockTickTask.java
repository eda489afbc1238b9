package clean.booster.speed.memory.boost.cleaner.cooler.security;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

/**
 * Timer tick that asks FastChargeHandler to update the clock. It holds the handler weakly.
 */
class ClockTickTask extends TimerTask {
	private WeakReference handlerRef;

	public ClockTickTask(FastChargeHandler handler) {
		handlerRef = new WeakReference(handler);
	}

	@Override
	public void run() {
		FastChargeHandler handler = (FastChargeHandler) handlerRef.get();
		if (null == handler)
			return;
		// Runs on the timer's thread, so the work is posted to the handler's thread. Code 2 is the clock.
		handler.sendEmptyMessage(2);
	}

}
