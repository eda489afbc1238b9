package clean.booster.speed.memory.boost.cleaner.cooler.security;

import clean.booster.speed.memory.custom.applist.AppSelectionStore;
import clean.booster.speed.memory.utility.AppUtils;

/**
 * Available memory is read before and after quickClean, so the saved pair brackets the clean.
 */
class ResultLoadThread extends Thread {
	
	final ActivityNotiCleanResult result;
	ResultLoadThread(final ActivityNotiCleanResult result) {
		this.result = result;
	}
	@Override
	public void run() {
		AppSelectionStore.memoryBefore = AppSelectionStore.getAvailableMemory(result);
		AppUtils.quickClean(result);
		AppSelectionStore.memoryAfter = AppSelectionStore.getAvailableMemory(result);

	}
}
