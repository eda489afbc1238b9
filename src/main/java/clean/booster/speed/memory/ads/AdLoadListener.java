package clean.booster.speed.memory.ads;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;

/**
 * adId is the placement in use, which may be the alternate after a retry.
 */
public interface AdLoadListener 
{
	void onAdLoaded(NativeAd ad, String adId);
	void onAdError(NativeAd ad, AdError error, String adId);
}
