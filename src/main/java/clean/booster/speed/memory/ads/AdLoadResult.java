package clean.booster.speed.memory.ads;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;

/**
 * Plain mutable holder. Nothing checks that success agrees with nativeAd or error.
 */
public class AdLoadResult
{
	public boolean success;
	public NativeAd nativeAd;
	public AdError error;
	public String placementId;
	
	public AdLoadResult(boolean success, NativeAd nativeAd, AdError error, String placementId)
	{
		this.success = success;
		this.nativeAd = nativeAd;
		this.error = error;
		this.placementId = placementId;
	}
}
