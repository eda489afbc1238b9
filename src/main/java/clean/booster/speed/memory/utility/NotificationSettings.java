package clean.booster.speed.memory.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Switches of the two notifications; 1 is on, and a switch is on unless stored otherwise.
 */
public class NotificationSettings {

    public static int getCleanNotificationSwitch(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        return preferences.getInt("notify_clean_switch", 1);
    }

    public static int getAdNotificationSwitch(Context context) {
        SharedPreferences preferences =
                context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        return preferences.getInt("notify_ad_switch", 1);
    }
}
