/*
 * Shows a checkable app list. onCreate reports the open, shows a loading image and starts
 * AppListLoadThread, while item clicks, addToWhiteListButton and back are handled by separate
 * listener classes that receive this activity. selectedApps is created once per instance and
 * emptied on both create and destroy. Icons are released on AppIconReleaser's thread when the
 * activity is destroyed.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import clean.booster.speed.memory.custom.applist.CheckedAppListAdapter;
import clean.booster.speed.memory.utility.ListHelper;
import clean.booster.speed.memory.utility.netmanager.Analytics;
import clean.booster.speed.memory.utility.netmanager.FuncUploader;

import java.util.ArrayList;
import java.util.List;

public class ActivityAppList extends Activity {

    ImageView loadingImage;
    ListView appListView;
    List appList;
    List selectedApps;
    CheckedAppListAdapter adapter;
    AppListHandler handler;

    public ActivityAppList() {
        selectedApps = new ArrayList();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps);

        appListView = (ListView) findViewById(R.id.allAppList);
        // Emptied here as well as in onDestroy so each creation starts with no selection.
        selectedApps.clear();
        loadingImage = (ImageView) findViewById(R.id.app_list_loading);
        handler = new AppListHandler(this);
        Analytics.init(this, "ANALYTICS_API_KEY");

        FuncUploader.report(this, "2");

        Analytics.logEvent("AAL_O");
        appListView.setOnItemClickListener(new AppListItemClickListener(this));
        ((Button) findViewById(R.id.addToWhiteListButton)).setOnClickListener(new AppSelectClickListener(this));
        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(new AppListCloseListener(this));
        ListHelper.showLoading(this, loadingImage);
        (new AppListLoadThread(this)).start();
    }

    protected void onDestroy() {
        super.onDestroy();
        releaseIcons();
        // releaseIcons only starts its thread, so that thread may still be running after these
        // references are nulled.
        appListView = null;
        adapter = null;
        if (selectedApps != null)
            selectedApps.clear();
        System.gc();
    }

    private void releaseIcons() {
        (new AppIconReleaser(this)).start();
    }
}
