package clean.booster.speed.memory.ads.nativead;

import android.content.Context;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;

/**
 * Ignores load errors, so nothing is cached on failure.
 */
class CachingAdListener implements clean.booster.speed.memory.ads.AdLoadListener {

    private final Context context;
    private final String cacheKey;

    CachingAdListener(Context context, String cacheKey) {
        this.context = context;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onAdError(NativeAd ad, AdError error, String placementId) {
    }

    @Override
    public void onAdLoaded(NativeAd ad, String placementId) {
        // The cache write runs on its own thread, so this callback returns at once.
        NativeAdLoadThread thread = new NativeAdLoadThread(this, context, ad, cacheKey);
        thread.start();
    }
}
