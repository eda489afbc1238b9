/*
 * Builds and shows a notification from a loaded native ad on a worker thread. It stores the ad
 * under cache key fadfnra through AdCacheEntry.populateFrom, reads the entry back and decodes its
 * icon and cover bytes. It shows the notification only when a cover bitmap is available. Without a
 * cover it restores the notify-ad time saved before the load; with one it records a new time and
 * reports the show.
 */
package clean.booster.speed.memory.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import clean.booster.speed.memory.ads.AdCacheEntry;
import clean.booster.speed.memory.ads.NotificationHelper;
import clean.booster.speed.memory.utility.AppUtils;
import clean.booster.speed.memory.utility.netmanager.Analytics;
import clean.booster.speed.memory.utility.netmanager.FuncUploader;
import clean.booster.speed.memory.utility.settings.SharedConfig;

import com.facebook.ads.NativeAd;

import java.lang.ref.WeakReference;

class NotificationAdThread extends Thread {

    private final Context context;
    private final NativeAd nativeAd;
    private final long lastTime;

    final NotificationAdListener owner;

    NotificationAdThread(NotificationAdListener listener, Context context,
                         NativeAd nativeAd, long lastTime) {
        this.owner = listener;
        this.context = context;
        this.nativeAd = nativeAd;
        this.lastTime = lastTime;
    }

    @Override
    public void run() {
        Looper.prepare();
        AdCacheEntry entry = new AdCacheEntry();
        String cacheKey = "fadfnra";
        entry.populateFrom(context, nativeAd, cacheKey);
        // Title and body are taken from the ad itself, not from the entry read back.
        String title = nativeAd.getAdTitle();
        String body = nativeAd.getAdBody();
        // A null read-back skips everything, leaving the time recorded by showNotificationAd in
        // place.
        entry = entry.readFromFile(context, cacheKey);
        if (entry != null) {
            Bitmap iconBitmap = null;
            WeakReference iconRef = AppUtils.decodeBitmap(entry.iconImage);
            if (iconRef != null) {
                iconBitmap = (Bitmap) iconRef.get();
            }

            Bitmap coverBitmap = null;
            WeakReference coverRef = AppUtils.decodeBitmap(entry.coverImage);
            if (coverRef != null) {
                coverBitmap = (Bitmap) coverRef.get();
            }

            // The icon may be null; only a missing cover cancels the notification.
            if (coverBitmap == null) {
                SharedConfig.setNotifyAdLastTime(context, lastTime);
            } else {
                NotificationHelper.showNotification(context, 0, 2, title, body, coverBitmap, iconBitmap);
                // The entry is cleared once shown, and the notify-ad time is recorded again at the
                // moment of showing.
                entry.clear();
                SharedConfig.recordNotifyAdLastTime(context);
                FuncUploader.report(context, "21");
                Analytics.logEvent("N_R");
                // Quitting before loop() lets loop() return at once, so the thread ends.
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }
    }
}
