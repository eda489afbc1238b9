package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * Takes FeedbackThread's result: 1 sent, 2 no network, 3 failed. It does nothing once the
 * activity is collected.
 */
class FeedbackHandler extends Handler {
	private WeakReference activityRef;

	FeedbackHandler(ActivityFeedback activity) {
		this.activityRef = new WeakReference(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		ActivityFeedback activity = (ActivityFeedback) activityRef.get();
		if (null == activity)
			return;
		switch (msg.what) {
		case 1:
			activity.hideLoading();
			Toast.makeText(activity, "Thanks, your feedback was sent", Toast.LENGTH_LONG).show();
			activity.finish();
			break;
		case 2:
			activity.hideLoading();
			Toast.makeText(activity, "No network connection", Toast.LENGTH_LONG).show();
			break;
		case 3:
			activity.hideLoading();
			Toast.makeText(activity, "Sending feedback failed", Toast.LENGTH_LONG).show();
			break;
		}
	}
}
