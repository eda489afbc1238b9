package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * ACTION_BATTERY_CHANGED: shows the new level, as a percentage of the scale, on the charging screen.
 */
class BatteryLevelReceiver extends BroadcastReceiver {
	private final ActivityFastCharge activity;

	BatteryLevelReceiver(ActivityFastCharge activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		ActivityFastCharge.previousLevel = ActivityFastCharge.currentLevel;
		ActivityFastCharge.currentLevel = level;
		activity.onBatteryChanged(level, 100);
	}
}
