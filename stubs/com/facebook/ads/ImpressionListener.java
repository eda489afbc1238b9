// Stand-in for the ad SDK's impression listener: onLoggingImpression(ad) once the ad's view has been seen.
package com.facebook.ads;

public interface ImpressionListener {
    void onLoggingImpression(Ad ad);
}
