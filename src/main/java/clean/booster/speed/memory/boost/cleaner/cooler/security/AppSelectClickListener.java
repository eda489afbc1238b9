/*
 * Saves the apps picked in ActivityAppList as the ignore list, then opens ActivityIgnoreList and
 * closes the picker. The selection is first posted to an AppListUpdateHandler so the main grid
 * grays those items. It is then joined with the default ignore packages into one
 * semicolon-separated string and saved.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import clean.booster.speed.memory.custom.views.ToastFactory;
import clean.booster.speed.memory.utility.AppUtils;

class AppSelectClickListener implements View.OnClickListener {

	final ActivityAppList activity;
	
	AppSelectClickListener(final ActivityAppList activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		String pkgList = "";
		int selectedSize = activity.selectedApps.size();
		// An empty selection stops here with a toast. This also guarantees pkgList is non-empty
		// before the substring call below.
		if (selectedSize == 0) {
			ToastFactory.makeText(activity, R.string.please_select_apps, Toast.LENGTH_LONG).show();
			return;
		}
		AppListUpdateHandler notifyHandler = new AppListUpdateHandler();
		notifyHandler.sendMessage(notifyHandler.obtainMessage(1, activity.selectedApps));
		for (int i=0; i < selectedSize; i++) {
			String currPkg = (String)activity.selectedApps.get(i);
			pkgList = pkgList + ";" + currPkg;
		}
		
		String[] defaultWhiteList = AppUtils.getDefaultIgnoreList(activity);
		if (defaultWhiteList != null) {
			for (int i=0; i < defaultWhiteList.length;i++) {
				String currPkg = defaultWhiteList[i];
				pkgList = pkgList + ";" + currPkg;
			}
		}
		
		// Every name was prefixed with ';', so the leading one is cut. Selection a,b with default
		// c gives ";a;b;c", then "a;b;c".
		pkgList = pkgList.substring(1);
		AppUtils.saveIgnoreList(activity, pkgList);
		Intent intent = new Intent(activity, ActivityIgnoreList.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
