package clean.booster.speed.memory.utility.netmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import clean.booster.speed.memory.battery.BatteryUtils;

/**
 * SCREEN_ON while LockScreenService runs: opens the charging screen when charging.
 */
class ScreenOnReceiver extends BroadcastReceiver {
    ScreenOnReceiver(LockScreenService service) {
        this.service = service;
    }

    final LockScreenService service;

    @Override
    public void onReceive(Context context, Intent intent) {
        BatteryUtils.launchFastCharge(service);
    }
}
