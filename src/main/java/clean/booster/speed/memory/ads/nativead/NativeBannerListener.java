/*
 * Receives BannerAdLoader results for NativeBannerHolder.showAd and binds the loaded ad into the
 * holder, calling its dismiss listener on success. On a failed bind or a load error, it sets the
 * stored ad show time to 61 seconds before now.
 */
package clean.booster.speed.memory.ads.nativead;

import android.app.Activity;

import clean.booster.speed.memory.ads.BannerAdCallback;
import clean.booster.speed.memory.battery.BatteryUtils;
import clean.booster.speed.memory.utility.netmanager.Analytics;
import clean.booster.speed.memory.utility.netmanager.FuncUploader;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;

class NativeBannerListener implements BannerAdCallback {

    private final Activity activity;
    private final int bannerWidth;

    final NativeBannerHolder holder;

    NativeBannerListener(NativeBannerHolder holder, Activity activity, int width) {
        this.holder = holder;
        this.activity = activity;
        this.bannerWidth = width;
    }

    @Override
    public void onAdLoaded(NativeAd nativeAd, String placementId) {
        if (holder.bindAd(activity, nativeAd, bannerWidth, false)) {
            if (holder.dismissListener != null) {
                holder.dismissListener.onDismiss();
            }
        } else {
            // Reached when bindAd returns false, that is, for a null ad or an OutOfMemoryError
            // during binding.
            BatteryUtils.setAdShowTime(activity, System.currentTimeMillis() - 61000L);
        }

        // Reported for every loaded callback, whether or not the bind succeeded.
        FuncUploader.report(activity, "40");
        Analytics.logEvent("C_GGL");
    }

    @Override
    public void onAdError(NativeAd nativeAd, AdError error, String placementId) {
        BatteryUtils.setAdShowTime(activity, System.currentTimeMillis() - 61000L);
    }
}
