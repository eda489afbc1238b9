/*
 * Static helpers the screens share around one shared-preferences file: the ignore list, kept as a
 * ';'-joined string under "white_list" and handled as an insertion-ordered map from package to
 * package; flags and timestamps that pace screens and prompts; and the app lists. Running apps
 * come from running services or running processes and pass through addProcess, which drops system
 * apps, this app and ignored packages and sums each package's PSS once per pid. They then go
 * through finishList, which formats the memory text and can kill background processes. Downloaded
 * images are fetched once and held in a static BitmapCache.
 */
package clean.booster.speed.memory.utility;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import clean.booster.speed.memory.boost.cleaner.cooler.security.ActivityBoostShortCut;
import clean.booster.speed.memory.boost.cleaner.cooler.security.ActivityCleanResult;
import clean.booster.speed.memory.boost.cleaner.cooler.security.MyAccessibilityService;
import clean.booster.speed.memory.boost.cleaner.cooler.security.R;
import clean.booster.speed.memory.custom.applist.AppIconHolder;
import clean.booster.speed.memory.custom.applist.BitmapCache;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers shared by the screens: the stored ignore list, the running and installed app
 * lists, stored state flags, stopping and cleaning apps, and the ad bitmaps.
 */
public class AppUtils {

    /**
     * Name of the shared-preferences file for the ignore list and the flags here; the clean time
     * lives in a separate file that getCleanTime reads.
     */
    private static final String PREFS = "AAA_TEE";

    /** Within this many ms of the last clean a new one would free nothing (see ActivityCleanResult.saveCleanTime). */
    private static final long CLEAN_INTERVAL = 50000;

    /**
     * Five minutes in ms (5 × 60 × 1000 = 300000) between temperature-drop displays, checked by
     * shouldShowTempDrop.
     */
    private static final long TEMP_DROP_INTERVAL = 5 * 60 * 1000;

    /**
     * One cache for the whole process, keyed by url and shared by every caller of getCachedBitmap.
     */
    private static final BitmapCache bitmapCache = new BitmapCache();

    /** The stored ignore list as ';'-separated package names, or null when none is stored. */
    public static String getWhiteListString(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return preferences.getString("white_list", null);
    }

    /** Maps each package name of a ';'-separated list to itself; empty names are skipped. */
    public static HashMap parseWhiteList(String whiteList) {
        // A LinkedHashMap keeps the list's order, and a repeated name collapses to one entry; e.g.
        // "a;;b;a" gives {a, b}, and "" gives an empty map.
        HashMap map = new LinkedHashMap();
        for (String pkg : whiteList.split(";")) {
            if (pkg.length() > 0) {
                map.put(pkg, pkg);
            }
        }
        return map;
    }

    /** The stored ignore list as a map; empty when none is stored. */
    public static HashMap getIgnoreMap(Context context) {
        String whiteList = getWhiteListString(context);
        // The fresh map for the nothing-stored case is also a LinkedHashMap, so callers can add to
        // it and store it back in order.
        return whiteList == null ? new LinkedHashMap() : parseWhiteList(whiteList);
    }

