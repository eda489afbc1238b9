// Stand-in for the ad SDK's app-event logger (activate on resume, deactivate on pause): no events
// service is reachable, so both calls do nothing.
package com.facebook.appevents;

import android.content.Context;

public final class AppEventsLogger {
    public static void activateApp(Context context) {
    }

    public static void deactivateApp(Context context) {
    }
}
