package clean.booster.speed.memory.ads.nativead;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import clean.booster.speed.memory.ads.AdCacheEntry;
import clean.booster.speed.memory.ads.PlacementResolver;
import clean.booster.speed.memory.boost.cleaner.cooler.security.R;
import clean.booster.speed.memory.custom.views.AdjustableImageView;
import clean.booster.speed.memory.utility.AppUtils;
import clean.booster.speed.memory.utility.ErrorReporter;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;

import java.lang.ref.WeakReference;

/**
 * Displays a native ad card with banner, icon, title, description, and install button.
 * Supports both cached ad data from file and direct NativeAd loading.
 */
public class NativeAdCard {

    /**
     * Package-private so AdImageHandler can set the loaded bitmap.
     */
    AdjustableImageView banner;
    ImageView icon;
    private TextView title;
    private TextView description;
    private Button installButton;
    private LinearLayout choiceContainer;
    private AdChoicesView adChoicesView;
    private NativeAd nativeAd;
    private ViewGroup container;
    private AdCacheEntry cacheEntry;
    private int bannerWidth;
    /**
     * Written by the loader threads off the UI thread, then read in AdImageHandler once the
     * message with what 1 (banner) or 2 (icon) arrives.
     */
    WeakReference bannerRef;
    WeakReference iconRef;

    AdImageHandler handler;

    public NativeAdCard(Activity activity, ViewGroup adContainer) {
        container = adContainer;
        bindViews(activity);
        // A no-argument Handler binds to the looper of the constructing thread, so the views are
        // only touched on that thread.
        handler = new AdImageHandler(this);
    }

    /**
     * readFromFile may return null; every reader of cacheEntry checks for that.
     */
    private AdCacheEntry loadCacheEntry(Context context, String placementId) {
        cacheEntry = new AdCacheEntry();
        cacheEntry = cacheEntry.readFromFile(context, placementId);
        return cacheEntry;
    }

    /**
     * Tries the primary placement first and falls back when it yields null or has not loaded. Returns
     * false only when both do, so nativeAd is non-null whenever this returns true.
     */
    private boolean tryLoadAd(Context context, String primaryId, String fallbackId) {
        String resolvedId = PlacementResolver.resolvePlacementId(context, primaryId);
        nativeAd = clean.booster.speed.memory.ads.AdLoader.getCachedAd(resolvedId);
        if (nativeAd == null || !nativeAd.isAdLoaded()) {
            resolvedId = PlacementResolver.resolvePlacementId(context, fallbackId);
            nativeAd = clean.booster.speed.memory.ads.AdLoader.getCachedAd(resolvedId);
            if (nativeAd == null || !nativeAd.isAdLoaded()) {
                return false;
            }
        }
        return true;
    }

    private void loadBannerAsync(Context context, String url) {
        BannerLoadThread thread = new BannerLoadThread(this, context, url);
        thread.start();
    }

    private void loadIconAsync(Context context, String url) {
        IconLoadThread thread = new IconLoadThread(this, context, url);
        thread.start();
    }

