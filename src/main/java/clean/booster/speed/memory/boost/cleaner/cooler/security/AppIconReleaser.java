/*
 * Background thread that strips icons from the app list of an ActivityAppList, which it holds only
 * through a weak reference. Each non-null icon gets its drawable callback detached and is cleared
 * from its holder, and then the list is emptied.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.graphics.drawable.Drawable;

import clean.booster.speed.memory.custom.applist.AppIconHolder;

import java.lang.ref.WeakReference;
import java.util.List;

public class AppIconReleaser extends Thread {
	WeakReference activityRef = null;

	public AppIconReleaser(ActivityAppList activity) {
		activityRef = new WeakReference(activity);
	}

	@Override
	public void run() {
		ActivityAppList activity = (ActivityAppList) activityRef.get();
		// Returns without doing anything if the activity was collected or its list is null.
		if (null == activity || null == activity.appList) return;
		for (AppIconHolder app : (List<AppIconHolder>) activity.appList) {
			Drawable drawable = app.getIcon(activity);
			if (drawable != null) {
				drawable.setCallback(null);
				app.setIcon(null);
			}
		}
		activity.appList.clear();
	}

}
