/*
 * Reacts to power connected and disconnected broadcasts by opening ActivityFastCharge. When that
 * activity is already in the foreground, it broadcasts a matching power event to it instead.
 * Nothing happens when canShowFastCharge refuses or when the action is neither of the two.
 */
package clean.booster.speed.memory.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import clean.booster.speed.memory.boost.cleaner.cooler.security.ActivityFastCharge;

public class PowerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // check whether to show Fast Charge screen or not
        if (BatteryUtils.canShowFastCharge(context)) {

            // fire Fast Charge screen
            String action = intent.getAction();
            // The powerConnect extra tells the screen which event opened it: true here, false in
            // the disconnected branch.
            if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
                if (!ActivityFastCharge.isForeground) {
                    Intent launch = new Intent(context, ActivityFastCharge.class);
                    launch.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // A receiver's context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed
                    // to start one; SINGLE_TOP reuses an instance already at the top.
                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    launch.putExtra("powerConnect", true);
                    context.startActivity(launch);
                } else {
                    Intent broadcast = new Intent("clean.booster.speed.memory.fast.charge.power.connected");
                    context.sendBroadcast(broadcast);
                }
            } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                if (!ActivityFastCharge.isForeground) {
                    Intent launch = new Intent(context, ActivityFastCharge.class);
                    launch.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    launch.putExtra("powerConnect", false);
                    context.startActivity(launch);
                } else {
                    Intent broadcast = new Intent("clean.booster.speed.memory.fast.charge.power.disconnected");
                    context.sendBroadcast(broadcast);
                }
            }
        }
    }
}
