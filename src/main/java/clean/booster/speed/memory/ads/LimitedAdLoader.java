package clean.booster.speed.memory.ads;

import android.content.Context;

import clean.booster.speed.memory.notification.AppStartTracker;
import clean.booster.speed.memory.utility.network.NetworkTypes;

public class LimitedAdLoader extends AdLoader
{
	private int displayLimit;
	
	public LimitedAdLoader(Context context, String placementId, int limit)
	{
		super(context, placementId);
		this.displayLimit = limit;
	}
	
	@Override
	public void cacheAndLoad()
	{
		if(NetworkTypes.getNetworkType(context) != 0)
		{
			// A limit of zero or below skips tracking but still loads.
			if(displayLimit > 0)
			{
				AppStartTracker.track(context, displayLimit);
			}

			// The network check runs again inside the base method.
			super.cacheAndLoad();
		}		
	}
}
