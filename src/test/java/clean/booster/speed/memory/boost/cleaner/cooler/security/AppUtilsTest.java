/*
 * Robolectric tests for AppUtils: the running-app listing, the clean-time gate behind the
 * shortcut, one-time shortcut installation, the accessibility check and bitmap lookups. A shadow
 * ActivityManager reports every process as 50 MB of Dalvik PSS and records each kill request in a
 * static list, which setUp clears before every test. setUpRunningApps installs a fixed mix of
 * user, stopped, system, ignored and uninstalled packages with running services. The listing tests
 * use it to check which packages are left out and how memory is summed per package.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.os.Debug;
import android.provider.Settings;

import clean.booster.speed.memory.custom.applist.AppIconHolder;
import clean.booster.speed.memory.utility.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppUtilsTest.MemoryActivityManager.class)
public class AppUtilsTest {

    /** Gives every process 50 MB and records every package whose background processes are killed. */
    @Implements(ActivityManager.class)
    public static class MemoryActivityManager extends ShadowActivityManager {
        /**
         * Static because Robolectric creates the shadow instances itself and the tests read the
         * list through the class, so it must be cleared in setUp to keep tests independent.
         */
        static final List<String> killed = new ArrayList<>();

        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                // dalvikPss is in KB, so 50 * 1024 KB is 50 MB; the array has one entry per pid in
                // the order asked.
                infos[i].dalvikPss = 50 * 1024;
            }
            return infos;
        }

        @Implementation
        protected void killBackgroundProcesses(String pkg) {
            killed.add(pkg);
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MemoryActivityManager.killed.clear();
    }

    /**
     * Installs a package labelled "L-" plus its name so the listed label can be checked; the flags
     * (stopped, system) decide how it is treated.
     */
    private void install(String pkg, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = "L-" + pkg;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static ActivityManager.RunningServiceInfo service(String pkg, int pid) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        // The service class name only has to form a ComponentName under the package.
        info.service = new ComponentName(pkg, pkg + ".S");
        info.pid = pid;
        return info;
    }

    /** user apps a (two processes) and b (stopped); a system app, this app and an ignored app run too. */
    private ActivityManager setUpRunningApps() {
        install("com.a", 0);
        install("com.b", ApplicationInfo.FLAG_STOPPED);
        install("com.sys", ApplicationInfo.FLAG_SYSTEM);
        // com.ign is a plain user app, so only the ignore list keeps it out.
        install("com.ign", 0);
        AppUtils.addToIgnoreList(app, "com.ign");
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // com.a runs on pids 11, 12 and 12 again, so the repeated pid tests de-duplication.
        // com.gone has no installed package, and app.getPackageName() is this app's own service.
        shadowOf(am).setServices(Arrays.asList(service("com.a", 11), service("com.a", 12), service("com.a", 12),
                service("com.b", 13), service("com.sys", 14), service(app.getPackageName(), 15),
                service("com.ign", 16), service("com.gone", 0)));
        return am;
    }

    /**
     * Joins names with spaces in list order, so comparing the string also checks ordering.
     */
    private static String pkgs(List apps) {
        StringBuilder sb = new StringBuilder();
        for (Object o : apps) {
            sb.append(((AppIconHolder) o).getPackageName()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void runningAppsLeaveOutSystemOwnAndIgnoredApps() {
        // MainActivity lists only with the kill permission, which the manifest grants at install.
        assertTrue(AppUtils.isPermissionGranted(app));
        setUpRunningApps();
        // The whitelist is parsed from the stored string as the app does; with the false flag
        // nothing is killed, as the empty killed list confirms.
        List apps = AppUtils.getRunningApps(app, 1024, false,
                AppUtils.parseWhiteList(AppUtils.getWhiteListString(app)));
        // com.sys is a system app, the own package and com.ign are excluded, and com.gone has no
        // package info, leaving com.a then com.b.
        assertEquals("com.a com.b", pkgs(apps));
        AppIconHolder a = (AppIconHolder) apps.get(0);
        AppIconHolder b = (AppIconHolder) apps.get(1);
        assertEquals("L-com.a", a.getLabel());
        // Two distinct processes of 50 MB; the repeated pid counts once.
        assertEquals("100.0MB", a.getMemoryText());
        // com.b runs in one process, pid 13, so it reports 50 MB.
        assertEquals("50.0MB", b.getMemoryText());
        assertFalse(a.isStopped());
        assertTrue(b.isStopped());
        assertTrue(MemoryActivityManager.killed.isEmpty());
    }

    @Test
    public void processListOnOldSystemsFollowsTheSameRules() {
        ActivityManager am = setUpRunningApps();
        // p1 (pid 21) carries com.a and the system package; p2 carries only the ignored one.
        ActivityManager.RunningAppProcessInfo p1 = new ActivityManager.RunningAppProcessInfo("com.a", 21, new String[]{"com.a", "com.sys"});
        ActivityManager.RunningAppProcessInfo p2 = new ActivityManager.RunningAppProcessInfo("com.ign", 22, new String[]{"com.ign"});
        List apps = AppUtils.getRunningAppsFromProcesses(app, 1024, true,
                AppUtils.parseWhiteList(AppUtils.getWhiteListString(app)), Arrays.asList(p1, p2), am);
        // With the true flag, each listed app is also killed. Only com.a appears in both results,
        // so system and ignored packages are neither listed nor killed.
        assertEquals("com.a", pkgs(apps));
        assertEquals(Arrays.asList("com.a"), MemoryActivityManager.killed);
    }

    @Test
    public void coolingKillsTheListedAppsAndMarksTheListStale() throws Exception {
        setUpRunningApps();
        // Clears the refresh flag first so the test can see cooling set it again.
        AppUtils.markAppListShown(app);
        assertFalse(AppUtils.shouldRefreshList(app));
        // Built without lifecycle calls; it is only handed to the cooling thread.
        ActivityCPUCooler cooler = Robolectric.buildActivity(ActivityCPUCooler.class).get();
        Thread cooling = new CoolerCoolingThread(cooler);
        cooling.start();
        // The 30 s cap makes a hung thread fail the assertions below instead of blocking the run.
        cooling.join(30000);
        // Both listed user apps are killed, in list order.
        assertEquals(Arrays.asList("com.a", "com.b"), MemoryActivityManager.killed);
        assertTrue(AppUtils.shouldRefreshList(app));
    }

    @Test
    public void shortcutAsksForACleanOnlyWhenTheLastIsOldEnough() {
        // With no clean time stored yet, a clean is due from the start.
        assertTrue(AppUtils.hasPendingClean(app));
        // The clean result screen stores its clean time 47 s back, so 3 s later a clean is due again.
        new ActivityCleanResult().saveCleanTime(app);
        assertFalse(AppUtils.hasPendingClean(app));
        ageCleanTime(3100);
        assertTrue(AppUtils.hasPendingClean(app));
        AppUtils.startPendingClean(app);
        assertFalse(AppUtils.hasPendingClean(app));
        // After startPendingClean the stored time is fresh enough that 49 s later no clean is due,
        // while 51 s is enough. Together with 47 s versus 50.1 s above, this puts the limit
        // between 49 and 50.1 s.
        ageCleanTime(49000);
        assertFalse(AppUtils.hasPendingClean(app));
        ageCleanTime(2000);
        assertTrue(AppUtils.hasPendingClean(app));
    }

    /** Moves the stored clean time back by ms (System.currentTimeMillis is the real clock here). */
    private void ageCleanTime(long ms) {
        // Writes the long directly under the preference file and key AppUtils reads; commit is
        // synchronous, so the next check sees the new value.
        app.getSharedPreferences("sp_et_te", 0).edit().putLong("sp_f_c_t", AppUtils.getCleanTime(app) - ms).commit();
    }

    @Test
    public void firstSetupInstallsTheBoostShortcutOnce() {
        // Not set up, so onCreate does not run and every counted broadcast comes from the two
        // explicit calls.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        main.ensureSetupComplete();
        // A second call must not send another install broadcast.
        main.ensureSetupComplete();
        int installs = 0;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction())) {
                installs++;
                Intent target = sent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
                assertEquals(ActivityBoostShortCut.class.getName(), target.getComponent().getClassName());
            }
        }
        assertEquals(1, installs);
    }

    @Test
    public void accessibilityIsOnOnlyWithThisService() {
        // The setting is a colon-separated list of flattened component names; another app's
        // service alone does not count.
        putServices(app, "com.x/.Other");
        assertFalse(AppUtils.isAccessibilityEnabled(app));
        putServices(app, "com.x/.Other:" + app.getPackageName() + "/" + MyAccessibilityService.class.getName());
        assertTrue(AppUtils.isAccessibilityEnabled(app));
    }

    @Test
    public void bitmapsThatCannotBeHadAreNull() {
        assertNull(AppUtils.decodeBitmap(null));
        // Nothing listens on port 1 of the loopback address, so the fetch fails and null is
        // returned rather than an exception.
        assertNull(AppUtils.getCachedBitmap(app, "http://127.0.0.1:1/none.png"));
    }

    private static void putServices(Context context, String services) {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, services);
    }
}
