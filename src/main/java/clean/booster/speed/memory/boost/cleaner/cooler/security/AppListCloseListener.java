/*
 * Click listener that closes whichever activity it was built with by calling finish on it.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.app.Activity;
import android.view.View;

class AppListCloseListener implements View.OnClickListener {
	
	final Activity activity;
	AppListCloseListener(final Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
