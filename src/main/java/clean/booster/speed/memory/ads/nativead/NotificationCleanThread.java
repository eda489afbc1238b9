package clean.booster.speed.memory.ads.nativead;

import android.content.Context;

import clean.booster.speed.memory.ads.AdCacheEntry;
import clean.booster.speed.memory.ads.NotificationHelper;

import com.facebook.ads.NativeAd;

/**
 * Writes the loaded ad into the cache file under cacheKey, then posts the memory-high
 * notification, whose screen reads that file. adType is both the notification id and the
 * request code.
 */
class NotificationCleanThread extends Thread {

    private final Context context;
    private final NativeAd nativeAd;
    private final String cacheKey;
    private final int adType;

    NotificationCleanThread(Context context, NativeAd nativeAd, String cacheKey, int adType) {
        this.context = context;
        this.nativeAd = nativeAd;
        this.cacheKey = cacheKey;
        this.adType = adType;
    }

    @Override
    public void run() {
        new AdCacheEntry().populateFrom(context, nativeAd, cacheKey);
        NotificationHelper.showMemoryHighNotification(context, adType, adType);
    }
}
