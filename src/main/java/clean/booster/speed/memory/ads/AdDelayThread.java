package clean.booster.speed.memory.ads;

import android.os.Looper;

import com.facebook.ads.NativeAd;

class AdDelayThread extends Thread {
    final BannerAdLoader owner;
    private final String placementId;
    private final NativeAd ad;
    private final int steps;

    AdDelayThread(BannerAdLoader bannerLoader, int steps, NativeAd nativeAd, String placementId) {
        this.owner = bannerLoader;
        this.steps = steps;
        this.ad = nativeAd;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        Looper.prepare();
        // Polls the primary's state up to steps times. It stops without delivering if the
        // primary loaded. It delivers the fill ad as soon as the primary fails.
        for (int i = this.steps; i >= 1; i--) {
            if ((this.owner.primaryFinished) && (this.owner.primaryLoaded)){
                break;
            }
            if ((this.owner.primaryFinished) && (!this.owner.primaryLoaded) && (!this.owner.resultSent) && (this.owner.listener != null)) {
                this.owner.resultSent = true;
                this.owner.deliverResult(true, ad, null, placementId);
                break;
            }
            try
            {
                // Each step sleeps timeoutMs / steps, for example 1000 / 20 = 50 ms. If steps
                // is below 1, the loop and the division are skipped.
                sleep(this.owner.timeoutMs / this.steps);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
        // If the wait ends with the primary still pending, the fill ad is delivered anyway.
        if (((!this.owner.primaryFinished) || (!this.owner.primaryLoaded)) && (!this.owner.resultSent) && (this.owner.listener != null))
        {
            this.owner.resultSent = true;
            this.owner.deliverResult(true, ad, null, placementId);
        }
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
