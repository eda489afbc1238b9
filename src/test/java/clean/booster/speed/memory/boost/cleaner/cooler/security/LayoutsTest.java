package clean.booster.speed.memory.boost.cleaner.cooler.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clean.booster.speed.memory.custom.views.AdjustableImageView;
import clean.booster.speed.memory.custom.views.CpuScanner;
import clean.booster.speed.memory.custom.views.PopupWindowListView;
import clean.booster.speed.memory.custom.views.SildingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each of the 22 layouts inflates in its screen, with the view types the code casts to. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    private static View screen(Class<? extends Activity> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).create().get().getWindow().getDecorView();
    }

    private static View screen(Class<? extends Activity> type) {
        return screen(type, null);
    }

    private static void has(View root, int id, Class<?> type) {
        View view = root.findViewById(id);
        assertTrue(root.getResources().getResourceEntryName(id), type.isInstance(view));
    }

    private static void adCard(View root, int container) {
        has(root, container, LinearLayout.class);
        assertTrue(root.findViewById(R.id.ad_banner).getParent() instanceof FrameLayout);
        has(root, R.id.ad_icon, ImageView.class);
        has(root, R.id.ad_title, TextView.class);
        has(root, R.id.ad_install, Button.class);
        has(root, R.id.ad_choice_container, LinearLayout.class);
    }

    @Test
    public void activityLayoutsInflateInTheirScreens() {
        View main = screen(MainActivity.class);
        has(main, R.id.main_activity_layout, FrameLayout.class);
        assertTrue(main.findViewById(R.id.appList).getParent() instanceof LinearLayout);
        assertEquals(View.GONE, main.findViewById(R.id.cleanResultLayout).getVisibility());
        has(screen(ActivityAppList.class), R.id.allAppList, ListView.class);
        has(screen(ActivityIgnoreList.class), R.id.whiteList, ListView.class);
        View charger = screen(ActivityFastCharge.class);
        has(charger, R.id.silding_layout, SildingLayout.class);
        assertTrue(charger.findViewById(R.id.locker_battery).getParent() instanceof RelativeLayout);
        has(charger, R.id.ad_banner, AdjustableImageView.class);
        View tips = screen(ActivityChargeTips.class, new Intent().putExtra("charge_type", 1));
        assertEquals("Fast", ((TextView) tips.findViewById(R.id.charge_title)).getText().toString());
        adCard(screen(ActivityCleanResult.class), R.id.adContainer);
        adCard(screen(ActivityCPUCoolResult.class), R.id.adContainer);
        adCard(screen(ActivityNotiCleanResult.class), R.id.ad_layout);
        adCard(screen(ActivityNotiRecommend.class), R.id.result_popup);
        has(screen(ActivityCPUCooler.class), R.id.cpuScanner, CpuScanner.class);
        View feedback = screen(ActivityFeedback.class);
        assertTrue(((ImageView) feedback.findViewById(R.id.loading)).getDrawable() instanceof AnimationDrawable);
        View boost = screen(ActivityBoostShortCut.class);
        assertEquals(R.id.mRelativeLayout, ((View) boost.findViewById(R.id.layout_anim).getParent()).getId());
        has(screen(ActivityPrivacy.class), R.id.myProgressBar, ProgressBar.class);
    }

    @Test
    public void itemPopupAndWindowLayoutsInflate() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        View item = inflater.inflate(R.layout.grid_view_app_list_item, null);
        assertEquals(View.GONE, item.findViewById(R.id.toBeGray).getVisibility());
        has(item, R.id.appNameBack, TextView.class);
        has(inflater.inflate(R.layout.list_view_app_list_item, null), R.id.appSelected, ImageView.class);
        has(inflater.inflate(R.layout.popup_menu, null), R.id.listViewMenu, PopupWindowListView.class);
        has(inflater.inflate(R.layout.popup_menu_item, null), R.id.actionIcon, ImageView.class);
        has(inflater.inflate(R.layout.battery_locker_popup_menu_item, null), R.id.actionTitle, TextView.class);
        has(inflater.inflate(R.layout.popup_tips, null), R.id.tipsText, TextView.class);
        has(inflater.inflate(R.layout.popup_to_open_accessibility, null), R.id.openAccessButton, Button.class);
        View dialog = inflater.inflate(R.layout.custom_dialog, null);
        has(dialog, R.id.content, LinearLayout.class);
        has(dialog, R.id.negativeButton, Button.class);
        View window = inflater.inflate(R.layout.float_window, null);
        has(window, R.id.main_layout, RelativeLayout.class);
        has(window, R.id.boost_circle_bg, FrameLayout.class);
    }
}
