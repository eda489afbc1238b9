package clean.booster.speed.memory.boost.cleaner.cooler.security;

import clean.booster.speed.memory.custom.applist.AppSelectionStore;
import clean.booster.speed.memory.utility.AppUtils;

/**
 * Available memory is read before and after releaseMemory, so the saved pair brackets the clean.
 */
class ResultLoadThread extends Thread {
	
	final ActivityNotiCleanResult result;
	ResultLoadThread(final ActivityNotiCleanResult result) {
		this.result = result;
	}
	@Override
	public void run() {
		AppSelectionStore.startMemory = AppSelectionStore.getAvailableMemory(result);
		AppUtils.releaseMemory(result);
		AppSelectionStore.endMemory = AppSelectionStore.getAvailableMemory(result);

	}
}
