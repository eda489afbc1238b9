/*
 * Background worker started by UpdateManager.startCheck. It runs checkUpdate and stores the result
 * on the owner. When forceUpdate equals FORCE_UPDATE (1) it starts a DialogThread, then sets
 * checked so that callers polling the owner know the server exchange is over.
 */
package clean.booster.speed.memory.utility.update;

import android.os.Looper;

class CheckThread extends Thread {
    final UpdateManager owner;
    CheckThread(UpdateManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Looper.prepare();
		owner.updateResult = owner.checkUpdate();
		
		if (owner.updateResult != null) {
			if (owner.updateResult.FORCE_UPDATE == owner.updateResult.forceUpdate) {
				// 弹出更新对话框
				DialogThread dialogThread = new DialogThread(this);
				dialogThread.start();
			} else if (owner.updateResult.NO_UPDATE == owner.updateResult.forceUpdate) {
				// 服务器端返回不进行更新提示
			}
		}
		
		owner.checked = true;
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
