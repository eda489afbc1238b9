/*
 * Tests MainActivity and the ignore-list, app-list and "More" menu screens it opens, under
 * Robolectric. Before each test, two user apps and one system app are installed with launcher
 * entries. Each test fakes running services for chosen packages and launches MainActivity, which
 * in this unsigned build toasts and finishes but still loads its grid. Loading runs on background
 * threads, so waitFor polls: it advances view animations by hand, idles the looper and sleeps, up
 * to 400 times. Ignore-list state is read back through AppUtils' stored string, and the static
 * screen field holds the current decor view for the animation stepping.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import clean.booster.speed.memory.custom.applist.AppIconHolder;
import clean.booster.speed.memory.utility.AppUtils;
import clean.booster.speed.memory.utility.FloatWindow;
import clean.booster.speed.memory.utility.ProcessSizeComparator;
import clean.booster.speed.memory.utility.helper.FileUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The main screen, its running-app grid, the ignore-list and app-list screens and the "More" menu. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * All three share the 12-character prefix "com.example.", which install() strips to build the
     * labels "alpha", "beta" and "sys".
     */
    private static final String ALPHA = "com.example.alpha", BETA = "com.example.beta", SYS = "com.example.sys";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Static because the static waitFor reads it. It is reset before each test and set by
     * launch().
     */
    private static View screen;

    @Before
    public void installApps() {
        // Frames come only as the tests move the clock: an endless animation can't keep idle() busy.
        ShadowChoreographer.setPaused(true);
        // Static state carried between tests, so it is reset before each one.
        FloatWindow.running = false;
        screen = null;
        install(ALPHA, 0);
        install(BETA, 0);
        // SYS has FLAG_SYSTEM set. When ALPHA, SYS and BETA all run, the grid shows two tiles, so
        // the system app is left out.
        install(SYS, ApplicationInfo.FLAG_SYSTEM);
    }

    private void install(String pkg, int flags) {
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        ai.flags = flags;
        // substring(12) drops "com.example.", so for example "com.example.beta" gets the label
        // "beta".
        ai.nonLocalizedLabel = pkg.substring(12);
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = ai;
        shadowOf(app.getPackageManager()).installPackage(pi);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        ri.activityInfo.applicationInfo = ai;
        // Each call adds one more resolve entry for the same MAIN/LAUNCHER intent, so all three
        // apps show up as launchable.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
    }

    private void running(String... pkgs) {
        List<ActivityManager.RunningServiceInfo> services = new ArrayList<>();
        for (String pkg : pkgs) {
            ActivityManager.RunningServiceInfo s = new ActivityManager.RunningServiceInfo();
            // pids run 100, 101, … in argument order. Each service component is "<pkg>.Service".
            s.pid = 100 + services.size();
            s.service = new ComponentName(pkg, pkg + ".Service");
            services.add(s);
        }
        // Replaces the whole running-service list, so running() with no arguments leaves no app
        // running.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(services);
    }

    /**
     * Robolectric's own animation runner gives up when a child joins a running AnimationSet (the
     * loading fade does), so each step also advances the screen's view animations, as a frame would.
     */
    private static void frame(View view) {
        if (view.getAnimation() != null) {
            // Asking for the transformation at the current uptime moves the animation forward, as
            // a drawn frame would.
            view.getAnimation().getTransformation(SystemClock.uptimeMillis(), new Transformation());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            frame(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds, about 20 s of looper time and at least 4 s of real sleep. The final
        // assert fails if the condition never held.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            if (screen != null) {
                frame(screen);
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Starts the main screen behind the signature check, which toasts and finishes this unsigned build. */
    private MainActivity launch(ActivityController<MainActivity> controller) {
        MainActivity a = controller.setup().get();
        // The signature check runs on setup: the repackaged toast must appear and the activity
        // must already be finishing.
        assertTrue(ShadowToast.showedToast(a.getString(R.string.repackaged_tips)));
        assertTrue(a.isFinishing());
        // Stored so that waitFor can step this screen's animations while loading runs.
        screen = a.getWindow().getDecorView();
        return a;
    }

    private MainActivity shown(int apps) throws InterruptedException {
        MainActivity a = launch(Robolectric.buildActivity(MainActivity.class));
        GridView grid = a.findViewById(R.id.appList);
        // Waits until the adapter is set and exactly the expected number of tiles has been laid
        // out.
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == apps);
        return a;
    }

    private <T extends android.app.Activity> T next(Class<T> screen) {
        // Consumes the next started intent, checks its target class and builds that screen from
        // the same intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private boolean ignored(String pkg) {
        String stored = AppUtils.getWhiteListString(app);
        // The stored string can be null before any app has been ignored, which counts as not
        // ignored.
        return stored != null && AppUtils.parseWhiteList(stored).containsKey(pkg);
    }

    @Test
    public void launchListsRunningAppsButRepackagedScreenShowsNoTip() throws Exception {
        running(ALPHA, SYS, BETA);
        MainActivity a = launch(Robolectric.buildActivity(MainActivity.class));
        // The loading image is visible with an animation at first, and is gone once the grid is
        // filled.
        assertEquals(View.VISIBLE, a.loadingImage.getVisibility());
        assertNotNull(a.loadingImage.getAnimation());
        GridView grid = a.findViewById(R.id.appList);
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 2);
        assertEquals("2", text(a.getWindow().getDecorView(), R.id.appNum));
        assertEquals(a.getString(R.string.activity_main_n_apps_slow_down_phone),
                text(a.getWindow().getDecorView(), R.id.appNumDescription));
        assertEquals(View.GONE, a.loadingImage.getVisibility());
        assertEquals(View.VISIBLE, a.boostButton1.getVisibility());
        // Tiles are alpha then beta, and SYS, started between them, is absent.
        assertEquals("alpha", text(grid.getChildAt(0), R.id.appName));
        assertEquals("beta", text(grid.getChildAt(1), R.id.appName));
        assertTrue(text(grid.getChildAt(0), R.id.appMemory).endsWith("MB"));
        // Two more seconds pass with no popup, and the tip flag in SP_Tips is still at its default
        // true.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(null, shadowOf(app).getLatestPopupWindow());
        assertTrue(a.getSharedPreferences("SP_Tips", 0).getBoolean("tips_w_l_to_show", true));
        LiveThreads.assertEnded("MainLoadThread", "DelayedRefreshThread");
    }

    @Test
    public void noAppToBoostShowsBoostedStateAndTapCloses() throws Exception {
        running();
        MainActivity a = launch(Robolectric.buildActivity(MainActivity.class));
        // With nothing running, the result layout shows "boosted" and the app list is hidden.
        waitFor(() -> a.cleanResultLayout.getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.boosted), a.oneTapCleanText.getText().toString());
        assertEquals(View.GONE, a.appListContainer.getVisibility());
        int[] at = new int[2];
        a.boostButton1.getLocationOnScreen(at);
        // The touch point is the button's on-screen position plus half its width on each axis.
        float x = at[0] + a.boostButton1.getWidth() / 2f, y = at[1] + a.boostButton1.getWidth() / 2f;
        a.boostButton1.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Pressing shrinks the button to 0.98 scale, and releasing restores 1.
        assertEquals(0.98f, a.boostButton1.getScaleX(), 0.001f);
        a.boostButton1.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(1f, a.boostButton1.getScaleX(), 0.001f);
        // The screen is already finishing behind the signature check: the close records its usage id.
        assertTrue(FileUtils.readFile(app, "func_ids").contains("29,"));
    }

    @Test
    public void tapTileTogglesIgnore() throws Exception {
        running(ALPHA);
        MainActivity a = shown(1);
        GridView grid = a.findViewById(R.id.appList);
        View tile = grid.getChildAt(0);
        String memory = text(tile, R.id.appMemory);
        // The root's child count is recorded so the temporary view that the tap adds can be seen
        // to appear and then go away.
        int children = a.rootLayout.getChildCount();
        grid.performItemClick(tile, 0, 0);
        assertEquals(View.VISIBLE, tile.findViewById(R.id.toBeGray).getVisibility());
        assertEquals(a.getString(R.string.activity_main_has_ignore), text(tile, R.id.appMemory));
        assertTrue(ignored(ALPHA));
        assertEquals(children + 1, a.rootLayout.getChildCount());
        // Waits for that added view to remove itself before tapping again.
        waitFor(() -> a.rootLayout.getChildCount() == children);
        grid.performItemClick(tile, 0, 0);
        assertEquals(View.GONE, tile.findViewById(R.id.toBeGray).getVisibility());
        // The second tap restores the original memory text and takes ALPHA off the ignore list.
        assertEquals(memory, text(tile, R.id.appMemory));
        assertFalse(ignored(ALPHA));
    }

    @Test
    public void ignoreListRemovesSelectedAppsAndMainGridUngreysThem() throws Exception {
        running(ALPHA, BETA);
        MainActivity main = shown(2);
        GridView grid = main.findViewById(R.id.appList);
        View tile = grid.getChildAt(0);
        grid.performItemClick(tile, 0, 0);
        // ALPHA was ignored by the tap. BETA is added directly, giving the ignore list two
        // entries.
        AppUtils.addToIgnoreList(app, BETA);
        main.findViewById(R.id.whiteListButton).performClick();
        ActivityIgnoreList list = next(ActivityIgnoreList.class);
        waitFor(() -> list.appListAdapter != null);
        assertEquals(2, list.appListAdapter.getCount());
        // A null view is enough for an item click. Position 0 selects ALPHA.
        list.whiteListView.performItemClick(null, 0, 0);
        assertEquals(Arrays.asList(ALPHA), list.selectedApps);
        list.findViewById(R.id.removeFromWhiteListButton).performClick();
        assertFalse(ignored(ALPHA));
        assertTrue(ignored(BETA));
        // After removal only BETA remains in both the stored list and the adapter.
        assertEquals(1, list.appListAdapter.getCount());
        assertEquals(BETA, ((AppIconHolder) list.appListAdapter.getItem(0)).getPackageName());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // After 100 ms of looper time the main grid's ALPHA tile is no longer greyed.
        assertEquals(View.GONE, tile.findViewById(R.id.toBeGray).getVisibility());
    }

    @Test
    public void ignoreListRemoveWithNothingSelectedOnlyToasts() throws Exception {
        AppUtils.addToIgnoreList(app, ALPHA);
        ActivityIgnoreList list = Robolectric.buildActivity(ActivityIgnoreList.class).setup().get();
        waitFor(() -> list.appListAdapter != null);
        LiveThreads.assertEnded("IgnoreListLoaderThread");
        // Nothing is selected, so the button only toasts and the stored list and adapter are
        // unchanged.
        list.findViewById(R.id.removeFromWhiteListButton).performClick();
        assertEquals(list.getString(R.string.please_select_apps), ShadowToast.getTextOfLatestToast());
        assertTrue(ignored(ALPHA));
        assertEquals(1, list.appListAdapter.getCount());
    }

    @Test
    public void appListAddsSelectedAppsAndMainGridGreysThem() throws Exception {
        running(ALPHA, BETA);
        MainActivity main = shown(2);
        AppUtils.addToIgnoreList(app, BETA);
        ActivityIgnoreList list = Robolectric.buildActivity(ActivityIgnoreList.class).setup().get();
        // The add button finishes the ignore list and opens the app list.
        list.findViewById(R.id.toAddWhiteList).performClick();
        assertTrue(list.isFinishing());
        ActivityAppList apps = next(ActivityAppList.class);
        waitFor(() -> apps.adapter != null);
        LiveThreads.assertEnded("AppListLoadThread");
        // BETA is already ignored and SYS is excluded, so only ALPHA is offered.
        assertEquals(1, apps.adapter.getCount());
        assertEquals(ALPHA, ((AppIconHolder) apps.adapter.getItem(0)).getPackageName());
        // With no selection, adding toasts and the screen stays open.
        apps.findViewById(R.id.addToWhiteListButton).performClick();
        assertEquals(apps.getString(R.string.please_select_apps), ShadowToast.getTextOfLatestToast());
        assertFalse(apps.isFinishing());
        apps.appListView.performItemClick(null, 0, 0);
        apps.findViewById(R.id.addToWhiteListButton).performClick();
        assertTrue(ignored(ALPHA));
        assertTrue(ignored(BETA));
        assertTrue(apps.isFinishing());
        // Adding finishes the app list and reopens the ignore list. The main grid then greys its
        // first tile.
        next(ActivityIgnoreList.class);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        GridView grid = main.findViewById(R.id.appList);
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.toBeGray).getVisibility());
    }

    @Test
    public void moreMenuOpensEachScreen() throws Exception {
        running();
        MainActivity a = launch(Robolectric.buildActivity(MainActivity.class));
        // Menu positions 0, 1 and 2 must open these three screens in that order. The menu is
        // reopened each round because an item click dismisses it.
        Class[] screens = { ActivityCPUCooler.class, ActivityPrivacy.class, ActivityFeedback.class };
        for (int i = 0; i < screens.length; i++) {
            a.moreButton.performClick();
            PopupWindow menu = shadowOf(app).getLatestPopupWindow();
            assertTrue(menu.isShowing());
            // The popup's anchor is read from PopupWindow's private mAnchor weak reference and
            // must be the More button.
            assertEquals(a.moreButton, ((WeakReference) ReflectionHelpers.getField(menu, "mAnchor")).get());
            ListView items = menu.getContentView().findViewById(R.id.listViewMenu);
            assertEquals(3, items.getAdapter().getCount());
            items.performItemClick(null, i, i);
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertFalse(menu.isShowing());
        }
    }

    @Test
    public void privacyPolicyFromMoreLoadsThePrivacyPage() {
        running();
        MainActivity a = launch(Robolectric.buildActivity(MainActivity.class));
        a.moreButton.performClick();
        ListView items = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.listViewMenu);
        // Position 1 opens ActivityPrivacy.
        items.performItemClick(null, 1, 1);
        WebView page = next(ActivityPrivacy.class).findViewById(R.id.webview);
        // The web view's last loaded URL must be the privacy page address.
        assertEquals("http://privacy.vendor.example", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void backTwiceLeavesOnceAsksAgain() {
        running();
        MainActivity a = launch(Robolectric.buildActivity(MainActivity.class));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and asks to press again.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(a.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The second back press shows no new toast.
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void reloadedListHonoursCurrentIgnoreList() throws Exception {
        running(ALPHA, BETA);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity a = launch(controller);
        View root = a.getWindow().getDecorView();
        waitFor(() -> "2".equals(text(root, R.id.appNum)));
        // Ignoring ALPHA and then pausing and resuming the same activity must reload the list down
        // to one app, BETA.
        AppUtils.addToIgnoreList(a, ALPHA);
        AppUtils.releaseMemory(a);
        controller.pause().resume();
        waitFor(() -> "1".equals(text(root, R.id.appNum)));
        assertEquals(BETA, ((AppIconHolder) a.runningApps.get(0)).getPackageName());
        // Un-ignoring ALPHA and reloading again must bring the count back to 2.
        AppUtils.removeFromIgnoreList(a, ALPHA);
        AppUtils.releaseMemory(a);
        controller.pause().resume();
        waitFor(() -> "2".equals(text(root, R.id.appNum)));
    }

    @Test
    public void boostOrderIsLargestMemoryFirst() {
        List apps = new ArrayList();
        for (String memory : new String[] { "3.5MB", "12.0MB", "0.5MB" }) {
            AppIconHolder holder = new AppIconHolder();
            holder.setMemoryText(memory);
            apps.add(holder);
        }
        // The comparator orders by the memory text's value, largest first: 12.0MB, then 3.5MB,
        // then 0.5MB.
        Collections.sort(apps, new ProcessSizeComparator());
        assertEquals("12.0MB", ((AppIconHolder) apps.get(0)).getMemoryText());
        assertEquals("0.5MB", ((AppIconHolder) apps.get(2)).getMemoryText());
    }

    @Test
    public void destroyedMainScreenLeavesNoStaticReferenceToIt() throws Exception {
        running(ALPHA);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity a = launch(controller);
        // Waits until the static context refers to this activity. Destroying it must then clear
        // all three static fields.
        waitFor(() -> MainActivity.sContext == a);
        controller.destroy();
        assertEquals(null, MainActivity.sContext);
        assertEquals(null, MainActivity.sAppGridCache);
        assertEquals(null, MainActivity.sAppContainer);
    }
}
