/*
 * Click listener that finishes the CPU cooler activity, whichever view was clicked.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.view.View;

class CoolerCloseListener implements View.OnClickListener {
	final ActivityCPUCooler cooler;

	CoolerCloseListener(ActivityCPUCooler cooler) {
		this.cooler = cooler;
	}

	@Override
	public void onClick(View v) {
		cooler.finish();
	}

}
