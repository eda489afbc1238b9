package clean.booster.speed.memory.boost.cleaner.cooler.security;

import clean.booster.speed.memory.custom.views.SildingLayout;

/**
 * The charging screen was swiped away: closes it.
 */
class FastChargeFinishListener implements SildingLayout.OnSildingFinishListener {
	private final ActivityFastCharge activity;

	FastChargeFinishListener(ActivityFastCharge activity) {
		this.activity = activity;
	}

	@Override
	public void onSildingFinish() {
		activity.finish();
	}
}
