// Stand-in for the ad SDK's impression listener: a_(ad) once the ad's view has been seen.
package com.facebook.ads;

public interface ImpressionListener {
    void a_(Ad ad);
}
