// Stand-in for the ad SDK's load listener: a(ad, error) failed, a(ad) loaded, b(ad) clicked.
package com.facebook.ads;

public interface AdListener {
    void a(Ad ad, AdError error);

    void a(Ad ad);

    void b(Ad ad);
}
