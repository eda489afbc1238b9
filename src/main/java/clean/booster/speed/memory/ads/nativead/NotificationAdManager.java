/*
 * Gates and starts two notification ad loads: a plain ad notification and a clean notification.
 * Each entry point checks a user switch from NotificationSettings and a due check from
 * SharedConfig. It then saves the previous last-shown time, records a new one and starts a
 * LimitedAdLoader. That loader's listener can write the saved time back if nothing is shown.
 */
package clean.booster.speed.memory.ads.nativead;

import android.content.Context;
import android.util.Log;

import clean.booster.speed.memory.ads.LimitedAdLoader;
import clean.booster.speed.memory.utility.NotificationSettings;
import clean.booster.speed.memory.utility.settings.ConfigFlags;
import clean.booster.speed.memory.utility.settings.SharedConfig;

public class NotificationAdManager {

    private static String TAG = NotificationAdManager.class.getName();

    /**
     * Shows the notification-style ad.
     */
    public static void showNotificationAd(Context context, String placementId) {
        if (!canShowAdNotification(context)) {
            return;
        }

        // The previous time is kept so NotificationAdListener or NotificationAdThread can write it
        // back when no notification is shown.
        long lastShowTime = SharedConfig.getNotifyAdLastTime(context);
        SharedConfig.recordNotifyAdLastTime(context);

        LimitedAdLoader loader = new LimitedAdLoader(context, placementId, 2);
        loader.setListener(new NotificationAdListener(context, lastShowTime));
        loader.cacheAndLoad();
    }

    /**
     * Shows the notification-style clean ad.
     */
    public static void showNotificationClean(Context context, String placementId,
                                             String cacheKey, int adType) {
        if (!canShowCleanNotification(context, adType)) {
            return;
        }

        // Same save-then-record order as the ad notification, with the saved clean time passed to
        // NotificationCleanListener.
        long lastShowTime = SharedConfig.getNotifyCleanLastTime(context);
        SharedConfig.recordNotifyCleanLastTime(context);

        LimitedAdLoader loader = new LimitedAdLoader(context, placementId, 1);
        loader.setListener(new NotificationCleanListener(
                context, lastShowTime, cacheKey, adType));
        loader.cacheAndLoad();
    }

    /**
     * Only adType 1 can pass. Any other type is refused, as is a switch value other than 1 or a
     * clean interval that is not yet due. Logging happens only when ConfigFlags.enabled is set.
     */
    private static boolean canShowCleanNotification(Context context, int adType) {
        boolean allowed = true;
        if (NotificationSettings.getCleanNotificationSwitch(context) != 1) {
            allowed = false;
            if (ConfigFlags.enabled) {
                Log.e(TAG, "notification clean is closed");
            }
        } else if (adType != 1 || !SharedConfig.isNotifyCleanDue(context)) {
            allowed = false;
            if (ConfigFlags.enabled) {
                Log.e(TAG, "Action not over time interval");
            }
        }
        return allowed;
    }

    /**
     * Allowed only when the ad switch is 1 and SharedConfig reports the interval as due; log lines
     * depend on ConfigFlags.enabled.
     */
    private static boolean canShowAdNotification(Context context) {
        boolean allowed = false;
        if (NotificationSettings.getAdNotificationSwitch(context) == 1) {
            if (SharedConfig.isNotifyAdDue(context)) {
                allowed = true;
            } else if (ConfigFlags.enabled) {
                Log.d(TAG, "Action not over time interval");
            }
        } else if (ConfigFlags.enabled) {
            Log.d(TAG, "notification ad is closed");
        }
        return allowed;
    }
}
