/*
 * Loads a NativeBannerHolder's cover image on a worker thread. It caches the bitmap under its URL
 * in the holder's BitmapCache and sends what 1 with that URL so BannerHandler can show it.
 */
package clean.booster.speed.memory.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Message;

import clean.booster.speed.memory.ads.AdBitmapLoader;
import clean.booster.speed.memory.custom.applist.BitmapCache;

class BitmapLoadThread extends Thread {
    private final Context context;
    private final String imageUrl;
    final NativeBannerHolder owner;

    BitmapLoadThread(NativeBannerHolder holder, Context context, String url) {
        this.owner = holder;
        this.context = context;
        this.imageUrl = url;
    }

    @Override
    public void run() {
        Looper.prepare();
        // The cache is created on the first load; BannerHandler reads it only after a message that
        // is sent after the put.
        if (owner.bitmapCache == null) {
            owner.bitmapCache = new BitmapCache();
        }
        Bitmap bitmap = AdBitmapLoader.loadBitmap(context, imageUrl);
        owner.bitmapCache.put(imageUrl, bitmap);
        Message msg = owner.handler.obtainMessage();
        msg.obj = imageUrl;
        msg.what = 1;
        owner.handler.sendMessage(msg);
        // Quitting the new looper first lets loop() return immediately, so the thread finishes.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
