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

/**
 * Shows the ignore list, with a loading indicator while a background thread fills it.
 */
public class ActivityIgnoreList extends Activity {
    List whiteListData;
    ListView whiteListView;
    CheckedAppListAdapter appListAdapter;
    ImageView loadingView;
    IgnoreListHandler ignoreAdapter;
    public List whiteList = new ArrayList();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ignore_list);
        Analytics.init(this, "YOUR_ANALYTICS_API_KEY");
        FuncUploader.report(this, "9");
        Analytics.logEvent("AIL_OO");
        this.whiteList = new ArrayList();
        this.whiteListView = (ListView) findViewById(R.id.whiteList);
        this.whiteList.clear();
        this.loadingView = (ImageView) findViewById(R.id.app_list_loading);
        this.ignoreAdapter = new IgnoreListHandler(this);
        this.whiteListView.setOnItemClickListener(new IgnoreListItemClickListener(this));
        ((Button) findViewById(R.id.removeFromWhiteListButton)).setOnClickListener(new IgnoreListSaveListener(this));
        ((LinearLayout) findViewById(R.id.toAddWhiteList)).setOnClickListener(new IgnoreListAddListener(this));
        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(new AppListCloseListener(this));
        // The list is filled on a background thread; the indicator shows until that work is done.
        ListHelper.showLoading(this, this.loadingView);
        new IgnoreListLoaderThread(this).start();
    }

    /**
     * Saving starts before the fields and the list are cleared.
     */
    protected void onDestroy() {
        super.onDestroy();
        // start() returns at once, so onDestroy does not wait for the save to finish.
        saveWhiteList();
        this.appListAdapter = null;
        this.whiteListView = null;
        if (this.whiteList != null) {
            this.whiteList.clear();
        }
        System.gc();
    }

    private void saveWhiteList() {
        new IgnoreListCleanupThread(this).start();
    }
}
