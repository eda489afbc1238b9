/*
 * Click listener that closes ActivityPrivacy by calling finish on the instance it was given.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.view.View;

class PrivacyCloseListener implements View.OnClickListener {
	final ActivityPrivacy privacy;
	
	PrivacyCloseListener(final ActivityPrivacy privacy) {
		this.privacy = privacy;
	}
	
	public void onClick(View v) {
		privacy.finish();
	}
}
