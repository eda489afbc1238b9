package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.view.View;

class AppListCloseListener implements View.OnClickListener {
	
	final ActivityAppList activity;
	AppListCloseListener(final ActivityAppList activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Any click closes the selection screen without saving.
		activity.finish();
	}
}
