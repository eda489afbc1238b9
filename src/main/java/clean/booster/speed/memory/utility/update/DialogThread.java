/*
 * Gives the update dialog its own Looper thread. It shows the dialog with the owner's stored
 * context, then loops to dispatch that dialog's messages.
 */
package clean.booster.speed.memory.utility.update;

import android.os.Looper;

class DialogThread extends Thread {
	final CheckThread checkThread;
	DialogThread(CheckThread thread) {
		this.checkThread = thread;
	}
	
	@Override
	public void run() {
		Looper.prepare();
		checkThread.owner.showUpdateDialog(checkThread.owner.context);
		Looper.loop();// 进入loop中的循环，查看消息队列
    }
}
