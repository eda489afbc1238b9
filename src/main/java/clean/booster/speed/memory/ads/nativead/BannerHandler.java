/*
 * Sets a NativeBannerHolder's banner image after BitmapLoadThread has put the decoded bitmap into
 * the holder's cache, using the URL carried in the message as the cache key.
 */
package clean.booster.speed.memory.ads.nativead;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class BannerHandler extends Handler {

    private WeakReference holderRef;

    public BannerHandler(NativeBannerHolder holder) {
        holderRef = new WeakReference(holder);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        NativeBannerHolder holder = (NativeBannerHolder) holderRef.get();
        if (holder != null) {
            switch (what) {
                case 1:
                    // msg.obj is the image URL that BitmapLoadThread used as the cache key; a
                    // missing or recycled entry leaves the banner unchanged.
                    String url = (String) msg.obj;
                    Bitmap bitmap = holder.bitmapCache.get(url);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        holder.banner.setImageBitmap(bitmap);
                    }
                    System.gc();
                    break;
            }
        }
    }
}
