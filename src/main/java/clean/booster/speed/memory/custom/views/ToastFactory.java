package clean.booster.speed.memory.custom.views;

import android.content.Context;
import android.widget.Toast;

/**
 * Makes the app's short messages from string resources.
 */
public class ToastFactory {

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }
}
