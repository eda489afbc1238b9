package clean.booster.speed.memory.utility;

import android.content.Context;
import android.util.Log;

public class ErrorReporter {

    private static final String TAG = ErrorReporter.class.getName();

    /**
     * Logs an error caught at place, under the code given.
     */
    public static void report(Context context, Throwable error, String place, String code) {
        Log.w(TAG, place + " " + code, error);
    }
}
