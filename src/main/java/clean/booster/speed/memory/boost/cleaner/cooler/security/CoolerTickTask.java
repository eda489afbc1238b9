/*
 * Timer task that, on each run, posts message 1 to a weakly held CoolerHandler from the timer
 * thread. It stops posting once the handler is collected, and the handler then calls
 * fadeOutScanner on its own looper.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

class CoolerTickTask extends TimerTask {
	private WeakReference handlerRef;

	public CoolerTickTask(CoolerHandler handler) {
		handlerRef = new WeakReference(handler);
	}

	@Override
	public void run() {
		CoolerHandler handler = (CoolerHandler) handlerRef.get();
		if (null == handler)
			return;
		// obtainMessage takes a Message from the shared pool that is already targeted at this
		// handler.
		Message msg = handler.obtainMessage();
		msg.what = 1;
		handler.sendMessage(msg);
	}

}
