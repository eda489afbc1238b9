/*
 * Click listener on the CPU cooling result screen that calls goToMain. It acts exactly like
 * CoolResultRetryListener.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.view.View;

class CoolResultRescanListener implements View.OnClickListener {
	final ActivityCPUCoolResult result;

	CoolResultRescanListener(ActivityCPUCoolResult result) {
		this.result = result;
	}

	@Override
	public void onClick(View v) {
		result.goToMain();
	}

}
