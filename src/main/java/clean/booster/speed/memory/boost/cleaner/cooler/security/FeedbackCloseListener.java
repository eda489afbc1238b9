package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.view.View;

/**
 * The back button finishes the feedback screen.
 */
class FeedbackCloseListener implements View.OnClickListener {
	final ActivityFeedback activity;

	FeedbackCloseListener(ActivityFeedback activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
