/*
 * Loads a primary and a fill native ad in parallel for one placement and reports a single outcome.
 * Both listeners and AdDelayThread read and write the package-private flags below. A primary
 * success is sent at once. A fill success waits on AdDelayThread for the primary. An error is sent
 * only once both have failed. setListener must be called before loadAds, since each delivery path
 * is skipped while the listener is null.
 */
package clean.booster.speed.memory.ads;

import android.content.Context;
import android.os.Message;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;

import clean.booster.speed.memory.utility.network.NetworkTypes;

public class BannerAdLoader {
    BannerAdCallback listener;
    boolean primaryFinished = false;
    boolean primaryLoaded = false;
    boolean fillFinished = false;
    boolean fillLoaded = false;
    /**
     * Each flag is set just before a success or error delivery and checked before any other
     * delivery of the same kind.
     */
    boolean resultSent = false;
    boolean errorSent = false;

    /**
     * Total time AdDelayThread waits for the primary before sending the fill ad, split evenly over
     * its steps.
     */
    long timeoutMs = 1000L;

    private Context context;
    private String placementId;
    private String fillPlacementId;
    private AdLoader primaryLoader;
    private AdLoader fillLoader;
    private AdResultHandler resultHandler = new AdResultHandler(this);

    public BannerAdLoader(Context context, String placementId)  {
        this.context = context;
        this.placementId = placementId;
        // The fill placement is derived from the primary one; a null or empty result aborts
        // construction.
        this.fillPlacementId = PlacementResolver.getAlternatePlacementId(context, placementId);

        if (fillPlacementId == null || "".equals(fillPlacementId)) {
            // Thrown unchecked, the constructor declares no exceptions
            throw sneakyThrow(new Exception("For CPM PlacementId (" + placementId + ") doesn't has corresponding for Fill PlacementId."));
        }

        primaryLoader = new AdLoader(context, this.placementId);
        fillLoader = new AdLoader(context, fillPlacementId);
        // With auto load off, nothing loads until loadAds calls cacheAndLoad.
        primaryLoader.setAutoLoad(false);
        fillLoader.setAutoLoad(false);
    }

    public void loadAds() {
        int networkType = NetworkTypes.getNetworkType(this.context);
        // With network type 0 nothing is loaded, so no callback ever fires.
        if (networkType != 0) {
            primaryLoader.setListener(new PrimaryAdListener(this));
            fillLoader.setListener(new FillAdListener(this));
            primaryLoader.cacheAndLoad();
            fillLoader.cacheAndLoad();
        }
    }

    public void scheduleDelayedResult(NativeAd nativeAd, String placementId, int steps) {
        // The fill wait starts only while the primary has not loaded; otherwise the fill ad is
        // dropped.
        if (!primaryFinished || !primaryLoaded) {
           AdDelayThread thread = new AdDelayThread(this, steps, nativeAd, placementId);
           thread.start();
        }
    }

    public void setListener(BannerAdCallback listener){
        this.listener = listener;
    }

    /**
     * Posts instead of calling the listener directly, so callbacks run on the handler's thread
     * even when triggered from AdDelayThread.
     */
    final void deliverResult(boolean isSuccess, NativeAd nativeAd, AdError error, String placementId) {
        if(listener != null){
            Message message = resultHandler.obtainMessage();
            if (isSuccess) {
                message.what = 1;
            }else {
                message.what = 2;
            }
            message.obj = new AdLoadResult(isSuccess, nativeAd, error, placementId);
            resultHandler.sendMessage(message);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
