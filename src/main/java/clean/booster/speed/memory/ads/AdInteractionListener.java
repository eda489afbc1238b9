package clean.booster.speed.memory.ads;

import com.facebook.ads.NativeAd;

/**
 * Called on the thread whose looper the owner's handler uses.
 */
public interface AdInteractionListener
{
	void onAdClicked(NativeAd ad, String placementId);
	void onAdImpression(NativeAd ad, String placementId);
}
