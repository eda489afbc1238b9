/*
 * Click listener on the CPU cooling result screen that calls goToMain. It acts exactly like
 * CoolResultRescanListener.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.view.View;

class CoolResultRetryListener implements View.OnClickListener {
	final ActivityCPUCoolResult result;

	CoolResultRetryListener(ActivityCPUCoolResult result) {
		this.result = result;
	}

	@Override
	public void onClick(View v) {
		result.goToMain();
	}

}
