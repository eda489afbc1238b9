/*
 * Receives one banner load outcome: the ad on success, or ad and error on failure.
 */
package clean.booster.speed.memory.ads;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;

public interface BannerAdCallback {
    public void onAdError(NativeAd nativeAd, AdError error, String placementId);
    public void onAdLoaded(NativeAd nativeAd, String placementId);
}
