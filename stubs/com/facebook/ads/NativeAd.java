// Stand-in for the ad SDK's native ad. loadAd() loads: the answer comes on the main looper, a
// loaded ad (this object) whose texts name its placement and whose icon and cover are images served
// by the backend stand-in (stubs/backend, base URL in the system property booster.backend.url;
// without it the images carry no address); a blank placement id gets the SDK's "no fill" error
// (1001). registerViewForInteraction(View) registers the ad's view: a tap on it or any view inside
// reports a click, and the SDK's own ImpressionTracker reports the impression once it is seen.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.internal.visibility.VisibilityListener;
import com.facebook.ads.internal.visibility.ImpressionTracker;

import java.net.URLEncoder;

public class NativeAd implements Ad {

    public static class Image {
        private final String url;
        private final int width;
        private final int height;

        Image(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }

        public String getUrl() {
            return url;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }
    }

    private final String placementId;
    private AdListener adListener;
    private ImpressionListener impressionListener;
    private ImpressionTracker tracker;
    private volatile boolean loaded;
    private Image icon;
    private Image cover;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void setImpressionListener(ImpressionListener listener) {
        impressionListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (placementId == null || placementId.trim().isEmpty()) {
                    if (adListener != null) {
                        adListener.onError(NativeAd.this, new AdError(1001, "No fill"));
                    }
                    return;
                }
                icon = image("icon", 128, 128);
                cover = image("cover", 600, 314);
                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    private Image image(String kind, int width, int height) {
        String base = System.getProperty("booster.backend.url");
        if (base == null) {
            return new Image(null, width, height);
        }
        String name;
        try {
            name = URLEncoder.encode(placementId + "_" + kind, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return new Image(base.trim() + "/img/" + width + "x" + height + "/" + name + ".png", width, height);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public Image getAdIcon() {
        return icon;
    }

    public Image getAdCoverImage() {
        return cover;
    }

    public String getAdTitle() {
        return loaded ? "Ad for " + placementId : null;
    }

    public String getAdBody() {
        return loaded ? "Sponsored text of placement " + placementId : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Install" : null;
    }

    public void registerViewForInteraction(View view) {
        if (tracker != null) {
            tracker.stop();
        }
        registerClicks(view, new View.OnClickListener() {
            public void onClick(View v) {
                if (adListener != null) {
                    adListener.onAdClicked(NativeAd.this);
                }
            }
        });
        tracker = new ImpressionTracker(view, new VisibilityListener() {
            public void onVisible() {
                if (impressionListener != null) {
                    impressionListener.onLoggingImpression(NativeAd.this);
                }
            }

            public void onInvisible() {
            }
        });
        tracker.start();
    }

    private static void registerClicks(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            registerClicks(((ViewGroup) view).getChildAt(i), listener);
        }
    }
}
