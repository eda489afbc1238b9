/*
 * Handles the more button. It reports the tap, then builds a MoreMenu popup, stores it in
 * activity.popupWindow and shows it anchored to activity.moreButton.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.view.View;

import clean.booster.speed.memory.utility.MoreMenu;
import clean.booster.speed.memory.utility.netmanager.Analytics;
import clean.booster.speed.memory.utility.netmanager.FuncUploader;

class MainAdClickListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	MainAdClickListener(final MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		FuncUploader.report(this.activity, "10");
		Analytics.logEvent("MA_M");
		// A fresh popup is built on each click and replaces the stored one.
		activity.popupWindow = MoreMenu.create(activity);
		activity.popupWindow.show(activity.moreButton);
	}
}
