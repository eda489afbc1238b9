package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.view.View;
import android.widget.AdapterView;

import clean.booster.speed.memory.custom.applist.AppIconHolder;

/**
 * Selects or unselects the tapped app for the ignore list.
 */
class AppListItemClickListener implements AdapterView.OnItemClickListener {

	final ActivityAppList activity;

	AppListItemClickListener(final ActivityAppList activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String packageName = ((AppIconHolder) activity.appList.get(position)).getPackageName();
		if (!activity.selectedApps.remove(packageName)) {
			activity.selectedApps.add(packageName);
		}
		activity.adapter.notifyDataSetChanged();
	}
}
