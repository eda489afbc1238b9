package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The accessibility service connected after the user was sent to the settings: MainActivity comes
 * back to the front and the boost that was asked for goes on.
 */
class AccessibilityReceiver extends BroadcastReceiver {
    final MainActivity activity;

    AccessibilityReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent mainIntent = new Intent(activity, MainActivity.class);
        mainIntent.putExtra("trigger", "AccessibilityReceiver");
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(mainIntent);
        activity.onBoostClicked();
    }
}
