/*
 * Screen for the app ignore list. onCreate wires item clicks, save, add and back to listener
 * objects that get this activity, shows a loading image and starts IgnoreListLoaderThread.
 * selectedApps is a public list emptied on create and on destroy. onDestroy starts
 * IgnoreListCleanupThread and drops its view and adapter references.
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

public class ActivityIgnoreList extends Activity {
    /**
     * Raw List types, so element types are not checked at compile time.
     */
    List whiteListData;
    ListView whiteListView;
    CheckedAppListAdapter appListAdapter;
    ImageView loadingView;
    IgnoreListHandler handler;
    public List selectedApps = new ArrayList();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ignore_list);
        Analytics.init(this, "YOUR_ANALYTICS_API_KEY");
        FuncUploader.report(this, "9");
        Analytics.logEvent("AIL_OO");
        this.selectedApps = new ArrayList();
        this.whiteListView = (ListView) findViewById(R.id.whiteList);
        this.selectedApps.clear();
        this.loadingView = (ImageView) findViewById(R.id.app_list_loading);
        // The handler exists before the loader thread is started below.
        this.handler = new IgnoreListHandler(this);
        this.whiteListView.setOnItemClickListener(new IgnoreListItemClickListener(this));
        ((Button) findViewById(R.id.removeFromWhiteListButton)).setOnClickListener(new IgnoreListSaveListener(this));
        ((LinearLayout) findViewById(R.id.toAddWhiteList)).setOnClickListener(new IgnoreListAddListener(this));
        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(new AppListCloseListener(this));
        ListHelper.showLoading(this, this.loadingView);
        // start() returns at once, so onCreate ends with the loading image showing while the
        // thread works.
        new IgnoreListLoaderThread(this).start();
    }

    /**
     * Icon release starts before the fields and the list are cleared.
     */
    protected void onDestroy() {
        super.onDestroy();
        // start() returns at once, so onDestroy does not wait for the release to finish.
        releaseIcons();
        // These references are dropped on the UI thread while the cleanup thread may still be
        // running.
        this.appListAdapter = null;
        this.whiteListView = null;
        if (this.selectedApps != null) {
            this.selectedApps.clear();
        }
        System.gc();
    }

    private void releaseIcons() {
        new IgnoreListCleanupThread(this).start();
    }
}
