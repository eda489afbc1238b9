package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.view.View;
import android.widget.Toast;

import clean.booster.speed.memory.custom.views.ToastFactory;
import clean.booster.speed.memory.utility.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Removes the selected apps from the ignore list, un-greys them in the main grid and drops them
 * from the list shown.
 */
class IgnoreListSaveListener implements View.OnClickListener {

	final ActivityIgnoreList activity;

	IgnoreListSaveListener(final ActivityIgnoreList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedApps.size() == 0) {
			ToastFactory.makeText(activity, R.string.please_select_apps, Toast.LENGTH_LONG).show();
			return;
		}
		// A copy, because the selection is cleared before the handler reads it.
		List removed = new ArrayList(activity.selectedApps);
		for (Object pkg : removed) {
			AppUtils.removeFromIgnoreList(activity, (String) pkg);
			AppUtils.removePackage(activity.whiteListData, (String) pkg);
		}
		AppListUpdateHandler notifyHandler = new AppListUpdateHandler();
		notifyHandler.sendMessage(notifyHandler.obtainMessage(2, removed));
		activity.selectedApps.clear();
		activity.appListAdapter.notifyDataSetChanged();
	}
}
