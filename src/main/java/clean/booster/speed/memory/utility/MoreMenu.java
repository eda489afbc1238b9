/*
 * Builds a popup with three rows (CPU cooler, privacy policy, feedback) and serves as its click
 * listener. create() makes a MoreMenu that keeps the activity and the popup, so a click starts the
 * screen at the same index in SCREENS and then dismisses the popup. The titles array and SCREENS
 * must keep the same order and length.
 */
package clean.booster.speed.memory.utility;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import clean.booster.speed.memory.boost.cleaner.cooler.security.ActivityCPUCooler;
import clean.booster.speed.memory.boost.cleaner.cooler.security.ActivityFeedback;
import clean.booster.speed.memory.boost.cleaner.cooler.security.ActivityPrivacy;
import clean.booster.speed.memory.boost.cleaner.cooler.security.R;
import clean.booster.speed.memory.custom.applist.MenuItem;
import clean.booster.speed.memory.custom.views.ListPopupMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's "More" menu: each row opens one screen and closes the menu.
 */
public class MoreMenu implements AdapterView.OnItemClickListener {

    /** Screen of each row, in row order. */
    private static final Class[] SCREENS = { ActivityCPUCooler.class, ActivityPrivacy.class, ActivityFeedback.class };

    private final Activity activity;
    private ListPopupMenu menu;

    /**
     * Private: instances come only from create(), which sets menu before any click can arrive.
     */
    private MoreMenu(Activity activity) {
        this.activity = activity;
    }

    public static ListPopupMenu create(Activity activity) {
        String[] titles = { activity.getString(R.string.cpu_cooler), activity.getString(R.string.privacy_policy),
                activity.getString(R.string.feedback) };
        List items = new ArrayList();
        for (int i = 0; i < titles.length; i++) {
            MenuItem item = new MenuItem();
            item.title = titles[i];
            items.add(item);
        }
        MoreMenu moreMenu = new MoreMenu(activity);
        moreMenu.menu = new ListPopupMenu(activity, items);
        moreMenu.menu.setOnItemClickListener(moreMenu);
        return moreMenu.menu;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes SCREENS directly; e.g. row 1 opens ActivityPrivacy.
        activity.startActivity(new Intent(activity, SCREENS[position]));
        menu.dismiss();
    }
}
