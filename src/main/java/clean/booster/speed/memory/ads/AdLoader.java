package clean.booster.speed.memory.ads;

import android.content.Context;

import clean.booster.speed.memory.utility.network.NetworkTypes;

import com.facebook.ads.NativeAd;

import java.util.HashMap;
import java.util.Map;

public class AdLoader 
{	
	protected Context context;
	public NativeAd nativeAd;
	protected String placementId;
	/**
	 * Shared by all loaders and keyed by placement id. HashMap is not thread-safe, so it must be
	 * used from one thread.
	 */
	public static Map adCache = new HashMap();
	AdLoadListener listener;
	AdInteractionListener interactionListener;
	AdEventHandler handler;
    String TAG = AdLoader.class.getName();
    boolean autoLoad = true;
	
	public AdLoader(Context context, String placementId)
	{
		handler = new AdEventHandler(this);
		this.context = context;
		this.placementId = placementId;
		// Created once here and replaced only through setNativeAd when switching to an alternate.
		nativeAd = new NativeAd(this.context, this.placementId);
	}

    public void setAutoLoad(boolean autoLoad)
    {
        this.autoLoad = autoLoad;
    }
    
	/**
	 * Null when no ad is cached under this id.
	 */
	public static NativeAd getCachedAd(String placementId)
	{
		return (NativeAd) adCache.get(placementId);
	}
	
	public static void removeCachedAd(String placementId)
	{
		adCache.remove(placementId);
	}
	
	final void setPlacementId(String placementId)
	{
		this.placementId = placementId;
	}
	
	void setNativeAd(NativeAd nativeAd)
	{
		this.nativeAd = nativeAd;
	}	
	
	/**
	 * The ad is cached before loading starts, replacing any earlier entry, so isAdReady sees it at
	 * once. Nothing happens when the network type is 0.
	 */
	public void cacheAndLoad()
	{
		if(NetworkTypes.getNetworkType(context) != 0)
		{
			adCache.remove(placementId);
			adCache.put(placementId, nativeAd);
			loadAd();
		}
	}
	
	/**
	 * Listeners are attached before the load thread starts, so no callback arrives without one.
	 */
	protected void loadAd()
	{
		nativeAd.setAdListener(new AdEventListener(this));
        nativeAd.setImpressionListener(new ImpressionEventListener(this));
		new AdLoadThread(this).start();
	}
	
	public void setListener(AdLoadListener listener)
	{
		this.listener = listener;
	}
	
}
