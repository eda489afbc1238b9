/*
 * Background thread that releases the icons held in ActivityIgnoreList.whiteListData and then
 * empties the list. For each icon it detaches the drawable's callback and clears the holder's
 * reference. The weak reference lets it skip the work when the activity is already gone.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.graphics.drawable.Drawable;

import clean.booster.speed.memory.custom.applist.AppIconHolder;

import java.lang.ref.WeakReference;
import java.util.List;

public class IgnoreListCleanupThread extends Thread {

	WeakReference activityRef = null;
	
	public IgnoreListCleanupThread(ActivityIgnoreList activity) {
		activityRef = new WeakReference(activity);
	}
	
	@Override
	public void run() {
		ActivityIgnoreList target = (ActivityIgnoreList)activityRef.get();
		if (target == null) {
			return;
		}
		List<AppIconHolder> dataList = target.whiteListData;
		if (dataList == null) {
			return;
		}
		for (AppIconHolder app : dataList) {
			// getIcon takes the activity as its context. Holders that return null are left as they
			// are.
			Drawable icon = app.getIcon(target);
			if (icon != null) {
				icon.setCallback(null);
				app.setIcon(null);
			}
			
		}
		target.whiteListData.clear();
	}
}
