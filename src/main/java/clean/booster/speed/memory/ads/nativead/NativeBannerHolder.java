/*
 * Loads one native ad for a fixed placement and binds its text and cover image into an activity's
 * ad views. showAd checks BatteryUtils.isRemoveAdsExpired, records the show time and starts a
 * BannerAdLoader whose NativeBannerListener calls back into bindAd. bindAd sets the texts, sizes
 * the banner and passes the cover URL to BitmapLoadThread, which caches the bitmap and messages
 * BannerHandler to set it. The package-private fields banner, bitmapCache, handler and
 * dismissListener are shared with those helper classes.
 */
package clean.booster.speed.memory.ads.nativead;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import clean.booster.speed.memory.ads.BannerAdLoader;
import clean.booster.speed.memory.ads.PlacementResolver;
import clean.booster.speed.memory.battery.BatteryUtils;
import clean.booster.speed.memory.boost.cleaner.cooler.security.R;
import clean.booster.speed.memory.custom.applist.BitmapCache;
import clean.booster.speed.memory.custom.views.AdjustableImageView;
import clean.booster.speed.memory.utility.ErrorReporter;
import clean.booster.speed.memory.utility.helper.DeviceInfo;

import com.facebook.ads.NativeAd;

/**
 * Holds and manages native ad content for banner display.
 */
public class NativeBannerHolder {

    AdjustableImageView banner;
    /**
     * Null until the first image load creates it in BitmapLoadThread.
     */
    BitmapCache bitmapCache;
    AdDismissListener dismissListener;
    private TextView title;
    private TextView description;
    private Button installButton;
    private ViewGroup container;
    /**
     * Zero until set. A positive value, from setBannerWidth or a width argument, makes bindAd use
     * fixed 1200:628 sizing instead of the cover image's own ratio.
     */
    private int bannerWidth;

    /**
     * Built in the field initializer, so it binds to the looper of the thread that constructs the
     * holder, and image results are applied on that thread.
     */
    BannerHandler handler = new BannerHandler(this);

    public NativeBannerHolder(Activity activity, ViewGroup adContainer) {
        container = adContainer;
        bindViews(activity);
    }

    private void bindViews(Activity activity) {
        title = activity.findViewById(R.id.ad_title);
        description = activity.findViewById(R.id.ad_description);
        installButton = activity.findViewById(R.id.ad_install);
        banner = activity.findViewById(R.id.ad_banner);
    }

    public void setBannerWidth(int width) {
        bannerWidth = width;
    }

    /**
     * A width of 0 keeps whatever bannerWidth was set earlier.
     */
    public void showAd(Activity activity) {
        showAd(activity, 0);
    }

    /**
     * Loads and displays the ad if {@link BatteryUtils#isRemoveAdsExpired} allows it.
     *
     * @param activity Host activity
     * @param width    Preferred banner width (0 = auto)
     */
    public void showAd(Activity activity, int width) {
        if (BatteryUtils.isRemoveAdsExpired(activity)) {
            // The show time is recorded before the load starts. The failure paths in bindAd and
            // NativeBannerListener later reset it to 61 seconds before the current time.
            BatteryUtils.recordAdShownNow(activity);
            String placementId = "PLACEMENT_ID_4";
            placementId = PlacementResolver.resolvePlacementId(activity, placementId);

            BannerAdLoader loader;
            // If the loader throws while being built, the trace is printed and the call ends, and
            // the recorded show time stays in place.
            try {
                loader = new BannerAdLoader(activity, placementId);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            loader.setListener(new NativeBannerListener(this, activity, width));
            loader.loadAds();
        }
    }

    /**
     * Returns true once the texts are set and the container is registered with the ad. Returns
     * false for a null ad or when an OutOfMemoryError occurs while sizing or starting the image
     * load. A null cover image still counts as displayed.
     */
    final boolean bindAd(Activity activity, NativeAd nativeAd, int width, boolean showChoices) {
        boolean displayed = false;
        if (nativeAd != null) {
            title.setText(nativeAd.getAdTitle());
            description.setText(nativeAd.getAdBody());
            installButton.setText(nativeAd.getAdCallToAction());

            try {
                NativeAd.Image coverImage = nativeAd.getAdCoverImage();
                // A null cover image is fetched once more after a 10 ms pause. If it is still
                // null, the banner is sized without it and no image load starts.
                if (coverImage == null) {
                    try {
                        Thread.sleep(10L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    coverImage = nativeAd.getAdCoverImage();
                }

                if (width > 0) {
                    bannerWidth = width;
                }
                if (bannerWidth > 0) {
                    BannerSizer.setBannerSize(banner, bannerWidth);
                } else {
                    // With no width known, the size comes from the screen width and the cover
                    // image itself.
                    resizeBanner(activity, coverImage);
                }

                if (coverImage != null) {
                    loadBitmapAsync(activity, coverImage.getUrl());
                } else {
                    // Without a cover image, the stored show time is set 61 seconds in the past,
                    // as the listener does on errors.
                    BatteryUtils.setAdShowTime(activity, System.currentTimeMillis() - 61000L);
                }
            } catch (OutOfMemoryError e) {
                ErrorReporter.report(activity, e, "P_CAS", "E_GHFOME");
                return displayed;
            }

            // Reached only when no OutOfMemoryError was thrown above; the whole container is
            // registered with the ad.
            nativeAd.registerViewForInteraction(container);
            displayed = true;
        }
        return displayed;
    }

    private void loadBitmapAsync(Context context, String url) {
        BitmapLoadThread thread = new BitmapLoadThread(this, context, url);
        thread.start();
    }

    /**
     * Width is the screen width minus the left container margin on each side. Height is the
     * smaller of the 1200:628 height and the height that keeps the cover's own ratio. For example,
     * width 1000 with a 1200 by 600 cover gives 523 and 500, so 500.
     */
    private void resizeBanner(Context context, NativeAd.Image coverImage) {
        int marginLeft = (int) context.getResources().getDimension(R.dimen.battery_ad_container_margin_left);
        int targetWidth = DeviceInfo.getInstance(context).getScreenWidth(context) - marginLeft * 2;
        int defaultHeight = targetWidth * 628 / 1200;
        // Large enough that, with no cover image, Math.min normally picks the 1200:628 height.
        int targetHeight = 10000;
        if (coverImage != null) {
            // Integer division by the cover width; a reported width of 0 throws
            // ArithmeticException.
            targetHeight = coverImage.getHeight() * targetWidth / coverImage.getWidth();
        }
        if (banner != null) {
            // New params replace any existing ones, whereas BannerSizer edits the view's current
            // FrameLayout params.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    targetWidth, Math.min(defaultHeight, targetHeight));
            banner.setLayoutParams(params);
        }
    }

    public void clearImage() {
        if (banner != null) {
            banner.setImageBitmap(null);
        }
    }

    /**
     * Stored for NativeBannerListener, which calls it after bindAd succeeds.
     */
    public void setDismissListener(AdDismissListener listener) {
        dismissListener = listener;
    }
}
