package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.content.Intent;
import android.view.View;

/**
 * Opens the app list; it opens a fresh ignore list when done, so this one closes.
 */
class IgnoreListAddListener implements View.OnClickListener {

	final ActivityIgnoreList activity;

	IgnoreListAddListener(final ActivityIgnoreList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ActivityAppList.class));
		activity.finish();
	}
}
