package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.graphics.drawable.Drawable;

import clean.booster.speed.memory.custom.applist.AppIconHolder;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Background thread that releases the app-list icons of an ActivityAppList. It holds the list
 * weakly so that it never keeps a closed activity alive.
 */
public class AppIconReleaser extends Thread {
	WeakReference listRef = null;

	public AppIconReleaser(ActivityAppList list) {
		listRef = new WeakReference(list);
	}

	@Override
	public void run() {
		ActivityAppList list = (ActivityAppList) listRef.get();
		// Stops when the activity has been collected or its list was never built.
		if (null == list || null == list.appList) return;
		for (AppIconHolder icon : (List<AppIconHolder>) list.appList) {
			Drawable drawable = icon.getIcon(list);
			if (drawable != null) {
				// Detaches the callback first, so the drawable no longer points at a view, and
				// then drops the icon.
				drawable.setCallback(null);
				icon.setIcon((Drawable) null);
			}
		}
		list.appList.clear();
	}

}
