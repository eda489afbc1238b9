/*
 * Robolectric tests of the boost flow: MainActivity lists running apps, the boost button starts
 * FloatWindow's overlay, and MyAccessibilityService presses the settings screens' force-stop and
 * confirm buttons. The result and shortcut screens then report the freed memory. Helpers install
 * packages with running services, drive view animations and the paused main looper by hand, and
 * feed the service built node trees. They read Robolectric's window manager to count overlays.
 * FloatWindow.running is static state the tests set and poll, and tearDown dismisses the window
 * and resets the service so neither leaks into the next test.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.Transformation;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clean.booster.speed.memory.utility.AppUtils;
import clean.booster.speed.memory.utility.CoreService;
import clean.booster.speed.memory.utility.FloatWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BoostTest {

    private Application app;
    /**
     * Filled by startMain; pids start at 100 in the order packages are added.
     */
    private final List<ActivityManager.RunningServiceInfo> services = new ArrayList<>();
    /**
     * Kept so a test can pause and resume the main screen.
     */
    private ActivityController<MainActivity> mainController;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        FloatWindow.dismiss();
        MyAccessibilityService.reset();
    }

    @Test
    public void boostWithAccessibilityStopsEachAppThenShowsTheResult() throws Exception {
        enableService();
        MainActivity main = startMain("com.example.one", "com.example.two", "com.example.ignored");
        // A greyed (ignored) tile is left out of the boost.
        GridView grid = main.findViewById(R.id.appList);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            // The tile is found by its package-name text, not by its position.
            if ("com.example.ignored".equals(((TextView) tile.findViewById(R.id.appPackageName)).getText().toString())) {
                grid.performItemClick(tile, i, i);
            }
        }
        pressBoost(main);
        // The boost counts as running as soon as the button is pressed.
        assertTrue(FloatWindow.running);

        // The circle fades in, the gears start and the first app's details screen opens.
        ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS);
        MyAccessibilityService service = Robolectric.setupService(MyAccessibilityService.class);
        HashSet<String> stopped = new HashSet<>();
        // One round for each of the two apps left. The order is not assumed, which is why stopped
        // is a set.
        for (int i = 0; i < 2; i++) {
            // Each details screen is started for a result, and the data's scheme-specific part is
            // the package name.
            Intent details = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
            stopped.add(details.getData().getSchemeSpecificPart());
            // An enabled force-stop button is found by resource id and must be clicked exactly
            // once.
            AccessibilityNodeInfo forceStop = node("com.android.settings:id/button3", true);
            showWindow(service, forceStop, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
            assertEquals(Arrays.asList(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(forceStop).getPerformedActions());
            AccessibilityNodeInfo confirm = node("android:id/button1", true);
            // The confirm button comes with a content-change event, not a new window.
            showWindow(service, confirm, AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
            assertEquals(Arrays.asList(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(confirm).getPerformedActions());
            // The appkilled broadcast moves the icon into the circle, then on to the next app.
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        }
        assertEquals(new HashSet<>(Arrays.asList("com.example.one", "com.example.two")), stopped);

        // Two apps stopped are all there was to do: the boost finishes.
        Intent result = waitFor(() -> nextStarted(ActivityCleanResult.class));
        View overlay = null;
        // Keeps the last window that holds a float_window view, because the hint or other overlays
        // may be present too.
        for (View view : overlays()) {
            overlay = view.findViewById(R.id.float_window) != null ? view : overlay;
        }
        assertEquals(app.getString(R.string.popup_window_clean_finished_text),
                ((TextView) overlay.findViewById(R.id.boostingText)).getText().toString());
        // Two apps of two stopped gives 100.00 %.
        assertEquals("100.00 %", ((TextView) overlay.findViewById(R.id.boost_percentage)).getText().toString());

        ActivityCleanResult screen = Robolectric.buildActivity(ActivityCleanResult.class, result).setup().get();
        // The freed memory is whole megabytes followed by MB.
        assertTrue(((TextView) screen.findViewById(R.id.memory_released)).getText().toString().matches("\\d+MB"));
        // The ad loaded as the boost started fills the result's card.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.adContainer).getVisibility());
        // The finished circle fades out and the overlay goes; the result screen stays.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        // running is cleared once the overlay has gone.
        waitFor(() -> FloatWindow.running ? null : true);

        screen.findViewById(R.id.back).performClick();
        Intent back = nextStarted(MainActivity.class);
        // The back button returns to MainActivity tagged with the screen that sent it.
        assertEquals("ActivityCleanResult", back.getStringExtra("trigger"));
        assertTrue(AppUtils.shouldRefreshList(app));
        assertTrue(AppUtils.getCleanTime(app) > 0);
        LiveThreads.assertEnded("MainCleanThread");
    }

    @Test
    public void boostWithoutAccessibilityAsksForItThenGoesOnUntilHome() throws Exception {
        MainActivity main = startMain("com.example.one");
        pressBoost(main);
        // Without the service enabled, pressing boost does not start the overlay; a popup asks for
        // access instead.
        assertFalse(FloatWindow.running);

        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.openAccessButton).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        // Counts windows before, then expects one more after 700 ms: the hint over the settings
        // screen.
        int windows = overlays().size();
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        assertEquals(windows + 1, overlays().size());

        // The user switches the service on: it connects and MainActivity comes back with the boost.
        enableService();
        // onServiceConnected is called directly to mimic the system connecting the service.
        Robolectric.setupService(MyAccessibilityService.class).onServiceConnected();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("AccessibilityReceiver", nextStarted(MainActivity.class).getStringExtra("trigger"));
        assertTrue(FloatWindow.running);
        // The boost overlay and the hint are both on screen.
        assertEquals(windows + 2, overlays().size());
        // Back in front, the main screen takes the hint away; the boost overlay stays.
        mainController.pause().resume();
        assertEquals(windows + 1, overlays().size());

        // The home key arrives as ACTION_CLOSE_SYSTEM_DIALOGS with reason homekey, which ends the
        // boost and removes its window.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> FloatWindow.running ? null : true);
        assertEquals(windows, overlays().size());
        // After the home key, the main screen is not reopened.
        assertNull(nextStarted(MainActivity.class));
    }

    @Test
    public void shortcutBindsTheServiceSpinsThenShowsTheFreedMemoryAndCloses() throws Exception {
        ActivityBoostShortCut shortcut = startShortcut();
        // The spin sits centred on the shortcut's bounds (centre x 150).
        RelativeLayout.LayoutParams at = (RelativeLayout.LayoutParams) shortcut.animLayout.getLayoutParams();
        // The bounds run from 100 to 200, so the left margin plus half the measured width must
        // come to 150.
        assertEquals(150, at.leftMargin + shortcut.animLayout.getMeasuredWidth() / 2);
        assertNotNull(shortcut.coreService);
        // The idle after setup has already run the spin to its end.
        assertTrue(shortcut.rotateAnimation.hasEnded());

        String message = messageOf(shortcut);
        // The freed memory shows with one decimal place and no parenthesised part.
        assertTrue(message, message.matches(".*\\d+\\.\\d MB.*") && !message.contains("("));
        assertEquals(View.INVISIBLE, shortcut.rootLayout.getVisibility());

        assertFalse(shortcut.isFinishing());
        // Within 2.8 s of looper time the screen finishes itself.
        ShadowLooper.idleMainLooper(2800, TimeUnit.MILLISECONDS);
        assertTrue(shortcut.isFinishing());

        // Soon after that clean, the shortcut says the phone is fast already.
        assertEquals(app.getString(R.string.cleanedNull), messageOf(startShortcut()));
    }

    @Test
    public void servicePressesNothingOnceTheBoostHasEnded() {
        MyAccessibilityService.setMode(1);
        // With no boost running, even an enabled force-stop button must not be clicked and nothing
        // is broadcast.
        FloatWindow.running = false;
        MyAccessibilityService service = Robolectric.setupService(MyAccessibilityService.class);
        AccessibilityNodeInfo forceStop = node("com.android.settings:id/right_button", true);
        showWindow(service, forceStop, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        assertTrue(shadowOf(forceStop).getPerformedActions().isEmpty());
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void anAppAlreadyStoppedIsReportedAtOnce() {
        MyAccessibilityService.setMode(1);
        FloatWindow.running = true;
        MyAccessibilityService service = Robolectric.setupService(MyAccessibilityService.class);
        // A disabled force-stop button means the app is already stopped, so nothing is clicked and
        // the appkilled broadcast goes out at once.
        AccessibilityNodeInfo forceStop = node("com.android.settings:id/force_stop_button", false);
        showWindow(service, forceStop, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        assertTrue(shadowOf(forceStop).getPerformedActions().isEmpty());
        assertEquals("com.clean.booster.speed.memory.appkilled", shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    // ---- helpers ----

    private void enableService() {
        // flattenToString gives the package/class form the secure setting lists.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, MyAccessibilityService.class).flattenToString());
    }

    /** Installs the apps, runs a service of each and waits for the main grid to list them. */
    private MainActivity startMain(String... packages) throws Exception {
        for (String pkg : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
            ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
            running.service = new ComponentName(pkg, pkg + ".Service");
            running.pid = 100 + services.size();
            services.add(running);
        }
        // Hands over the whole list, including services added by any earlier call.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(services);
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        GridView grid = main.findViewById(R.id.appList);
        // The rocket fades, the buttons grow and the grid shows. Robolectric's runner leaves a child
        // added to a running AnimationSet (the fade) alone, so each step moves the views' animations.
        waitFor(() -> {
            frame(main.getWindow().getDecorView());
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // Returns null to keep waiting until the grid shows one tile per package.
            return grid.getChildCount() == packages.length ? true : null;
        });
        return main;
    }

    private static void frame(View view) {
        if (view.getAnimation() != null) {
            // Moves the view's animation to the current uptime; the Transformation it fills is
            // thrown away, since only the animation's progress matters.
            view.getAnimation().getTransformation(SystemClock.uptimeMillis(), new Transformation());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            frame(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void pressBoost(MainActivity main) {
        int[] at = new int[2];
        main.boostButton1.getLocationOnScreen(at);
        int half = main.boostButton1.getWidth() / 2;
        // Only an ACTION_UP is sent, at the button's on-screen position offset by half its width
        // on both axes; a DOWN is not needed for the press to work.
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at[0] + half, at[1] + half, 0);
        main.boostButton1.dispatchTouchEvent(up);
        // Runs what the press posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivityBoostShortCut startShortcut() {
        CoreService core = Robolectric.setupService(CoreService.class);
        // Binding to CoreService returns this service's binder, so the shortcut gets a connection
        // without the system.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CoreService.class), core.onBind(null));
        Intent intent = new Intent(app, ActivityBoostShortCut.class);
        // Source bounds 100..200 by 400..500 put the centre at (150, 450).
        intent.setSourceBounds(new Rect(100, 400, 200, 500));
        // Binding starts the spin; the main looper runs its frames, and the clock with them.
        ActivityBoostShortCut shortcut = Robolectric.buildActivity(ActivityBoostShortCut.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shortcut;
    }

    /** The message card's text once the spin has run out. */
    private static String messageOf(ActivityBoostShortCut shortcut) {
        ViewGroup content = shortcut.findViewById(android.R.id.content);
        // The message card is the last child added to the content frame.
        return ((TextView) content.getChildAt(content.getChildCount() - 1)).getText().toString();
    }

    private static AccessibilityNodeInfo node(String viewId, boolean enabled) {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setViewIdResourceName(viewId);
        node.setEnabled(enabled);
        return node;
    }

    /** Puts the node inside a window's root and tells the service of the event. */
    private static void showWindow(MyAccessibilityService service, AccessibilityNodeInfo node, int type) {
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        // The node sits under a window root, because the service searches from the active window's
        // root.
        shadowOf(root).addChild(node);
        shadowOf(service).setRootInActiveWindow(root);
        service.onAccessibilityEvent(AccessibilityEvent.obtain(type));
    }

    private List<View> overlays() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // The views currently added through the window manager, including overlays.
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    private Intent nextStarted(Class<?> type) {
        Intent intent;
        // Consumes started intents until one targets the class; the others are dropped for later
        // calls. Returns null once the queue is empty.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        return null;
    }

    /** Runs the main looper while app threads work, until check gives non-null (10 s at most). */
    private static <T> T waitFor(Callable<T> check) throws Exception {
        T value;
        // Each round checks, then idles the main looper, then sleeps 20 ms; the 10 s limit counts
        // from the first check.
        for (long t = System.currentTimeMillis(); (value = check.call()) == null; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() - t > 10000) {
                throw new AssertionError("timed out");
            }
        }
        return value;
    }

    @Test
    public void overlayRefusedTwiceClearsRunningSoTheNextBoostCanShow() {
        WindowManager real = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // The two refusals addView may throw are tried in turn.
        for (RuntimeException refusal : new RuntimeException[] {
                new WindowManager.BadTokenException("no token"), new SecurityException("no overlay permission") }) {
            // A proxy WindowManager throws on addView and passes every other call to the real one.
            WindowManager refusing = (WindowManager) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[] { WindowManager.class }, (proxy, method, args) -> {
                        if ("addView".equals(method.getName())) throw refusal;
                        return method.invoke(real, args);
                    });
            // A context that is its own application context, so FloatWindow reaches the refusing
            // window manager even through getApplicationContext.
            Context denied = new android.content.ContextWrapper(app) {
                @Override
                public Context getApplicationContext() {
                    return this;
                }

                @Override
                public Object getSystemService(String name) {
                    return Context.WINDOW_SERVICE.equals(name) ? refusing : super.getSystemService(name);
                }
            };
            FloatWindow.show(denied, Arrays.asList(new clean.booster.speed.memory.custom.applist.AppIconHolder()), false);
            // running must be false after each refusal, so the next boost can show.
            assertFalse(FloatWindow.running);
        }
    }

    @Test
    public void homeDuringTheBoostEndsTheProgressThread() throws Exception {
        enableService();
        MainActivity main = startMain("com.example.one", "com.example.two");
        pressBoost(main);
        ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS);
        MyAccessibilityService service = Robolectric.setupService(MyAccessibilityService.class);
        // One app's force-stop and confirm are pressed, so a single app counts as stopped before
        // the home key.
        showWindow(service, node("com.android.settings:id/button3", true), AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        showWindow(service, node("android:id/button1", true), AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        // The first icon flies into the circle, which starts the percentage's thread.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        waitFor(() -> FloatWindow.running ? null : true);
        // The percentage's thread must have ended once the boost stopped.
        LiveThreads.assertEnded("ProgressThread");
    }
}
