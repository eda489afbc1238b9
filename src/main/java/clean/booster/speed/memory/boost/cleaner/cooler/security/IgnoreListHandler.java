/*
 * Handler, on the looper of the thread that created it, that shows the ignore list in
 * ActivityIgnoreList. On message 1 it hides the loading view and builds a CheckedAppListAdapter
 * from whiteListData and selectedApps.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.os.Handler;
import android.os.Message;

import clean.booster.speed.memory.custom.applist.CheckedAppListAdapter;
import clean.booster.speed.memory.utility.ListHelper;

import java.lang.ref.WeakReference;

public class IgnoreListHandler extends Handler {

	/**
	 * Held weakly so queued messages do not keep a closed activity alive. Once it is cleared,
	 * handleMessage returns at once.
	 */
	private WeakReference activityRef;

	public IgnoreListHandler(ActivityIgnoreList activity) {
		activityRef =  new WeakReference(activity);
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int msgId = msg.what;
		ActivityIgnoreList target = (ActivityIgnoreList)this.activityRef.get();
		if (target == null) {
			return;
		}
		switch (msgId) {
			case 1: {
				ListHelper.hideLoading(target.loadingView);
				target.appListAdapter = new CheckedAppListAdapter(target, target.whiteListData, target.selectedApps);
				// The adapter is kept on the activity even when the list view is missing.
				if (target.whiteListView != null) {
					target.whiteListView.setAdapter(target.appListAdapter);
				}
				break;
			}
			default : 
				break;
		}	
	}
}
