package clean.booster.speed.memory.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import clean.booster.speed.memory.ads.CrashAdLoader;
import clean.booster.speed.memory.ads.PlacementResolver;
import clean.booster.speed.memory.utility.settings.SharedConfig;

public class AdLoader {

    /**
     * Loads an ad and lets CachingAdListener write it to the cache file under cacheKey.
     */
    public static void loadAdToCache(Context context, String placementId, String cacheKey) {
        placementId = PlacementResolver.resolvePlacementId(context, placementId);
        CrashAdLoader loader = new CrashAdLoader(context, placementId);
        loader.setListener(new CachingAdListener(context, cacheKey));
        loader.cacheAndLoad();
    }

    public static void loadAdForPlacement(Context context, String placementId) {
        placementId = PlacementResolver.resolvePlacementId(context, placementId);
        clean.booster.speed.memory.ads.AdLoader loader = new clean.booster.speed.memory.ads.AdLoader(context, placementId);
        loader.cacheAndLoad();
    }

    /**
     * The configured count is taken as seconds, so 5 gives a 5000 ms delay. The task runs on the
     * main looper, so the ad loaders it builds answer there after the calling thread has ended.
     */
    public static void scheduleLoad(Context context, String placementId, String cacheKey, int adType) {
        int delaySeconds = SharedConfig.getCleanAdCount(context);
        new Handler(Looper.getMainLooper()).postDelayed(
                new DelayedNotificationTask(context, placementId, cacheKey, adType),
                delaySeconds * 1000
        );
    }

    /**
     * The placement is resolved here; DelayedNotificationTask passes it on without resolving
     * again.
     */
    public static void loadDefaultAd(Context context) {
        String placementId = "PLACEMENT_ID_2";
        placementId = PlacementResolver.resolvePlacementId(context, placementId);
        scheduleLoad(context, placementId, "fadfnca", 1);
    }

    public static void loadTertiaryAd(Context context) {
        String placementId = "PLACEMENT_ID_3";
        loadAdToCache(context, placementId, "fadcra");
    }

    public static void loadFallbackAd(Context context) {
        String placementId = "";
        loadAdForPlacement(context, placementId);
    }

    public static void scheduleNotificationAd(Context context) {
        int delaySeconds = SharedConfig.getRewardAdCount(context);
        new Handler(Looper.getMainLooper()).postDelayed(
                new DelayedNotificationAdTask(context),
                delaySeconds * 1000
        );
    }
}
