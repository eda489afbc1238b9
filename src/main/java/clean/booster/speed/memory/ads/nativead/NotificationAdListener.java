/*
 * Handles the result of the load started by NotificationAdManager.showNotificationAd. On an error
 * or a null ad it restores the previous notify-ad time; otherwise it passes the ad to
 * NotificationAdThread.
 */
package clean.booster.speed.memory.ads.nativead;

import android.content.Context;

import clean.booster.speed.memory.utility.settings.SharedConfig;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;

class NotificationAdListener implements clean.booster.speed.memory.ads.AdLoadListener {

    private final Context context;
    /**
     * The notify-ad time read before showNotificationAd overwrote it; writing it back undoes that
     * record when nothing is shown.
     */
    private final long lastTime;

    NotificationAdListener(Context context, long lastTime) {
        this.context = context;
        this.lastTime = lastTime;
    }

    @Override
    public void onAdError(NativeAd ad, AdError adError, String placementId) {
        SharedConfig.setNotifyAdLastTime(context, lastTime);
    }

    @Override
    public void onAdLoaded(NativeAd ad, String placementId) {
        if (ad == null) {
            SharedConfig.setNotifyAdLastTime(context, lastTime);
        } else {
            NotificationAdThread thread = new NotificationAdThread(this, context, ad, lastTime);
            thread.start();
        }
    }
}
