/*
 * Tests the charging lock screen under Robolectric. Each test starts a fake backend and passes its
 * url() through a system property. It fakes the battery state with sticky ACTION_BATTERY_CHANGED
 * broadcasts, then uses plugIn to drive PowerReceiver and build the ActivityFastCharge it asks
 * for. The tests check the clock, level, stage images, ad banner and ad threads, tips screen,
 * settings menu, swipe-to-close and the first-launch wait. setUp must run before plugIn: it resets
 * the static foreground flag, backdates the first launch time and sends a 45% AC-charging state.
 * tearDown clears the property and stops the backend.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import clean.booster.speed.memory.battery.PowerReceiver;
import clean.booster.speed.memory.custom.views.SlidingLayout;
import clean.booster.speed.memory.utility.netmanager.LockScreenService;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The qualifier gives the window a fixed 360x640 dp size, so laid-out views have real bounds for
 * the getTop/getBottom comparison and the sliding layout width.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ChargingScreenTest {
    private Application app;
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // The backend's url() is published as a system property before any screen is built, and
        // tearDown clears it so no later test sees a stopped server's address.
        backend = BackendServer.start(0);
        System.setProperty("booster.backend.url", backend.url());
        app = RuntimeEnvironment.getApplication();
        // The static flag outlives every activity and test in the JVM, so it is set back to false
        // before each test.
        ActivityFastCharge.isForeground = false;
        // First launch four hours ago: the default three-hour wait is over.
        app.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE).edit()
                .putLong("first_launch_time", System.currentTimeMillis() - 4 * 3600000L).commit();
        // Starting state of 45 out of 100 on AC power. The first test expects this as "45%" with
        // only the fast stage lit.
        battery(45, 100, BatteryManager.BATTERY_PLUGGED_AC);
    }

    @After
    public void tearDown() {
        System.clearProperty("booster.backend.url");
        backend.stop();
    }

    /**
     * The broadcast is sticky, so receivers registered later, such as the screen built in plugIn,
     * still get this state as current. idle() then delivers it. For example, battery(150, 200, 0)
     * reads as 75% and unplugged.
     */
    private void battery(int level, int scale, int plugged) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, scale)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
        idle();
    }

    private static void idle() {
        // Runs every task already posted to the main looper, so broadcast delivery and view
        // updates finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Plugs the charger in through PowerReceiver and opens the screen it asks for. */
    private ActivityFastCharge plugIn() {
        // onReceive is called directly rather than broadcast, and the activity it starts is read
        // back from the shadow application's queue of started intents.
        new PowerReceiver().onReceive(app, new Intent(Intent.ACTION_POWER_CONNECTED));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityFastCharge.class.getName(), started.getComponent().getClassName());
        // The screen is built from the very intent the receiver started, so any extras it carries
        // reach the activity. setup() takes it through create, start and resume.
        ActivityFastCharge activity = Robolectric.buildActivity(ActivityFastCharge.class, started).setup().get();
        idle();
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int image(ActivityFastCharge a, int id) {
        // getCreatedFromResId gives the drawable resource id the image was set from, so stage
        // images can be compared against R.drawable constants.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Each stage has an "_on" and an "_of" drawable. The three arguments are the expected
     * resources for fast, full and trickle, in that order.
     */
    private static void assertStages(ActivityFastCharge a, int fast, int full, int trickle) {
        assertEquals(fast, image(a, R.id.fast_charge_img));
        assertEquals(full, image(a, R.id.full_charge_img));
        assertEquals(trickle, image(a, R.id.trickle_charge_img));
    }

    @Test
    public void pluggingInOpensScreenWithClockLevelStagesAndBanner() throws Exception {
        ActivityFastCharge a = plugIn();
        View root = a.getWindow().getDecorView();
        // The clock may be 12- or 24-hour, so the pattern accepts an optional " AM"/" PM" suffix.
        assertTrue(text(root, R.id.time).matches("\\d{1,2}:\\d{2}( [AP]M)?"));
        assertTrue(text(root, R.id.date).trim().length() > 4);
        assertEquals("45%", text(root, R.id.batteryTxt));
        assertEquals(View.VISIBLE, a.findViewById(R.id.charging_thunder).getVisibility());
        // At 45% while charging only the fast stage is lit.
        assertStages(a, R.drawable.c_f_on, R.drawable.c_fu_of, R.drawable.c_t_of);
        assertEquals(View.VISIBLE, a.adContainer.getVisibility());
        assertFalse(text(root, R.id.ad_title).isEmpty());
        ImageView banner = a.findViewById(R.id.ad_banner);
        // The banner image loads off the main thread. This polls up to 100 times, sleeping 50 ms
        // of real time (about 5 s) and idling the looper so a posted result can reach the view.
        for (int i = 0; i < 100 && banner.getDrawable() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(banner.getDrawable() != null);
        // Once the banner is shown, each named loader thread must finish within LiveThreads' 5 s
        // join.
        LiveThreads.assertEnded("AdLoadThread", "AdDelayThread", "BitmapLoadThread");
        // The battery follows the banner instead of lying on it.
        assertTrue(a.findViewById(R.id.locker_battery).getTop() >= a.adContainer.getBottom());

        // Screen turned on while charging, with the service running: the screen opens too.
        ActivityFastCharge.isForeground = false;
        // Starting the service lets the screen-on broadcast below be handled, and the foreground
        // flag is cleared first so the screen counts as closed.
        Robolectric.setupService(LockScreenService.class);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertEquals(ActivityFastCharge.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notOpenedBeforeFirstLaunchWaitIsOver() {
        // The first launch is moved to one hour ago, which is inside the three-hour wait, so
        // plugging in must start nothing.
        app.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE).edit()
                .putLong("first_launch_time", System.currentTimeMillis() - 3600000L).commit();
        new PowerReceiver().onReceive(app, new Intent(Intent.ACTION_POWER_CONNECTED));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void tappingStageOpensItsTipsAndTouchClosesThem() {
        ActivityFastCharge a = plugIn();
        a.findViewById(R.id.full_charge_img).performClick();
        Intent tips = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityChargeTips.class.getName(), tips.getComponent().getClassName());
        // Tapping the full-charge stage passes charge_type 2 to the tips screen.
        assertEquals(2, tips.getIntExtra("charge_type", 0));

        // Built from the tips intent, so its charge_type picks the full-charge title and
        // description.
        ActivityChargeTips t = Robolectric.buildActivity(ActivityChargeTips.class, tips).setup().get();
        View root = t.getWindow().getDecorView();
        assertEquals(app.getString(R.string.full_charge), text(root, R.id.charge_title));
        assertEquals(app.getString(R.string.full_charge_tips), text(root, R.id.charge_description));
        // A single ACTION_DOWN anywhere on the tips screen finishes it.
        t.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(t.isFinishing());
    }

    /** Opens the settings menu and returns its list, after checking both titles show. */
    private ListView openMenu(ActivityFastCharge a) {
        a.findViewById(R.id.settings).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = popup.getContentView().findViewById(R.id.listViewMenu);
        // getView(position, null, list) inflates a fresh row, so titles can be read without laying
        // out the popup. Row 0 disables the locker and row 1 removes ads.
        assertEquals(app.getString(R.string.battery_popup_menu_disable_locker),
                text(list.getAdapter().getView(0, null, list), R.id.actionTitle));
        assertEquals(app.getString(R.string.battery_popup_menu_remove_ads),
                text(list.getAdapter().getView(1, null, list), R.id.actionTitle));
        return list;
    }

    @Test
    public void disableClosesScreenAndStopsItReopening() {
        ActivityFastCharge a = plugIn();
        ListView list = openMenu(a);
        // Clicking row 0 must finish the charging screen at once.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(a.isFinishing());

        // A later plug-in starts no activity, so the disable choice outlives the finished screen.
        new PowerReceiver().onReceive(app, new Intent(Intent.ACTION_POWER_CONNECTED));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void removeAdsHidesBannerAndToastsDays() {
        ActivityFastCharge a = plugIn();
        ListView list = openMenu(a);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        idle();
        assertEquals(View.GONE, a.adContainer.getVisibility());
        // The toast must contain the number of ad-free days, 2, surrounded by spaces.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(" 2 "));
        assertFalse(a.isFinishing());
    }

    @Test
    public void stagesLightByLevel() {
        ActivityFastCharge a = plugIn();
        // Thresholds traced at scale 100 on USB: 79 lights fast only, 80 also lights full, 99
        // keeps that, and only 100 lights trickle as well.
        battery(79, 100, BatteryManager.BATTERY_PLUGGED_USB);
        assertStages(a, R.drawable.c_f_on, R.drawable.c_fu_of, R.drawable.c_t_of);
        battery(80, 100, BatteryManager.BATTERY_PLUGGED_USB);
        assertStages(a, R.drawable.c_f_on, R.drawable.c_fu_on, R.drawable.c_t_of);
        battery(99, 100, BatteryManager.BATTERY_PLUGGED_USB);
        assertStages(a, R.drawable.c_f_on, R.drawable.c_fu_on, R.drawable.c_t_of);
        battery(100, 100, BatteryManager.BATTERY_PLUGGED_USB);
        assertStages(a, R.drawable.c_f_on, R.drawable.c_fu_on, R.drawable.c_t_on);
    }

    @Test
    public void batteryBroadcastUpdatesLevelAndUnplugTurnsStagesOff() {
        ActivityFastCharge a = plugIn();
        // 150 out of 200 shows as "75%", so the percentage is level * 100 / scale. previousLevel
        // keeps the 45 from setUp. Plugged value 0 means unplugged, which hides the thunder icon
        // and turns every stage off.
        battery(150, 200, 0);
        assertEquals("75%", text(a.getWindow().getDecorView(), R.id.batteryTxt));
        assertEquals(45, ActivityFastCharge.previousLevel);
        assertEquals(75, ActivityFastCharge.currentLevel);
        assertEquals(View.GONE, a.findViewById(R.id.charging_thunder).getVisibility());
        assertStages(a, R.drawable.c_f_of, R.drawable.c_fu_of, R.drawable.c_t_of);
    }

    private static void drag(SlidingLayout layout, float toX) {
        // Down at x=10, one move to toX, then up, all sharing the same downTime. Idling 500 ms of
        // looper time afterwards lets the settle scroll finish before the caller reads getScrollX.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 100, 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    @Test
    public void swipePastHalfFinishesLessSlidesBack() {
        ActivityFastCharge a = plugIn();
        SlidingLayout layout = a.findViewById(R.id.sliding_layout);
        int width = layout.getWidth();
        // The width comes from the 360 dp qualifier layout, and a zero width would make both drags
        // meaningless.
        assertTrue(width > 0);

        // For a width of 360 this drags to x=130, a third of the width: less than half, so the
        // layout slides back to 0 and stays open.
        drag(layout, 10 + width / 3);
        assertEquals(0, layout.getScrollX());
        assertFalse(a.isFinishing());

        // For a width of 360 this drags to x=250, two thirds of the width: past half, so the
        // content scrolls fully to -width and the screen finishes.
        drag(layout, 10 + width * 2 / 3);
        assertEquals(-width, layout.getScrollX());
        assertTrue(a.isFinishing());
    }

    @Test
    public void fillAdWaitingForThePrimaryEndsItsThread() throws Exception {
        // A loader for one placement schedules a delayed result from a native ad of a second
        // placement, with a delay argument of 20. The thread this spawns must end on its own.
        new clean.booster.speed.memory.ads.BannerAdLoader(app, "PLACEMENT_ID_4").scheduleDelayedResult(
                new com.facebook.ads.NativeAd(app, "PLACEMENT_ID_8"), "PLACEMENT_ID_8", 20);
        LiveThreads.assertEnded("AdDelayThread");
    }
}
