/*
 * Runnable that AdLoader.scheduleLoad posts after a delay. When it runs, it passes its stored
 * placement, cache key and ad type to NotificationAdManager.showNotificationClean, which applies
 * its own switch and interval checks.
 */
package clean.booster.speed.memory.ads.nativead;

import android.content.Context;

class DelayedNotificationTask implements Runnable {
    private final Context context;
    private final String placementId;
    private final String cacheKey;
    private final int adType;

    DelayedNotificationTask(Context context, String placementId, String cacheKey, int adType) {
        this.context = context;
        this.placementId = placementId;
        this.cacheKey = cacheKey;
        this.adType = adType;
    }

    @Override
    public void run() {
        NotificationAdManager.showNotificationClean(context, placementId, cacheKey, adType);
    }
}
