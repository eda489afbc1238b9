package clean.booster.speed.memory.common.core;

import clean.booster.speed.memory.ads.nativead.AdLoader;
import clean.booster.speed.memory.boost.cleaner.cooler.security.MainActivity;

/**
 * Runs on MainLoadThread's looper thread after a non-empty list load.
 */
public class LoadEvents {

    /**
     * Schedules the memory-high and the recommend notifications; each is held back when it runs
     * by its own switch and interval (NotificationAdManager).
     */
    public static void onAppListLoaded(MainActivity activity) {
        AdLoader.loadDefaultAd(activity.getApplicationContext());
        AdLoader.scheduleNotificationAd(activity.getApplicationContext());
    }
}
