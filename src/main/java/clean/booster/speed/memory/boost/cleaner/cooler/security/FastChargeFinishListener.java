package clean.booster.speed.memory.boost.cleaner.cooler.security;

import clean.booster.speed.memory.custom.views.SlidingLayout;

/**
 * The charging screen was swiped away: closes it.
 */
class FastChargeFinishListener implements SlidingLayout.OnSlidingFinishListener {
	private final ActivityFastCharge activity;

	FastChargeFinishListener(ActivityFastCharge activity) {
		this.activity = activity;
	}

	@Override
	public void onSlidingFinish() {
		activity.finish();
	}
}
