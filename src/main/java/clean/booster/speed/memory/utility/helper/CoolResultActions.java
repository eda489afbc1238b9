package clean.booster.speed.memory.utility.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The rate card's action on the result screens: this app's page in the store.
 */
public class CoolResultActions {

    public static void handleClick(Context context) {
        String packageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + packageName));
        context.startActivity(intent);
    }
}
