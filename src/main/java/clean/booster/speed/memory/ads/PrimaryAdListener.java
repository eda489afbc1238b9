/*
 * Records the primary ad's outcome in the loader's shared flags. A loaded primary is sent at once
 * unless a result already went out, and a waiting AdDelayThread then stops on its next poll. A
 * failure sends the error only if the fill already failed.
 */
package clean.booster.speed.memory.ads;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;

class PrimaryAdListener implements AdLoadListener {
    final BannerAdLoader owner;

    PrimaryAdListener(BannerAdLoader bannerLoader)
    {
        this.owner = bannerLoader;
    }

    @Override
    public void onAdLoaded(NativeAd nativeAd, String placementId)
    {
        // Flags are set before the check so that the delay thread and the fill listener see this
        // outcome.
        this.owner.primaryLoaded = true;
        this.owner.primaryFinished = true;
        if ((!this.owner.resultSent) && (this.owner.listener != null))
        {
            this.owner.resultSent = true;
            this.owner.deliverResult(true, nativeAd, null, placementId);
        }
    }

    @Override
    public void onAdError(NativeAd nativeAd, AdError error, String placementId) {
        this.owner.primaryFinished = true;
        this.owner.primaryLoaded = false;
        if ((this.owner.fillFinished) && (!this.owner.fillLoaded) && (!this.owner.errorSent) && (this.owner.listener != null))
        {
            this.owner.errorSent = true;
            this.owner.deliverResult(false, nativeAd, error, placementId);
        }
    }
}
