package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.os.Handler;
import android.os.Message;

import clean.booster.speed.memory.utility.TimeFormatter;

import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * Runs charging screen UI steps on its looper thread: 1 hides the ad, 2 updates the clock. It
 * does nothing once the activity is collected.
 */
public class FastChargeHandler extends Handler {
	private WeakReference chargeRef;

	public FastChargeHandler(ActivityFastCharge activity) {
		this.chargeRef = new WeakReference(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		ActivityFastCharge activity = (ActivityFastCharge) chargeRef.get();
		if (null == activity)
			return;
		switch (msg.what) {
		case 1:
			activity.hideAdContainer();
			break;
		case 2:
			Date now = new Date();
			activity.setTimeText(TimeFormatter.formatTime(now, activity));
			activity.dateText.setText(TimeFormatter.formatDate(now) + "  " + TimeFormatter.formatDay(now, activity));
			break;
		}
	}
}
