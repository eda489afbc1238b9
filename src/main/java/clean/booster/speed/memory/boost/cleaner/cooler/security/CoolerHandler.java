/*
 * Handler that answers message 1, which CoolerTickTask posts, by calling fadeOutScanner on the
 * cooler. Because the activity is held weakly, messages that arrive after it is collected are
 * dropped, and other message codes are ignored.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class CoolerHandler extends Handler {
	private WeakReference coolerRef;

	public CoolerHandler(ActivityCPUCooler cooler) {
		this.coolerRef = new WeakReference(cooler);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int what = msg.what;
		ActivityCPUCooler cooler = (ActivityCPUCooler) coolerRef.get();
		if (null == cooler)
			return;
		switch (what) {
		case 1:
			cooler.fadeOutScanner();
			break;
		}

	}
}
