package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.view.View;

/**
 * Settings icon of the charging screen: opens the battery menu under it.
 */
class FastChargeDialogClickListener implements View.OnClickListener {
	private final ActivityFastCharge activity;

	FastChargeDialogClickListener(ActivityFastCharge activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.settingsMenu.show(activity.settingsButton);
	}
}
