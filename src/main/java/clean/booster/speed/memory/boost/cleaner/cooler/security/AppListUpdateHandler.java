/*
 * Mirrors ignore-list changes onto the app grid cached in MainActivity's static fields. A
 * message's what picks the operation (1 grays items, 2 restores them) and its obj carries the
 * package names. applyGrayState matches each name against the grid children and changes only items
 * whose state differs. It depends on MainActivity.sAppContainer, sAppGridCache and sContext being
 * set. If the container is missing or hidden, the update is dropped, not queued.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public class AppListUpdateHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int msgId = msg.what;
		if (msg.obj == null) {
			return;
		}
		switch (msgId) {
			case 1 : {
				applyGrayState(1, (List)msg.obj);
				break;
			}
			case 2 : {
				applyGrayState(2, (List)msg.obj);
				break;
			}
			default :
				break;
		}
	}
	
	/**
	 * Cost is names times children. For example, 3 names over a 20-item grid take at most 60 child
	 * lookups, and fewer because a match ends the inner loop.
	 */
	public void applyGrayState(int operation, List packageNames) {
		// If icon list is not showing (maybe still loading), we just return
		if (MainActivity.sAppContainer == null || MainActivity.sAppContainer.getVisibility() == View.GONE) {
			return;
		}
		if (MainActivity.sAppGridCache == null) {
			return;
		}
		int childCount = MainActivity.sAppGridCache.getChildCount();
		if (packageNames == null) {
			return;
		}
		for (String pkgName : (List<String>)packageNames) {
			for (int i=0; i < childCount; i++) {
				View child = MainActivity.sAppGridCache.getChildAt(i);
				TextView packageView = (TextView)child.findViewById(R.id.appPackageName);
				String currPkgName = (String)packageView.getText();
				if (pkgName.equals(currPkgName)) {
					View grayView = child.findViewById(R.id.toBeGray);
					TextView label = (TextView)child.findViewById(R.id.appName);
					TextView size = (TextView)child.findViewById(R.id.appMemory);
					TextView sizeBackup = (TextView)child.findViewById(R.id.appNameBack);
					// Any operation other than 1 takes the restore branch, so only 1 grays items.
					if (operation == 1) {
						// The visibility checks make repeats harmless: a duplicate name or a
						// resent message leaves an already grayed item alone, so its backed-up
						// size is not overwritten with the ignored label.
						if (grayView.getVisibility() != View.VISIBLE) {
							// It's not in white list
							grayView.setVisibility(View.VISIBLE);
							label.setTextColor(MainActivity.sContext.getResources().getColor(R.color.font_color_gray));
							sizeBackup.setText(size.getText());
							size.setText(R.string.activity_main_has_ignore);
						}
						// Ends the scan of children for this name, so only the first item with
						// that package changes.
						break;
					} else {
						// It's in white list
						if (grayView.getVisibility() != View.GONE) {
							grayView.setVisibility(View.GONE);
							label.setTextColor(MainActivity.sContext.getResources().getColor(R.color.font_color_black_gray));
							size.setTextColor(MainActivity.sContext.getResources().getColor(R.color.font_color_gray));
							size.setText(sizeBackup.getText());
						}
						break;
					}
				}
			}
		}
	}
}
