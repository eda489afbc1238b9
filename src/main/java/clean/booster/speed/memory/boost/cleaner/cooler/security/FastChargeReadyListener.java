package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.view.View;

import clean.booster.speed.memory.ads.nativead.AdDismissListener;

/**
 * The banner is bound: shows its container and moves the battery up to the small margin.
 */
class FastChargeReadyListener implements AdDismissListener {
	private final ActivityFastCharge activity;

	FastChargeReadyListener(ActivityFastCharge activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.adContainer.setVisibility(View.VISIBLE);
		activity.setBatteryMarginTop(activity.batteryMarginTopSmall);
	}
}
