/*
 * Handler, on the looper of the thread that created it, that shows the loaded app list in
 * ActivityAppList. On message 1 it hides the loading image and builds a CheckedAppListAdapter from
 * the activity's appList and selectedApps.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.os.Handler;
import android.os.Message;

import clean.booster.speed.memory.custom.applist.CheckedAppListAdapter;
import clean.booster.speed.memory.utility.ListHelper;

import java.lang.ref.WeakReference;

public class AppListHandler extends Handler {
	
	/**
	 * Held weakly so a queued message does not keep a closed activity alive. Messages arriving
	 * after it is cleared are dropped.
	 */
	private WeakReference activityRef;

	public AppListHandler(ActivityAppList activity) {
		activityRef =  new WeakReference(activity);
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int msgId = msg.what;
		ActivityAppList target = (ActivityAppList)this.activityRef.get();
		if (target == null) {
			return;
		}
		switch (msgId) {
			case 1: {
				ListHelper.hideLoading(target.loadingImage);
				target.adapter = new CheckedAppListAdapter(target, target.appList, target.selectedApps);
				// The adapter is stored on the activity even when the list view is null.
				if (target.appListView != null) {
					target.appListView.setAdapter(target.adapter);
				}
				break;
			}
			default : 
				break;
		}	
	}
}
