package clean.booster.speed.memory.ads;

import android.os.Handler;
import android.os.Message;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;

/**
 * Bound to the looper of the thread that built the AdLoader, so listeners run there and not on the
 * load thread.
 */
class AdEventHandler extends Handler
{
    final AdLoader owner;

    AdEventHandler(AdLoader owner)
    {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);

        switch(msg.what)
        {
            case 1:
            {
                if(owner.listener != null)
                {
                    // Owner fields are read when the message is handled, so after a switch the new
                    // ad and id are reported.
                    owner.listener.onAdLoaded(owner.nativeAd, owner.placementId);
                }

                break;
            }

            case 2:
            {
                if(owner.listener != null)
                {
                    // obj is the AdError placed there by AdEventListener.
                    AdError err = (AdError)msg.obj;
                    owner.listener.onAdError(owner.nativeAd, err, owner.placementId);
                }

                break;
            }

            case 3:
            {
                if(owner.interactionListener != null)
                {
                    owner.interactionListener.onAdClicked(owner.nativeAd, owner.placementId);
                }

                break;
            }

            case 4:
            {
                if(owner.interactionListener != null)
                {
                    owner.interactionListener.onAdImpression(owner.nativeAd, owner.placementId);
                }

                break;
            }

            case 5:
            {
                String altPlacementId = (String)msg.obj;
                // The id must be set before the new ad is built and cached, because cacheAndLoad
                // keys the cache by it. Subclass checks in cacheAndLoad apply again.
                owner.setPlacementId(altPlacementId);
                NativeAd altAd = new NativeAd(owner.context, altPlacementId);
                owner.setNativeAd(altAd);
                owner.cacheAndLoad();

                break;
            }

            default:
            {
                break;
            }
        }
    }
}
