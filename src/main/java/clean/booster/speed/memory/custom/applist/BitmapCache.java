package clean.booster.speed.memory.custom.applist;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps a string key to a weakly held Bitmap. Once nothing else refers to the bitmap, it may be
 * collected, and get then returns null.
 */
public class BitmapCache {

    private Map cache = new HashMap();

    public BitmapCache() {
    }


    /**
     * @param url String
     * @param bitmap Bitmap
     */
    public void put(String url, Bitmap bitmap) {
        // A null key or bitmap is ignored, so any earlier entry for that key stays in place.
        if (bitmap == null || url == null) {
            return;
        }
        WeakReference<Bitmap> ref = new WeakReference<>(bitmap);
        cache.put(url, ref);
    }


    /**
     * @param url String
     * @return Bitmap
     */
    public Bitmap get(String url) {
        if (url == null) {
            return null;
        }
        Bitmap bitmap = null;
        WeakReference<Bitmap> ref = (WeakReference<Bitmap>) cache.get(url);
        if (ref != null) {
            // Yields null once the bitmap has been collected, although the map entry itself stays.
            bitmap = ref.get();
        }
        return bitmap;
    }
}
