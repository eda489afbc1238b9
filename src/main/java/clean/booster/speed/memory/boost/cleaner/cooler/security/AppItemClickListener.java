/*
 * Toggles a tapped app in the running-apps grid in or out of the ignore list. The item's gray
 * overlay visibility is the only record of its current state. Adding grays the label, backs up the
 * memory text, shows the ignored label, saves the package through AppUtils and animates the icon
 * toward the activity's ignore-list icon. Removing restores the saved text and colors and removes
 * the package. Each branch sends its own report and analytics event.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import clean.booster.speed.memory.utility.AppUtils;
import clean.booster.speed.memory.utility.netmanager.Analytics;
import clean.booster.speed.memory.utility.netmanager.FuncUploader;

class AppItemClickListener implements AdapterView.OnItemClickListener {
	
	final MainActivity activity;
	AppItemClickListener(final MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		// Handle clicking grid view
		// If it's already in white list, we remove it now.
		// If it's'nt in white list, we add it to white list immediately
		View grayView = view.findViewById(R.id.toBeGray);
		TextView label = (TextView)view.findViewById(R.id.appName);
		TextView size = (TextView)view.findViewById(R.id.appMemory);
		TextView packageView = (TextView)view.findViewById(R.id.appPackageName);
		TextView sizeBackup = (TextView)view.findViewById(R.id.appNameBack);
		// The package name comes from a hidden TextView in the item layout, so whatever binds the
		// item must fill it.
		String packageName = (String)packageView.getText();
		
		// A GONE overlay means "not ignored". This view state, not a stored set, picks the branch,
		// so it has to stay in step with what AppUtils saves.
		if (grayView.getVisibility() == View.GONE) {
			// It's not in white list
			grayView.setVisibility(View.VISIBLE);
			label.setTextColor(activity.getResources().getColor(R.color.font_color_gray));
			// The size is copied to the backup view before being overwritten, so the else branch
			// can put it back. Swapping these two lines would lose the size.
			sizeBackup.setText(size.getText());
			size.setText(R.string.activity_main_has_ignore);
			AppUtils.addToIgnoreList(activity, packageName);
			// Simulate object flying animation here.
			ImageView iconView = (ImageView)view.findViewById(R.id.appIcon);
			View ignoreListIcon = activity.findViewById(R.id.whiteListImg);
			activity.animateIconFlight(activity, iconView, ignoreListIcon);
			FuncUploader.report(activity, "30");
			Analytics.logEvent("AWO");
		} else {
			// It's in white list
			grayView.setVisibility(View.GONE);
			label.setTextColor(activity.getResources().getColor(R.color.font_color_black_gray));
			size.setTextColor(activity.getResources().getColor(R.color.font_color_gray));
			size.setText(sizeBackup.getText());
			AppUtils.removeFromIgnoreList(activity, packageName);
			FuncUploader.report(activity, "31");
			Analytics.logEvent("RWON");
		}
	}
}
