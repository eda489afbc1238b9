package clean.booster.speed.memory.ads.nativead;

import android.content.Context;

import clean.booster.speed.memory.utility.settings.SharedConfig;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;

/**
 * Restores the previous clean-notification time on error, so a failed load does not count as a
 * show. A loaded ad is cached under cacheKey and the memory-high notification is posted.
 */
class NotificationCleanListener implements clean.booster.speed.memory.ads.AdLoadListener {

    private final Context context;
    private final long lastTime;
    private final String cacheKey;
    private final int adType;

    NotificationCleanListener(Context context, long lastTime, String cacheKey, int adType) {
        this.context = context;
        this.lastTime = lastTime;
        this.cacheKey = cacheKey;
        this.adType = adType;
    }

    @Override
    public void onAdError(NativeAd ad, AdError adError, String placementId) {
        SharedConfig.setNotifyCleanLastTime(context, lastTime);
    }

    @Override
    public void onAdLoaded(NativeAd ad, String placementId) {
        NotificationCleanThread thread = new NotificationCleanThread(context, ad, cacheKey, adType);
        thread.start();
    }
}
