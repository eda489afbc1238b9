/*
 * Handles clicks in the battery popup menu. The chosen item's key selects either disabling the
 * locker or removing ads, each followed by a FuncUploader report and an Analytics event, and the
 * menu is dismissed afterwards.
 */
package clean.booster.speed.memory.battery;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import clean.booster.speed.memory.boost.cleaner.cooler.security.ActivityFastCharge;
import clean.booster.speed.memory.boost.cleaner.cooler.security.R;
import clean.booster.speed.memory.boost.cleaner.cooler.security.FastChargeHandler;
import clean.booster.speed.memory.custom.applist.MenuItem;
import clean.booster.speed.memory.custom.views.ListPopupMenu;
import clean.booster.speed.memory.utility.netmanager.Analytics;
import clean.booster.speed.memory.utility.netmanager.FuncUploader;

class PopupItemClickListener implements AdapterView.OnItemClickListener {

    private final ListPopupMenu menu;
    private final Context context;

    PopupItemClickListener(ListPopupMenu menu, Context context) {
        this.menu = menu;
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        MenuItem item = this.menu.getItem(position);
        // Compares by reference; this matches because the keys are the same string literals set in
        // BatteryPopupMenu, which Java interns.
        if (item.key == "b_d_l") {
            BatteryUtils.disableLocker(context);

            FuncUploader.report(context, "38");

            Analytics.logEvent("C_D");
        } else if (item.key == "b_r_a") {
            BatteryUtils.saveRemoveAdsTime(context);

            // Only when the menu was opened from ActivityFastCharge is message 1 posted to a new
            // FastChargeHandler for that activity.
            if (context instanceof ActivityFastCharge) {
                FastChargeHandler handler = new FastChargeHandler((ActivityFastCharge) context);
                handler.sendEmptyMessage(1);
            }

            int day = BatteryUtils.getRemoveAdsDays(context);
            // The toast reads first text, day count, second text; getRemoveAdsDays floors the
            // period to one day, so the count is normally positive.
            if (day > 0) {
                Toast.makeText(context, (context.getResources().getText(R.string.battery_remove_ads_toast_first) + " " + day + " " + context.getResources().getText(R.string.battery_remove_ads_toast_second)), Toast.LENGTH_SHORT).show();
            }

            FuncUploader.report(context, "39");

            Analytics.logEvent("C_R_GG");
        }
        // Runs for both actions and for any unmatched key.
        menu.dismiss();
    }
}
