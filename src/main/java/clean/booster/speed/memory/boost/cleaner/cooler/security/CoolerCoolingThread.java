/*
 * Thread that runs AppUtils.releaseMemory for the cooler activity away from the caller's thread,
 * holding the activity strongly until run returns.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import clean.booster.speed.memory.utility.AppUtils;

class CoolerCoolingThread extends Thread {
	final ActivityCPUCooler cooler;

	CoolerCoolingThread(ActivityCPUCooler cooler) {
		this.cooler = cooler;
	}

	@Override
	public void run() {
		AppUtils.releaseMemory(cooler);
	}

}
