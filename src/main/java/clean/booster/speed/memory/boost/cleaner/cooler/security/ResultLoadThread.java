package clean.booster.speed.memory.boost.cleaner.cooler.security;

import clean.booster.speed.memory.custom.applist.MemoryManager;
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
		MemoryManager.startMemory = MemoryManager.getAvailableMemory(result);
		AppUtils.releaseMemory(result);
		MemoryManager.endMemory = MemoryManager.getAvailableMemory(result);

	}
}
