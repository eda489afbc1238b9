package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.view.View;
import android.widget.AdapterView;

import clean.booster.speed.memory.custom.applist.AppIconHolder;

/**
 * Selects or unselects the tapped ignored app for removal.
 */
class IgnoreListItemClickListener implements AdapterView.OnItemClickListener {

	final ActivityIgnoreList activity;

	IgnoreListItemClickListener(final ActivityIgnoreList activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String packageName = ((AppIconHolder) activity.whiteListData.get(position)).getPackageName();
		if (!activity.selectedApps.remove(packageName)) {
			activity.selectedApps.add(packageName);
		}
		activity.appListAdapter.notifyDataSetChanged();
	}
}
