package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import clean.booster.speed.memory.custom.views.ToastFactory;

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
			ToastFactory.makeText(activity, R.string.activity_feedback_sent_tips, Toast.LENGTH_LONG).show();
			activity.finish();
			break;
		case 2:
			activity.hideLoading();
			ToastFactory.makeText(activity, R.string.activity_feedback_no_network_tips, Toast.LENGTH_LONG).show();
			break;
		case 3:
			activity.hideLoading();
			ToastFactory.makeText(activity, R.string.activity_feedback_unknown_error_tips, Toast.LENGTH_LONG).show();
			break;
		}
	}
}
