// Stand-in for the ad SDK's internal visibility callback used by ImpressionCheckTask.
package com.facebook.ads.internal.visibility;

public interface VisibilityListener {
    void onVisible();

    void onInvisible();
}
