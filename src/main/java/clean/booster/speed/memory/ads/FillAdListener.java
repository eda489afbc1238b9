/*
 * Records the fill ad's outcome in the loader's shared flags. On success it passes the ad to
 * scheduleDelayedResult with 20 steps, so the primary gets the full timeout first. On failure it
 * sends the error only if the primary has already failed; otherwise PrimaryAdListener decides
 * later.
 */
package clean.booster.speed.memory.ads;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;

class FillAdListener
        implements AdLoadListener
{
    final BannerAdLoader owner;

    FillAdListener(BannerAdLoader bannerLoader)
    {
        this.owner = bannerLoader;
    }

    @Override
    public void onAdLoaded(NativeAd nativeAd, String placementId)
    {
        this.owner.fillLoaded = true;
        this.owner.fillFinished = true;
        this.owner.scheduleDelayedResult(nativeAd, placementId, 20);
    }

    @Override
    public void onAdError(NativeAd nativeAd, AdError error, String placementId)
    {
        this.owner.fillFinished = true;
        this.owner.fillLoaded = false;
        if ((this.owner.primaryFinished) && (!this.owner.primaryLoaded) && (!this.owner.errorSent) && (this.owner.listener != null))
        {
            this.owner.errorSent = true;
            this.owner.deliverResult(false, nativeAd, error, placementId);
        }
    }
}
