/*
 * Downloads a NativeAdCard's icon on a worker thread, stores it in the card's iconRef and sends
 * what 2 so AdImageHandler sets the icon view.
 */
package clean.booster.speed.memory.ads.nativead;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import clean.booster.speed.memory.ads.AdBitmapLoader;

class IconLoadThread extends Thread {
    private final Context context;
    private final String imageUrl;
    final NativeAdCard owner;

    IconLoadThread(NativeAdCard card, Context context, String url) {
        this.owner = card;
        this.context = context;
        this.imageUrl = url;
    }

    @Override
    public void run() {
        Looper.prepare();
        // Written before the message is sent, because the handler reads iconRef rather than the
        // message.
        owner.iconRef = AdBitmapLoader.loadBitmapWithRetry(context, imageUrl);
        Message msg = owner.handler.obtainMessage();
        msg.what = 2;
        owner.handler.sendMessage(msg);
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