    /**
     * Precondition: tryLoadAd returned true, so nativeAd is non-null for every fallback below.
     */
    private void bindCachedAd(Context context, boolean showChoices) {
        try {
            // Cached bytes are used only when present and non-empty; otherwise the image is
            // fetched from the network on a separate thread.
            if (cacheEntry != null && cacheEntry.coverImage != null && cacheEntry.coverImage.length != 0) {
                bannerRef = AppUtils.decodeBitmap(cacheEntry.coverImage);
                if (bannerRef != null && bannerRef.get() != null) {
                    Bitmap bitmap = (Bitmap) bannerRef.get();
                    banner.setImageBitmap(bitmap);
                } else {
                    loadBannerAsync(context, nativeAd.getAdCoverImage().getUrl());
                }
                // The bytes are dropped once decoded, so a repeat bind on the same entry downloads
                // instead.
                cacheEntry.coverImage = null;
            } else {
                loadBannerAsync(context, nativeAd.getAdCoverImage().getUrl());
            }
        } catch (OutOfMemoryError e) {
            ErrorReporter.report(context, e, "P_RAS", "E_GHFOME");
        }

        try {
            if (cacheEntry != null && cacheEntry.iconImage != null && cacheEntry.iconImage.length != 0) {
                iconRef = AppUtils.decodeBitmap(cacheEntry.iconImage);
                if (iconRef != null && iconRef.get() != null) {
                    Bitmap bitmap = (Bitmap) iconRef.get();
                    icon.setImageBitmap(bitmap);
                } else {
                    loadIconAsync(context, nativeAd.getAdIcon().getUrl());
                }
                cacheEntry.iconImage = null;
            } else {
                loadIconAsync(context, nativeAd.getAdIcon().getUrl());
            }
        } catch (OutOfMemoryError e) {
            ErrorReporter.report(context, e, "P_RAS", "E_GHFOME");
        }

        // A cached text counts only if it is non-null and not blank after trimming; otherwise the
        // ad's own value is used.
        if (cacheEntry != null && cacheEntry.title != null
                && !"".equals(cacheEntry.title.trim())) {
            title.setText(cacheEntry.title);
        } else {
            title.setText(nativeAd.getAdTitle());
        }

        if (cacheEntry != null && cacheEntry.body != null
                && !"".equals(cacheEntry.body.trim())) {
            description.setText(cacheEntry.body);
        } else {
            description.setText(nativeAd.getAdBody());
        }

        if (cacheEntry != null && cacheEntry.callToAction != null
                && !"".equals(cacheEntry.callToAction.trim())) {
            installButton.setText(cacheEntry.callToAction);
        } else {
            installButton.setText(nativeAd.getAdCallToAction());
        }

        // The choices view is added only once per card, at index 0, and only when the context is
        // an Activity that can look up the container.
        if (showChoices && adChoicesView == null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (choiceContainer == null) {
                choiceContainer = activity.findViewById(R.id.ad_choice_container);
            }
            adChoicesView = new AdChoicesView(context, nativeAd, true);
            choiceContainer.addView(adChoicesView, 0);
        }
        nativeAd.registerViewForInteraction(container);
    }

    private void bindViews(Activity activity) {
        banner = activity.findViewById(R.id.ad_banner);
        icon = activity.findViewById(R.id.ad_icon);
        title = activity.findViewById(R.id.ad_title);
        description = activity.findViewById(R.id.ad_description);
        installButton = activity.findViewById(R.id.ad_install);
    }

    private void bindNativeAd(Context context, NativeAd nativeAd, boolean showChoices) {
        container.setVisibility(View.VISIBLE);

        NativeAd.Image coverImage = nativeAd.getAdCoverImage();
        NativeAd.Image iconImage = nativeAd.getAdIcon();

        title.setText(nativeAd.getAdTitle());
        installButton.setText(nativeAd.getAdCallToAction());
        description.setText(nativeAd.getAdBody());

        loadBannerAsync(context, coverImage.getUrl());
        loadIconAsync(context, iconImage.getUrl());

        if (showChoices && adChoicesView == null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (choiceContainer == null) {
                choiceContainer = activity.findViewById(R.id.ad_choice_container);
            }
            adChoicesView = new AdChoicesView(context, nativeAd, true);
            choiceContainer.addView(adChoicesView, 0);
        }
        nativeAd.registerViewForInteraction(container);
    }

    /**
     * Shows the ad card with cached ad data from file.
     *
     * @param activity   Host activity
     * @param cacheId    Cache entry ID for loading from file
     * @param primaryId  Primary ad placement ID
     * @param fallbackId Fallback ad placement ID
     * @param onFail     Action on failure (1=hide, 2=finish)
     * @param width      Preferred banner width
     */
    public void showAd(Activity activity, String cacheId, String primaryId, String fallbackId, int onFail, int width) {
        showAd(activity, cacheId, primaryId, fallbackId, onFail, width, false);
    }

