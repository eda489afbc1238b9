/*
 * Puts bitmaps loaded on worker threads into a NativeAdCard's banner and icon views.
 * BannerLoadThread and IconLoadThread store a weak reference to the bitmap on the card, then send
 * what 1 (banner) or 2 (icon). This handler sets the image on the looper of the thread that built
 * the card's handler.
 */
package clean.booster.speed.memory.ads.nativead;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class AdImageHandler extends Handler {

    /**
     * Held weakly so a pending message does not keep the card, and through it its views, alive; if
     * the card has been collected, messages do nothing.
     */
    private WeakReference ownerRef;

    public AdImageHandler(NativeAdCard card) {
        ownerRef = new WeakReference(card);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        NativeAdCard owner = (NativeAdCard) ownerRef.get();
        if (owner != null) {
            switch (what) {
                case 1:
                    // The card's reference and the bitmap it wraps can both be cleared before the
                    // message arrives, and a recycled bitmap is skipped, so the view may keep its
                    // old image.
                    if (owner.bannerRef != null) {
                        Bitmap bitmap = (Bitmap) owner.bannerRef.get();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            owner.banner.setImageBitmap(bitmap);
                        }
                    }
                    break;
                case 2:
                    if (owner.iconRef != null) {
                        Bitmap bitmap = (Bitmap) owner.iconRef.get();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            owner.icon.setImageBitmap(bitmap);
                        }
                    }
                    break;
            }
        }
    }
}
