package clean.booster.speed.memory.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Home or Recents pressed during a boost ends it, without bringing MainActivity back.
 */
class CloseDialogReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String reason = intent.getStringExtra("reason");
        if ("homekey".equals(reason) || "recentapps".equals(reason)) {
            FloatWindow.onBoostFinished(context, true);
        }
    }
}
