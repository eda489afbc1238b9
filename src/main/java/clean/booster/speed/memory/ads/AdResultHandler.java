/*
 * Hands ad results to the listener on the thread whose Looper this Handler was bound to at
 * construction. The implicit no-argument Handler constructor binds to the constructing thread's
 * Looper. BannerAdLoader.deliverResult posts a message carrying an AdLoadResult in obj; this class
 * unpacks it.
 */
package clean.booster.speed.memory.ads;

import android.os.Handler;
import android.os.Message;

class AdResultHandler extends Handler {
    final BannerAdLoader owner;

    AdResultHandler(BannerAdLoader bannerLoader)
    {
        this.owner = bannerLoader;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        // What 1 means success and 2 means error. Other codes are ignored, and the listener is
        // checked again in case it was cleared after posting.
        switch (message.what)
        {
            default:
                break;
            case 1:
                if (this.owner.listener != null)
                {
                    AdLoadResult result = (AdLoadResult)message.obj;
                    this.owner.listener.onAdLoaded(result.nativeAd, result.placementId);
                }
                break;
            case 2:
                if (this.owner.listener != null)
                {
                    AdLoadResult result = (AdLoadResult)message.obj;
                    this.owner.listener.onAdError(result.nativeAd, result.error, result.placementId);
                }
                break;
        }
    }
}
