// Stand-in for the ad SDK's Ad type: what the SDK's listeners are handed.
package com.facebook.ads;

public interface Ad {
}
