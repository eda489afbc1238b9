/*
 * Persists scheduling state in the private SharedPreferences file "AAA_TEE": intervals in seconds
 * as ints, last-run times in epoch milliseconds as longs, and a few counters. Each timed task has
 * a getter with a built-in default, a record method that stamps System.currentTimeMillis(), and an
 * is...Due check that combines the two as now minus last time >= interval * 1000. The due check
 * keeps returning true until the matching record method stores a newer time. The set...Interval
 * methods raise any value below a per-key floor before saving it.
 */
package clean.booster.speed.memory.utility.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedConfig {
    private static final String className = SharedConfig.class.getName();

    /**
     * Seconds between config requests. The default is 86400 (one day) until setConfigInterval
     * stores a value, and that stored value is never below 28800.
     */
    public static int getConfigInterval(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        return preferences.getInt("config_t_interval",
                86400);
    }

    /**
     * Placement config interval in seconds, defaulting to 10800 (three hours).
     * isPlacementConfigReqDue reads it.
     */
    public static int getPlacementConfigInterval(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        return preferences.getInt("placement_config_t_interval",
                10800);
    }

    /**
     * Any value below 28800 seconds, including negatives, is raised to 28800. For example, 600 is
     * stored as 28800, while 43200 is stored unchanged.
     */
    public static void setConfigInterval(Context context, int interval) {
        if (interval < 28800) interval = 28800;
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("config_t_interval", interval);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a getter called next in this process already sees the new value.
        editor.apply();
    }

    /**
     * Stores the value as given, with no floor. The getter falls back to 10800 when nothing has
     * been stored.
     */
    public static void setBatteryLockerShowTime(Context context, int time) {
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("battery_locker_show_time", time);
        editor.apply();
    }

    public static int getBatteryLockerShowTime(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        return preferences.getInt("battery_locker_show_time",
                10800);
    }

/**
 * Stores newUserTime as given under cc_nst, replacing any earlier value, with no range check.
 */
public static void setCcNst(Context context, int newUserTime) {
  SharedPreferences preferences =
    context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
  SharedPreferences.Editor editor = preferences.edit();
  editor.putInt("cc_nst", newUserTime);
  editor.apply();
}

    /**
     * Does not check for an existing value, so a second call replaces the earlier first-launch
     * time with the current time.
     */
    public static void recordFirstLaunch(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("first_launch_time", System.currentTimeMillis());
        // commit() writes synchronously and returns a success flag, which is ignored here. The
        // time is therefore on disk before this method returns, unlike the apply() calls elsewhere
        // in this class.
        editor.commit();
    }
    /**
     * Returns 0 when recordFirstLaunch has never run, which separates "no record" from a real
     * millisecond timestamp.
     */
    public static long getFirstLaunchTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        return preferences.getLong("first_launch_time", 0);
    }



    /**
     * Stored without a floor. The getter falls back to 172800 (two days).
     */
    public static void setBatteryLockerRemoveAdsShowTime(Context context, int time) {
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("battery_locker_remove_ads_show_time", time);
        editor.apply();
    }

    public static int getBatteryLockerRemoveAdsShowTime(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        return preferences.getInt("battery_locker_remove_ads_show_time",
                172800);
    }

    /**
     * Replaces the counter with the given value and does no arithmetic itself. A caller that
     * counts must read getCleanAdCount, change the value and write it back.
     */
    public static void setCleanAdCount(Context context, int count) {
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("n_c_a_d", count);
        editor.apply();
    }

    /**
     * Returns 0 until setCleanAdCount has run.
     */
    public static int getCleanAdCount(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        return preferences.getInt("n_c_a_d",
            0);
    }

    /**
     * Same replace-only behaviour as setCleanAdCount, under its own key n_r_a_d.
     */
    public static void setRewardAdCount(Context context, int count) {
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("n_r_a_d", count);
        editor.apply();
    }

    /**
     * Returns 0 until setRewardAdCount has stored a value.
     */
    public static int getRewardAdCount(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        return preferences.getInt("n_r_a_d",
            0);
    }

    /**
     * Defaults to 3600 seconds, and setNotifyCleanInterval never stores less than that.
     */
    public static int getNotifyCleanInterval(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        return preferences.getInt("notify_clean_t_interval",
                3600);
    }

    public static void setNotifyCleanInterval(Context context, int interval) {
        // Floor of 3600 seconds: 1800 becomes 3600, while 7200 is kept.
        if (interval < 3600) interval = 3600;
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("notify_clean_t_interval", interval);
        editor.apply();
    }

    /**
     * Uses the same 3600-second floor as the other notification intervals, under its own key
     * notify_cpu_c_t_interval.
     */
    public static void setNotifyCpuCoolInterval(Context context, int interval) {
        if (interval < 3600) interval = 3600;
        SharedPreferences preferences =
            context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("notify_cpu_c_t_interval", interval);
        editor.apply();
    }

    /**
     * Defaults to 3600 seconds, which is also the floor setNotifyAdInterval enforces.
     */
    public static int getNotifyAdInterval(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        return preferences.getInt("notify_ad_t_interval",
                3600);
    }

    public static void setNotifyAdInterval(Context context, int interval) {
        // Same 3600-second floor as setNotifyCleanInterval: 0 or any negative value is stored as
        // 3600.
        if (interval < 3600) interval = 3600;
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("notify_ad_t_interval", interval);
        editor.apply();
    }

    /**
     * Registration interval, defaulting to 1800 seconds, the shortest default among the intervals
     * here.
     */
    public static int getRegReqInterval(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        return preferences.getInt("reg_req_t_interval",
                1800);
    }

    /**
     * Heartbeat interval, defaulting to 3600 seconds.
     */
    public static int getHeartbeatReqInterval(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        return preferences.getInt("hb_req_t_interval",
                3600);
    }

    /**
     * Defaults to 86400 seconds, and setGbReqInterval never stores less than 28800.
     */
    public static int getGbReqInterval(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        return preferences.getInt("gb_req_t_interval",
                86400);
    }

    public static void setGbReqInterval(Context context, int interval) {
        // Same 28800-second floor as setConfigInterval.
        if (interval < 28800) interval = 28800;
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("gb_req_t_interval", interval);
        editor.apply();
    }

    /**
     * Defaults to 86400 seconds, but setUpdateReqInterval accepts anything from 10800 up, so a
     * stored value can be shorter than the default.
     */
    public static int getUpdateReqInterval(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        return preferences.getInt("update_req_t_interval",
                86400);
    }

    public static void setUpdateReqInterval(Context context, int interval) {
        // Floor of 10800 seconds (three hours): 3600 is stored as 10800.
        if (interval < 10800) interval = 10800;
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("update_req_t_interval", interval);
        editor.apply();
    }

    /**
     * Function request interval, defaulting to 3600 seconds.
     */
    public static int getFuncReqInterval(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        return preferences.getInt("func_req_t_interval",
                3600);
    }

    /**
     * Returns -1 when no config request has been recorded. The due check then sees a gap larger
     * than any interval and returns true.
     */
    public static long getConfigLastReqTime(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        return preferences.getLong("config_last_req_time", -1);
    }

    /**
     * Returns -1 until recordPlacementConfigLastReqTime has run, which makes
     * isPlacementConfigReqDue true.
     */
    public static long getPlacementConfigLastReqTime(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        return preferences.getLong("placement_config_last_req_time", -1);
    }

    /**
     * Stamps the current wall-clock time in milliseconds. Moving the device clock back shrinks now
     * minus this value, which delays the next due result.
     */
    public static void recordConfigLastReqTime(Context context) {
        long currentTime = System.currentTimeMillis();
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("config_last_req_time", currentTime);
        editor.apply();
    }

    /**
     * After this runs, isPlacementConfigReqDue stays false for the next 10800 seconds under the
     * default interval.
     */
    public static void recordPlacementConfigLastReqTime(Context context) {
        long currentTime = System.currentTimeMillis();
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("placement_config_last_req_time", currentTime);
        editor.apply();
    }

    /**
     * Returns -1 if recordRegLastReqTime has never run.
     */
    public static long getRegLastReqTime(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        return preferences.getLong("reg_last_req_time", -1);
    }

    /**
     * Resets the registration timer, so isRegReqDue returns false for the next interval, 1800
     * seconds by default.
     */
    public static void recordRegLastReqTime(Context context) {
        long currentTime = System.currentTimeMillis();
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("reg_last_req_time", currentTime);
        editor.apply();
    }

    /**
     * Returns -1 if recordHbLastReqTime has never run, so the first heartbeat check is due.
     */
    public static long getHbLastReqTime(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        return preferences.getLong("hb_last_req_time", -1);
    }

    public static void recordHbLastReqTime(Context context) {
        long currentTime = System.currentTimeMillis();
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("hb_last_req_time", currentTime);
        editor.apply();
    }

    /**
     * Returns -1 if recordGbLastReqTime has never run.
     */
    public static long getGbLastReqTime(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        return preferences.getLong("gb_last_req_time", -1);
    }

    public static void recordGbLastReqTime(Context context) {
        long currentTime = System.currentTimeMillis();
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("gb_last_req_time", currentTime);
        editor.apply();
    }

    /**
     * Returns -1 until either recordNotifyCleanLastTime or setNotifyCleanLastTime writes the key.
     */
    public static long getNotifyCleanLastTime(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        return preferences.getLong("notify_clean_last_time", -1);
    }

    /**
     * Shares its key with setNotifyCleanLastTime, so whichever of the two runs last decides when
     * isNotifyCleanDue becomes true.
     */
    public static void recordNotifyCleanLastTime(Context context) {
        long currentTime = System.currentTimeMillis();
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("notify_clean_last_time", currentTime);
        editor.apply();
    }

    /**
     * Accepts any time, unlike the record method. Passing 0 makes isNotifyCleanDue true at once,
     * while a time in the future delays it beyond one interval.
     */
    public static void setNotifyCleanLastTime(Context context, long time) {
        SharedPreferences preferences =
            context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("notify_clean_last_time", time);
        editor.apply();
    }

    /**
     * Returns -1 until the ad notification time is recorded or set.
     */
    public static long getNotifyAdLastTime(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        return preferences.getLong("notify_ad_last_time", -1);
    }

    public static void recordNotifyAdLastTime(Context context) {
        long currentTime = System.currentTimeMillis();
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("notify_ad_last_time", currentTime);
        editor.apply();
    }

    /**
     * Same semantics as setNotifyCleanLastTime: for example, passing now minus 3,600,000 makes
     * isNotifyAdDue true under the default 3600-second interval.
     */
    public static void setNotifyAdLastTime(Context context, long time) {
        SharedPreferences preferences =
            context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("notify_ad_last_time", time);
        editor.apply();
    }

    /**
     * Returns -1 if no update request has been recorded.
     */
    public static long getUpdateLastReqTime(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        return preferences.getLong("update_last_req_time", -1);
    }

    public static void recordUpdateLastReqTime(Context context) {
        long currentTime = System.currentTimeMillis();
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("update_last_req_time", currentTime);
        editor.apply();
    }

    /**
     * Returns -1 if no function request has been recorded.
     */
    public static long getFuncLastReqTime(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        return preferences.getLong("func_last_req_time", -1);
    }

    public static void recordFuncLastReqTime(Context context) {
        long currentTime = System.currentTimeMillis();
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("func_last_req_time", currentTime);
        editor.apply();
    }

    /**
     * With the default interval of 3600 and a stored time T, this returns false until now reaches
     * T + 3,600,000 ms. With the -1 default it returns true immediately.
     */
    public static boolean isNotifyCleanDue(Context context) {
        int interval = getNotifyCleanInterval(context);
        long lastRequestTime = getNotifyCleanLastTime(context);
        // The 1000L operand widens the multiplication to long, so even an interval near
        // Integer.MAX_VALUE yields the exact millisecond count.
        if (System.currentTimeMillis() - lastRequestTime >= interval * 1000L) {
            return true;
        }
        return false;
    }

    /**
     * Works like isNotifyCleanDue but uses the ad interval and the ad timestamp.
     */
    public static boolean isNotifyAdDue(Context context) {
        int interval = getNotifyAdInterval(context);
        long lastRequestTime = getNotifyAdLastTime(context);
        if (System.currentTimeMillis() - lastRequestTime >= interval * 1000L) {
            return true;
        }
        return false;
    }

    public static boolean isRegReqDue(Context context) {
        int interval = getRegReqInterval(context);
        long lastRequestTime = getRegLastReqTime(context);
        // Here interval * 1000 is int arithmetic, which matches the intended milliseconds only
        // while interval is at most 2,147,483 seconds. The 1800 default gives 1,800,000.
        if (System.currentTimeMillis() - lastRequestTime >= interval * 1000) {
            return true;
        }
        return false;
    }

    public static boolean isHbReqDue(Context context) {
        int interval = getHeartbeatReqInterval(context);
        long lastRequestTime = getHbLastReqTime(context);
        // Same int multiplication as isRegReqDue. The 3600 default gives a threshold of 3,600,000
        // ms.
        if (System.currentTimeMillis() - lastRequestTime >= interval * 1000) {
            return true;
        }
        return false;
    }

    /**
     * The long multiplication puts the default threshold at 86,400,000 ms, and the 28800 floor
     * gives at least 28,800,000.
     */
    public static boolean isGbReqDue(Context context) {
        int interval = getGbReqInterval(context);
        long lastRequestTime = getGbLastReqTime(context);
        if (System.currentTimeMillis() - lastRequestTime >= interval * 1000L) {
            return true;
        }
        return false;
    }

    public static boolean isConfigReqDue(Context context) {
        int interval = getConfigInterval(context);
        long lastRequestTime = getConfigLastReqTime(context);
        // With the default 86400 the threshold is 86,400,000 ms (one day). A stored 28800 lowers
        // it to 28,800,000.
        if (System.currentTimeMillis() - lastRequestTime >= interval * 1000L) {
            return true;
        }
        return false;
    }

    public static boolean isPlacementConfigReqDue(Context context) {
        int interval = getPlacementConfigInterval(context);
        long lastRequestTime = getPlacementConfigLastReqTime(context);
        // Int multiplication as in isRegReqDue. The 10800 default gives 10,800,000 ms.
        if (System.currentTimeMillis() - lastRequestTime >= interval * 1000) {
            return true;
        }
        return false;
    }

    public static boolean isUpdateReqDue(Context context) {
        int interval = getUpdateReqInterval(context);
        long lastRequestTime = getUpdateLastReqTime(context);
        // The long multiplication puts the threshold between 10,800,000 ms (the floor) and
        // 86,400,000 ms (the default) for the values this class writes.
        if (System.currentTimeMillis() - lastRequestTime >= interval * 1000L) {
            return true;
        }
        return false;
    }

    public static boolean isFuncReqDue(Context context) {
        int interval = getFuncReqInterval(context);
        long lastRequestTime = getFuncLastReqTime(context);
        // Int multiplication as in isRegReqDue. The 3600 default gives 3,600,000 ms, and a -1 last
        // time makes the result true at once.
        if (System.currentTimeMillis() - lastRequestTime >= interval * 1000) {
            return true;
        }
        return false;
    }

}
