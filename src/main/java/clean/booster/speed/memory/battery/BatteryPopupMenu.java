/*
 * Builds the battery screen's two-entry popup menu, one item to disable the locker and one to
 * remove ads, and hands clicks to PopupItemClickListener. createMenu makes fresh items on each
 * call and resolves their titles from string resources against the given context. It then passes
 * the items and a listener bound to that context to a new ListPopupMenu.
 */
package clean.booster.speed.memory.battery;

import android.content.Context;
import android.widget.AdapterView;

import clean.booster.speed.memory.boost.cleaner.cooler.security.R;
import clean.booster.speed.memory.custom.applist.MenuItem;
import clean.booster.speed.memory.custom.views.ListPopupMenu;

import java.util.ArrayList;
import java.util.List;

public class BatteryPopupMenu {

    private List items;
    private MenuItem disableLockerItem;
    private MenuItem removeAdsItem;

    public ListPopupMenu createMenu(Context context) {
        // Must run before the title lines below, because it is what assigns disableLockerItem and
        // removeAdsItem.
        items = buildMenuItems();
        // The menu adapter shows title, not titleRes.
        disableLockerItem.title = context.getString(disableLockerItem.titleRes);
        removeAdsItem.title = context.getString(removeAdsItem.titleRes);
        ListPopupMenu menu = new ListPopupMenu(context, items);
        menu.setOnItemClickListener(createItemClickListener(context, menu));
        return menu;
    }

    private List buildMenuItems() {
        List items = new ArrayList<MenuItem>();

        disableLockerItem = new MenuItem();
        // PopupItemClickListener picks its action by comparing against these exact key literals,
        // so a changed key must change there too.
        disableLockerItem.key = "b_d_l";
        disableLockerItem.titleRes = R.string.battery_popup_menu_disable_locker;
        items.add(disableLockerItem);

        removeAdsItem = new MenuItem();
        removeAdsItem.key = "b_r_a";
        removeAdsItem.titleRes = R.string.battery_popup_menu_remove_ads;
        items.add(removeAdsItem);

        return items;
    }

    private static AdapterView.OnItemClickListener createItemClickListener(Context context, ListPopupMenu menu) {
        return new PopupItemClickListener(menu, context);
    }

}
