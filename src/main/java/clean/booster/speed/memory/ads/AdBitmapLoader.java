package clean.booster.speed.memory.ads;

import android.content.Context;
import android.graphics.Bitmap;

import clean.booster.speed.memory.utility.AppUtils;

import com.facebook.ads.NativeAd;

import java.lang.ref.WeakReference;

public class AdBitmapLoader
{
	/**
	 * True only when an ad is cached for this placement and it has loaded.
	 */
	public static boolean isAdReady(String placementId)
	{
		NativeAd ad = AdLoader.getCachedAd(placementId);
		return ad != null && ad.isAdLoaded();
	}
	
	/**
	 * Tries the cache twice with a one-second pause and returns null when both miss. It can block
	 * the caller for a second.
	 */
	public static WeakReference loadBitmapWithRetry(Context context, String url)
	{
		Bitmap bitmap = AppUtils.getCachedBitmap(context, url);
		
		if(bitmap == null)
		{
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			bitmap = AppUtils.getCachedBitmap(context, url);
		}
		
		if(bitmap == null) return null;

		return new WeakReference(bitmap);
	}
	
	/**
	 * Same one-second retry as above, but returns the bitmap directly, which may be null.
	 */
	public static Bitmap loadBitmap(Context context, String url)
	{
		Bitmap bitmap = AppUtils.getCachedBitmap(context, url);
				
		if(bitmap == null)
		{
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			bitmap = AppUtils.getCachedBitmap(context, url);

		}
		return bitmap;
	}
}
