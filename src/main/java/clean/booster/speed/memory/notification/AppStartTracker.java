package clean.booster.speed.memory.notification;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the starts of a feature: 1 clean notification, 2 ad notification, 3 cooler.
 */
public class AppStartTracker {

    public static void track(Context context, int feature) {
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        String key = "start_count_" + feature;
        preferences.edit().putInt(key, preferences.getInt(key, 0) + 1).apply();
    }
}
