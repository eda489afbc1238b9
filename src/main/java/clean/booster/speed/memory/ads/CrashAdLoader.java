package clean.booster.speed.memory.ads;

import android.content.Context;

import clean.booster.speed.memory.utility.AppUtils;
import clean.booster.speed.memory.utility.network.NetworkTypes;

public class CrashAdLoader extends AdLoader
{
	public CrashAdLoader(Context context, String placementId) {
		super(context, placementId);
	}

	@Override
	public void cacheAndLoad() 
	{
		// Both a non-zero network type and shouldShow are required before anything is loaded.
		if(NetworkTypes.getNetworkType(context) != 0)
		{
			if(shouldShow(context))
			{
				AppUtils.setFlag(context, "fadcra");
				super.cacheAndLoad();
			}		
		}
	}

	// Skips loading while a cached ad is ready and the last one is younger than five minutes
	 public boolean shouldShow(Context context) 
	 {		
		 boolean should = true;
		 if(AdBitmapLoader.isAdReady(PlacementResolver.resolvePlacementId(context, "PLACEMENT_ID_3")) || AdBitmapLoader.isAdReady(PlacementResolver.resolvePlacementId(context, "PLACEMENT_ID_7")))
		 {
			 AdCacheEntry old = new AdCacheEntry().readFromFile(context, "fadcra");
			 // 5 * 60 * 1000 = 300000 ms. A missing or unreadable file reads as null and allows
			 // loading.
			 if(old != null && System.currentTimeMillis() - old.timestamp <= 5 * 60 * 1000)
				 should = false;
		 }
		 return should;
	 }

}
