/*
 * Worker thread that passes a loaded NativeAd and its cacheKey to AdCacheEntry.populateFrom, so
 * that work runs off the calling thread.
 */
package clean.booster.speed.memory.ads.nativead;

import android.content.Context;

import clean.booster.speed.memory.ads.AdCacheEntry;

import com.facebook.ads.NativeAd;

class NativeAdLoadThread extends Thread {

    private final Context context;
    private final NativeAd nativeAd;
    private final String cacheKey;

    final CachingAdListener owner;

    NativeAdLoadThread(CachingAdListener listener, Context context, NativeAd nativeAd, String cacheKey) {
        this.owner = listener;
        this.context = context;
        this.nativeAd = nativeAd;
        this.cacheKey = cacheKey;
    }

    @Override
    public void run() {
        new AdCacheEntry().populateFrom(context, nativeAd, cacheKey);
    }
}
