package clean.booster.speed.memory.utility.netmanager;

import android.content.Context;
import android.util.Log;

/**
 * Fronts an analytics service that is not part of this app: events are only logged.
 */
public class Analytics {

    private static final String TAG = "Analytics";

    public static void init(Context context, String key) {
        Log.d(TAG, "init " + context.getClass().getSimpleName());
    }

    public static void logEvent(String event) {
        Log.d(TAG, event);
    }

    public static void logEventWithParam(String event, String param) {
        Log.d(TAG, event + " " + param);
    }

    public static void startSession(Context context) {
        Log.d(TAG, "start " + context.getClass().getSimpleName());
    }

    public static void endSession(Context context) {
        Log.d(TAG, "end " + context.getClass().getSimpleName());
    }
}
