/*
 * Click listener on MainActivity that reports the tap with its own analytics event, then opens
 * ActivityIgnoreList on top without finishing MainActivity.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.content.Intent;
import android.view.View;

import clean.booster.speed.memory.utility.netmanager.Analytics;
import clean.booster.speed.memory.utility.netmanager.FuncUploader;

class MainWhiteListClickListener implements View.OnClickListener {
	
	final MainActivity activity;
	MainWhiteListClickListener(final MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		FuncUploader.report(this.activity, "32");
		Analytics.logEvent("MCWB");
		Intent intent = new Intent(activity, ActivityIgnoreList.class);
		activity.startActivity(intent);
	}
}
