package clean.booster.speed.memory.ads.nativead;

import android.content.Context;

import clean.booster.speed.memory.ads.PlacementResolver;

class DelayedNotificationAdTask implements Runnable {
    private final Context context;

    DelayedNotificationAdTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        String placementId = "PLACEMENT_ID_1";
        placementId = PlacementResolver.resolvePlacementId(context, placementId);
        NotificationAdManager.showNotificationAd(context, placementId);
    }
}
