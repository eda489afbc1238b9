package clean.booster.speed.memory.ads;

import android.os.Message;
import android.util.Log;

import clean.booster.speed.memory.utility.netmanager.Analytics;
import clean.booster.speed.memory.utility.netmanager.FuncUploader;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Turns SDK callbacks into handler messages with codes 1 to 5, handled by AdEventHandler.
 */
class AdEventListener implements AdListener 
{
    final AdLoader owner;

    AdEventListener(AdLoader owner)
    {
        this.owner = owner;
    }

    @Override
    public void onError(Ad ad, AdError adError)
    {
        // Code and message joined with spaces turned into underscores. Code 1001 with message "A b
        // c" gives "1001_A_b_c".
        String errorCode = "" + adError.getErrorCode() + "_" + adError.getErrorMessage().replace(" ", "_");
        Log.e(owner.TAG, "ad err: " + errorCode);
        Log.e(owner.TAG, "ad pid: " + owner.placementId);
        // The failed ad is dropped from the shared cache, so isAdReady stops reporting it.
        AdLoader.removeCachedAd(owner.placementId);

        Message message = null;

        FuncUploader.report(owner.context, "22");

        Analytics.logEventWithParam("FLF", errorCode);

        // on error code 1001, retry with the alternate placement
        if(owner.autoLoad && 1001 == adError.getErrorCode())
        {
            if(PlacementResolver.isKnownPlacement(owner.context, owner.placementId))
            {
                String altPlacementId = PlacementResolver.getAlternatePlacementId(owner.context, owner.placementId);

                if(altPlacementId != null && !"".equals(altPlacementId))
                {
                    message = owner.handler.obtainMessage();
                    message.what = 5;
                    message.obj = altPlacementId;
                    // The retry is queued first and the error message below still follows, so the
                    // listener hears of the error after the switch.
                    owner.handler.sendMessage(message);
                }
                else
                {
                    // No alternate: this returns before the error message is sent, so the listener
                    // never hears of this failure.
                    return;
                }
            }
        }

        message = owner.handler.obtainMessage();
        message.what = 2;
        message.obj = adError;
        owner.handler.sendMessage(message);

    }

    @Override
    public void onAdLoaded(Ad ad)
    {
        // Only the current ad counts. A load for an ad replaced by an alternate is ignored.
        if(ad == owner.nativeAd)
        {
            owner.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onAdClicked(Ad ad)
    {
        // A click, delivered to interactionListener.
        owner.handler.sendEmptyMessage(3);
    }
}
