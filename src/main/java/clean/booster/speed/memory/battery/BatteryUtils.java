/*
 * Reads battery state from the sticky battery-changed broadcast and keeps the battery locker's
 * settings in the private "Battery_Locker_Settings" preferences: a disable flag, when ads were
 * removed, a first-show time and a last ad-show time. Timing checks compare
 * System.currentTimeMillis() with stored times or with SharedConfig periods multiplied by 1000
 * into milliseconds. canShowFastCharge combines screen height, the disable flag and isAdDue. Both
 * launchFastCharge and PowerReceiver consult it before opening ActivityFastCharge or broadcasting
 * to an instance already in front.
 */
package clean.booster.speed.memory.battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Build;

import clean.booster.speed.memory.boost.cleaner.cooler.security.ActivityFastCharge;
import clean.booster.speed.memory.utility.helper.DeviceInfo;
import clean.booster.speed.memory.utility.settings.SharedConfig;

public class BatteryUtils {
    public static int getBatteryLevel(Context context) {
        int level = 0;
        int scale = 100;
        // Registering a null receiver just returns the last sticky battery intent; with no intent
        // the defaults give 0 * 100 / 100 = 0. With level 45 and scale 50 the result is 45 * 100 /
        // 50 = 90 percent.
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryIntent != null) {
            level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        }
        return level * 100 / scale;
    }

    public static boolean isCharging(Context context) {
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        boolean charging = false;

        if (intent != null) {
            // A missing plugged extra yields -1, which matches no source, so the method reports
            // false.
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            charging = (plugged == BatteryManager.BATTERY_PLUGGED_AC || plugged == BatteryManager.BATTERY_PLUGGED_USB);

            // Wireless charging counts only above JELLY_BEAN; on older releases a wireless source
            // leaves charging false.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                charging = (charging || plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS);
            }
        }

        return charging;
    }

    public static void disableLocker(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("Battery_Locker_Settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // Any nonzero value reads as disabled in isLockerDisabled; commit writes synchronously
        // before the fast-charge screen is closed.
        editor.putInt("b_l_disable_locker", 1);
        editor.commit();
        if (context instanceof ActivityFastCharge) {
            ((ActivityFastCharge) context).finish();
        }
    }

    public static boolean isLockerDisabled(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("Battery_Locker_Settings", Context.MODE_PRIVATE);
        return sharedpreferences.getInt("b_l_disable_locker", 0) == 0 ? false : true;
    }

    public static void saveRemoveAdsTime(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("Battery_Locker_Settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putLong("b_l_remove_ads", System.currentTimeMillis());
        editor.commit();
    }

    public static boolean isRemoveAdsExpired(Context context) {
        // The configured time is floored to one day (86,400,000 ms): 3,600 s gives 3,600,000 ms,
        // raised to a day. No saved time counts as expired, and so does a save two days ago with
        // that setting.
        long milis = SharedConfig.getBatteryLockerRemoveAdsShowTime(context) * 1000;
        if (milis < 86400000L) {
            milis = 86400000L;
        }
        SharedPreferences sharedpreferences = context.getSharedPreferences("Battery_Locker_Settings", Context.MODE_PRIVATE);
        long previous = sharedpreferences.getLong("b_l_remove_ads", 0);
        if (previous == 0) {
            return true;
        }
        if ((System.currentTimeMillis() - previous) > milis) {
            return true;
        } else {
            return false;
        }
    }

    public static int getRemoveAdsDays(Context context) {
        long milis = SharedConfig.getBatteryLockerRemoveAdsShowTime(context) * 1000;
        if (milis < 86400000L) {
            milis = 86400000L;
        }

        // Same one-day floor as isRemoveAdsExpired, then whole days by truncation: 259,200 s gives
        // 3, and 100,000 s gives 100,000,000 / 86,400,000 = 1.
        int nDays = (int) (milis / 86400000L);

        return nDays;
    }

    public static boolean isAdDue(Context context) {
        long firstLaunchTime = SharedConfig.getFirstLaunchTime(context);
        // With no recorded first launch the ad is never due; otherwise it becomes due once more
        // than the configured show time has passed since that launch.
        if (firstLaunchTime != 0) {
            long period = SharedConfig.getBatteryLockerShowTime(context) * 1000;

            if ((System.currentTimeMillis() - firstLaunchTime) > period) {
                return true;
            }
        }
        return false;
    }

    public static void saveFirstShowTime(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("Battery_Locker_Settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putLong("b_l_first_show", System.currentTimeMillis());
        editor.commit();
    }

    public static long getAdShowTime(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("Battery_Locker_Settings", Context.MODE_PRIVATE);
        return sharedpreferences.getLong("b_l_ad_show_l_t", 0);
    }

    public static void recordAdShownNow(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("Battery_Locker_Settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putLong("b_l_ad_show_l_t", System.currentTimeMillis());
        editor.commit();
    }

    public static void setAdShowTime(Context context, long time) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("Battery_Locker_Settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putLong("b_l_ad_show_l_t", time);
        editor.commit();
    }

    public static boolean isAdShowTimeExpired(Context context) {
        // A never-recorded time reads as 0, so the elapsed time is the whole epoch and the check
        // returns true; otherwise it turns true after 60 seconds.
        long last = getAdShowTime(context);
        return (System.currentTimeMillis() - last) > 60000L ? true : false;
    }

    public static boolean canShowFastCharge(Context context) {
        //check window size
        boolean largeScreen = DeviceInfo.getInstance(context).getScreenHeight(context) >= 480;
        // Short-circuits: the preference and first-launch checks run only when the screen height
        // reaches 480.
        return largeScreen && !isLockerDisabled(context) && isAdDue(context);
    }

    public static void launchFastCharge(Context context) {
        if (!canShowFastCharge(context)) {
            return;
        }
        // Does nothing unless charging. An activity already in front gets the power-connected
        // broadcast instead of a second launch, and FLAG_ACTIVITY_NEW_TASK lets a non-activity
        // context start it.
        if (BatteryUtils.isCharging(context.getApplicationContext())) {
            if (!ActivityFastCharge.isForeground) {
                Intent intent = new Intent(context, ActivityFastCharge.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("powerConnect", true);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent("clean.booster.speed.memory.fast.charge.power.connected");
                context.sendBroadcast(intent);
            }
        }
    }
}
