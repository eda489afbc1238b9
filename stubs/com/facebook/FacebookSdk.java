// Stand-in for the ad SDK's initialisation entry point (com.facebook.FacebookSdk): there is no
// SDK to set up here, so it does nothing.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