    /**
     * Shows the ad card with cached ad data from file, with optional choices view.
     *
     * @param activity    Host activity
     * @param cacheId     Cache entry ID for loading from file
     * @param primaryId   Primary ad placement ID
     * @param fallbackId  Fallback ad placement ID
     * @param onFail      Action on failure (1=hide, 2=finish)
     * @param width       Preferred banner width
     * @param showChoices Whether to show the ad choices view
     */
    public void showAd(Activity activity, String cacheId, String primaryId, String fallbackId,
                       int onFail, int width, boolean showChoices) {
        // onFail 1 hides the container, 2 finishes the activity, and any other value leaves
        // everything as it is.
        if (!tryLoadAd(activity, primaryId, fallbackId)) {
            if (onFail == 1) {
                container.setVisibility(View.GONE);
            } else if (onFail == 2) {
                activity.finish();
            }
        } else {
            container.setVisibility(View.VISIBLE);
            // A width of zero or less keeps the width from an earlier call, so the banner is
            // resized only if some call ever passed a positive width.
            if (width > 0) {
                bannerWidth = width;
            }

            // Must run before bindCachedAd, which reads cacheEntry.
            loadCacheEntry(activity, cacheId);
            if (bannerWidth > 0) {
                BannerSizer.setBannerSize(banner, bannerWidth);
            }

            bindCachedAd(activity, showChoices);
        }
    }

    /**
     * Shows the ad card using direct NativeAd loading.
     *
     * @param activity    Host activity
     * @param primaryId   Primary ad placement ID
     * @param fallbackId  Fallback ad placement ID
     * @param onFail      Action on failure (1=hide, 2=finish)
     * @param width       Preferred banner width
     * @param showChoices Whether to show the ad choices view
     */
    public void showAd(Activity activity, String primaryId, String fallbackId,
                       int onFail, int width, boolean showChoices) {
        if (!tryLoadAd(activity, primaryId, fallbackId)) {
            if (onFail == 1) {
                container.setVisibility(View.GONE);
            } else if (onFail == 2) {
                activity.finish();
            }
        } else {
            container.setVisibility(View.VISIBLE);
            if (width > 0) {
                bannerWidth = width;
            }

            if (bannerWidth > 0) {
                BannerSizer.setBannerSize(banner, bannerWidth);
            }

            bindNativeAd(activity, nativeAd, showChoices);
        }
    }

    /**
     * Shows the primary ad placement.
     */
    public void showPrimaryAd(Activity activity, int width) {
        // A failure here finishes the activity (onFail 2), while the other placements only hide
        // the card.
        showAd(activity, "fadfnra", "PLACEMENT_ID_1",
                "PLACEMENT_ID_5", 2, width);
    }

    /**
     * Shows the secondary ad placement.
     */
    public void showSecondaryAd(Activity activity, int width) {
        showAd(activity, "fadfnca", "PLACEMENT_ID_2",
                "PLACEMENT_ID_6", 1, width);
    }

    /**
     * Shows the tertiary ad placement.
     */
    public void showTertiaryAd(Activity activity, int width) {
        showAd(activity, "fadcra", "PLACEMENT_ID_3",
                "PLACEMENT_ID_7", 1, width, true);
    }

    /**
     * Shows the default ad with empty placement IDs.
     */
    public void showDefaultAd(Activity activity, int width) {
        // Uses the overload without a cache id, so no cached entry is read.
        showAd(activity, "", "", 1, width, true);
    }

    /**
     * Drops the views' references to the current bitmaps.
     */
    public void clearImages() {
        if (banner != null) {
            banner.setImageBitmap(null);
        }
        if (icon != null) {
            icon.setImageBitmap(null);
        }
    }
}
