package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The app's own power connected / disconnected broadcasts (PowerReceiver, while the screen is in
 * front): redraws the current level, which re-reads the charging state.
 */
class PowerConnectionReceiver extends BroadcastReceiver {
	private final ActivityFastCharge activity;

	PowerConnectionReceiver(ActivityFastCharge activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.onBatteryChanged(ActivityFastCharge.currentLevel, 100);
	}
}