    private static void storeIgnoreMap(Context context, HashMap map) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Only the keys are written, joined with ';'; an empty map stores "", which parseWhiteList
        // reads back as an empty map.
        editor.putString("white_list", TextUtils.join(";", map.keySet()));
        // commit() finishes the disk write before returning, unlike the apply() used for the flags
        // below.
        editor.commit();
    }

    public static void addToIgnoreList(Context context, String pkg) {
        // pkg may itself hold several ';'-separated names, because it goes through parseWhiteList.
        saveIgnoreList(context, pkg);
    }

    public static void removeFromIgnoreList(Context context, String pkg) {
        HashMap map = getIgnoreMap(context);
        // Removing a package that is not in the list still rewrites the same list.
        map.remove(pkg);
        storeIgnoreMap(context, map);
    }

    /** Adds the ';'-separated packages to the stored ignore list, keeping what is there. */
    public static void saveIgnoreList(Context context, String pkgs) {
        HashMap map = getIgnoreMap(context);
        // putAll over an existing key keeps that key's place in the LinkedHashMap, so re-adding a
        // package does not move it.
        map.putAll(parseWhiteList(pkgs));
        storeIgnoreMap(context, map);
    }

    /** Packages ignored with every save; this app ships none. */
    public static String[] getDefaultIgnoreList(Context context) {
        return new String[0];
    }

    /** The stored ignore list as holders; packages no longer installed are left out. */
    public static List getIgnoredApps(Context context) {
        PackageManager pm = context.getPackageManager();
        List apps = new ArrayList();
        for (Object pkg : getIgnoreMap(context).keySet()) {
            try {
                // newHolder loads the label and icon right away, so this does package-manager work
                // for each ignored package.
                apps.add(newHolder(pm, pm.getApplicationInfo((String) pkg, 0)));
            } catch (PackageManager.NameNotFoundException e) {
                // An uninstalled package stays in the stored list; it is only left out of this
                // result.
                e.printStackTrace();
            }
        }
        return apps;
    }

    private static AppIconHolder newHolder(PackageManager pm, ApplicationInfo info) {
        AppIconHolder holder = new AppIconHolder();
        holder.setLabel(pm.getApplicationLabel(info).toString());
        holder.setPackageName(info.packageName);
        holder.setIcon(info.loadIcon(pm));
        // FLAG_STOPPED marks an app in the stopped state, e.g. after a force stop; the holder
        // records it.
        holder.setStopped((info.flags & ApplicationInfo.FLAG_STOPPED) != 0);
        return holder;
    }

    /** Whether the package should not be listed: unknown, a system app, this app or ignored. */
    private static ApplicationInfo listableApp(Context context, String pkg, HashMap whiteList) {
        // The cheap checks come first, so the package manager is never asked about this app or
        // about ignored packages.
        if (pkg == null || pkg.equals(context.getPackageName()) || whiteList.containsKey(pkg)) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(pkg, 0);
            // System apps yield null, and so does an unknown package through the catch below;
            // otherwise the info is returned for newHolder.
            return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? null : info;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static int getPss(ActivityManager am, int pid) {
        Debug.MemoryInfo[] memoryInfos = am.getProcessMemoryInfo(new int[]{pid});
        // A missing result counts as 0 KB instead of failing; getTotalPss is in kilobytes.
        return memoryInfos == null || memoryInfos.length == 0 ? 0 : memoryInfos[0].getTotalPss();
    }

    /**
     * Adds pid's memory to the holder of pkg (one per package), creating it when the package may be
     * listed.
     */
    private static void addProcess(Context context, LinkedHashMap apps, HashMap pssKb, List pids,
                                   String pkg, int pid, HashMap whiteList, ActivityManager am) {
        // On a package's first sighting it is checked once and its sum starts at 0; a rejected
        // package gets no entry, so it is checked again for every later process.
        if (!apps.containsKey(pkg)) {
            ApplicationInfo info = listableApp(context, pkg, whiteList);
            if (info == null) {
                return;
            }
            apps.put(pkg, newHolder(context.getPackageManager(), info));
            pssKb.put(pkg, 0);
        }
        // pids is shared across packages, so a process's PSS goes only to the first listable
        // package seen with it; e.g. pid 300 carrying packages a and b gives a its PSS and b
        // 0.0MB.
        if (!pids.contains(pid)) {
            pids.add(pid);
            pssKb.put(pkg, (Integer) pssKb.get(pkg) + getPss(am, pid));
        }
    }

    private static List finishList(LinkedHashMap apps, HashMap pssKb, boolean kill, ActivityManager am) {
        List list = new ArrayList();
        for (Object pkg : apps.keySet()) {
            AppIconHolder holder = (AppIconHolder) apps.get(pkg);
            // PSS kilobytes to megabytes with one decimal and a dot as decimal point (Locale.US);
            // e.g. 15360 KB gives "15.0MB".
            holder.setMemoryText(String.format(Locale.US, "%.1fMB", (Integer) pssKb.get(pkg) / 1024f));
            if (kill) {
                // The kill happens after the memory was measured, so the text shows the memory
                // used before the kill.
                am.killBackgroundProcesses((String) pkg);
            }
            list.add(holder);
        }
        return list;
    }

    /**
     * Running apps found through the running services (up to max), other than system apps, this app
     * and the ignored ones. With kill each listed app's background processes are killed.
     */
    public static List getRunningApps(Context context, int max, boolean kill, HashMap whiteList) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        LinkedHashMap apps = new LinkedHashMap();
        HashMap pssKb = new HashMap();
        List pids = new ArrayList();
        // max limits how many services the system returns, not how many apps are listed.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(max);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo service : services) {
                // pid 0: the service's process is not running.
                if (service.pid != 0) addProcess(context, apps, pssKb, pids, service.service.getPackageName(), service.pid, whiteList, am);
            }
        }
        return finishList(apps, pssKb, kill, am);
    }

    /** As getRunningApps, from the given processes (at most max of them). */
    public static List getRunningAppsFromProcesses(Context context, int max, boolean kill, HashMap whiteList,
                                                   List<ActivityManager.RunningAppProcessInfo> processes, ActivityManager am) {
        LinkedHashMap apps = new LinkedHashMap();
        HashMap pssKb = new HashMap();
        List pids = new ArrayList();
        // Only the first max processes are looked at, in the order the system returned them.
        for (int i = 0; i < processes.size() && i < max; i++) {
            ActivityManager.RunningAppProcessInfo process = processes.get(i);
            if (process.pkgList != null) {
                for (String pkg : process.pkgList) {
                    addProcess(context, apps, pssKb, pids, pkg, process.pid, whiteList, am);
                }
            }
        }
        return finishList(apps, pssKb, kill, am);
    }

    public static List killAppsByPackage(Context context, int max, boolean kill, HashMap whiteList) {
        // Same as getRunningApps; only the kill flag decides whether anything is killed.
        return getRunningApps(context, max, kill, whiteList);
    }

    public static List killRunningProcesses(Context context, int max, boolean kill, HashMap whiteList) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // When getRunningAppProcesses returns null, an empty list is returned.
        if (processes == null) {
            return new ArrayList();
        }
        return getRunningAppsFromProcesses(context, max, kill, whiteList, processes, am);
    }

    public static void removePackage(List apps, String pkg) {
        for (Iterator it = apps.iterator(); it.hasNext(); ) {
            // Removing through the iterator drops every matching holder without skipping the
            // element after it.
            if (pkg.equals(((AppIconHolder) it.next()).getPackageName())) {
                it.remove();
            }
        }
    }

    /** Installed launchable apps other than system apps, this app and the ignored ones. */
    public static List loadAppList(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        HashMap whiteList = getIgnoreMap(context);
        LinkedHashMap apps = new LinkedHashMap();
        // There is one result per launcher activity, so an app with several launcher icons appears
        // several times; the containsKey check keeps the first and skips listableApp for the rest.
        for (ResolveInfo resolveInfo : pm.queryIntentActivities(launcher, 0)) {
            String pkg = resolveInfo.activityInfo.packageName;
            ApplicationInfo info = apps.containsKey(pkg) ? null : listableApp(context, pkg, whiteList);
            if (info != null) {
                apps.put(pkg, newHolder(pm, info));
            }
        }
        // Copies the holders out in the order the packages first appeared.
        return new ArrayList(apps.values());
    }

    public static boolean isSortEnabled(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // True when never stored.
        return preferences.getBoolean("sort_by_memory", true);
    }

    /** Whether the grid runs right to left. */
    public static boolean isListReversed(Context context) {
        // Layout direction exists only from API 17, so older devices always count as left to
        // right.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isPermissionGranted(Context context) {
        // Asks the package manager whether this app holds KILL_BACKGROUND_PROCESSES, the
        // permission that killBackgroundProcesses needs.
        return context.getPackageManager().checkPermission(Manifest.permission.KILL_BACKGROUND_PROCESSES,
                context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean canKillTasks(Context context) {
        return isPermissionGranted(context);
    }

    public static boolean shouldRefreshList(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Set by handleBoostFinished and releaseMemory and cleared by markAppListShown; false when
        // never set.
        return preferences.getBoolean("app_list_stale", false);
    }

    private static void setListStale(Context context, boolean stale) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("app_list_stale", stale);
        // apply() updates the in-memory value at once and writes to disk in the background.
        editor.apply();
    }

    public static void markAppListShown(Context context) {
        setListStale(context, false);
    }

    public static boolean isInitialized(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // False until markInitialized has stored true.
        return preferences.getBoolean("initialized", false);
    }

    public static void markInitialized(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("initialized", true);
        editor.apply();
    }

    /** Adds the home-screen shortcut that opens ActivityBoostShortCut. */
    public static void initialize(Context context) {
        Intent target = new Intent(context, ActivityBoostShortCut.class);
        target.setAction(Intent.ACTION_MAIN);
        // Launchers that handle this broadcast add the icon; the "duplicate" extra set to false
        // asks them not to add a second copy.
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, target);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.one_tap_boost));
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(context, R.drawable.rocket));
        shortcut.putExtra("duplicate", false);
        context.sendBroadcast(shortcut);
    }

    public static boolean isAccessibilityEnabled(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (enabled == null) {
            return false;
        }
        ComponentName service = new ComponentName(context, MyAccessibilityService.class);
        // The setting is a ':'-separated list of flattened component names; each one is parsed and
        // compared with this app's service, so the short and the full class forms both match.
        for (String name : enabled.split(":")) {
            if (service.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }

    public static void openAccessibilitySettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The last clean time that ActivityCleanResult stores, 0 when none. */
    public static long getCleanTime(Context context) {
        return context.getSharedPreferences("sp_et_te", Context.MODE_PRIVATE).getLong("sp_f_c_t", 0);
    }

    public static boolean hasPendingClean(Context context) {
        // True when more than 50000 ms have passed since the stored clean time; with no time
        // stored (0) it is true.
        return System.currentTimeMillis() - getCleanTime(context) > CLEAN_INTERVAL;
    }

    public static void startPendingClean(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("sp_et_te", Context.MODE_PRIVATE).edit();
        // Stores now as the clean time, so hasPendingClean stays false for the next 50 s.
        editor.putLong("sp_f_c_t", System.currentTimeMillis());
        editor.commit();
    }

    public static boolean shouldShowTempDrop(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // With nothing stored the start is 0, so the first check is true; saveTempDropShown
        // restarts the five-minute wait.
        return System.currentTimeMillis() - preferences.getLong("temp_drop_time", 0) > TEMP_DROP_INTERVAL;
    }

    public static void saveTempDropShown(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("temp_drop_time", System.currentTimeMillis());
        editor.apply();
    }

    /** Records the time the flag was set. */
    public static void setFlag(Context context, String flag) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The flag name becomes a key that holds the current time in ms.
        editor.putLong(flag, System.currentTimeMillis());
        editor.apply();
    }

    /** Opens the app's system details screen; the accessibility service presses its Force stop. */
    public static void forceStopApp(Context context, String pkg) {
        // context must be an Activity, since it is cast for startActivityForResult; the result
        // comes back to that activity with request code 99.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + pkg));
        ((Activity) context).startActivityForResult(intent, 99);
    }

    public static void handleBoostFinished(Context context) {
        // Marks the list stale before opening the result screen, so shouldRefreshList returns true
        // until markAppListShown runs.
        setListStale(context, true);
        Intent intent = new Intent(context, ActivityCleanResult.class);
        // NEW_TASK lets a context that is not an activity start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Kills the background processes of the running apps that are not ignored; the list is then stale. */
    public static void releaseMemory(Context context) {
        // Above API 22 the services path is used, otherwise the running processes; both read up to
        // 1024 entries and kill.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            killAppsByPackage(context, 1024, true, getIgnoreMap(context));
        } else {
            killRunningProcesses(context, 1024, true, getIgnoreMap(context));
        }
        setListStale(context, true);
    }

    /** Loads the image at url once and keeps it in the cache; null when it can't be had. */
    public static Bitmap getCachedBitmap(Context context, String url) {
        Bitmap bitmap = bitmapCache.get(url);
        // A cache hit returns at once; a null url returns null without any request.
        if (bitmap != null || url == null) {
            return bitmap;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // 10-second connect and read timeouts keep a slow server from blocking the caller
            // indefinitely.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                // The stream is closed and the connection dropped even when decoding throws.
                in.close();
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is handed to the cache even when it is null after a failure.
        bitmapCache.put(url, bitmap);
        return bitmap;
    }

    public static WeakReference getCachedBitmapRef(Context context, String url) {
        Bitmap bitmap = getCachedBitmap(context, url);
        // Callers get only a weak reference, so the bitmap can be collected once nothing else
        // holds it.
        return bitmap == null ? null : new WeakReference(bitmap);
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static WeakReference decodeBitmap(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // decodeByteArray gives null for bytes that are not an image, and then no reference is
        // made.
        return bitmap == null ? null : new WeakReference(bitmap);
    }
}
