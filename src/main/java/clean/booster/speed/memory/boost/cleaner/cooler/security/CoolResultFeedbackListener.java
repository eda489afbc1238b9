/*
 * Click listener that opens ActivityFeedback, using the held activity both as the intent's context
 * and as the caller of startActivity.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CoolResultFeedbackListener implements View.OnClickListener {
	final Activity result;

	CoolResultFeedbackListener(Activity result) {
		this.result = result;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(result, ActivityFeedback.class);
		result.startActivity(intent);
	}

}
