package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.view.View;

import clean.booster.speed.memory.custom.applist.FeedbackSender;
import clean.booster.speed.memory.custom.data.FeedbackData;

/**
 * The submit button sends the two fields as a feedback; the result goes to FeedbackHandler.
 */
class FeedbackSubmitListener implements View.OnClickListener {
	final ActivityFeedback activity;

	FeedbackSubmitListener(ActivityFeedback activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FeedbackData data = new FeedbackData();
		data.message = activity.contentEdit.getText().toString();
		data.contact = activity.contactEdit.getText().toString();
		if (!activity.validateFeedback(data)) {
			return;
		}
		activity.showLoading();
		FeedbackSender sender = new FeedbackSender(activity);
		sender.handler = new FeedbackHandler(activity);
		sender.submit(data);
	}

}
