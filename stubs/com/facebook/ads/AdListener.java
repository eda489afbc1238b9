// Stand-in for the ad SDK's load listener: onError(ad, error) failed, onAdLoaded(ad) loaded,
// onAdClicked(ad) clicked.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
