/*
 * Runs CrashHandler.uploadLogFile on a thread with its own prepared Looper and then sets the
 * static crashing flag. After that, Looper.loop blocks, so the thread keeps running.
 */
package clean.booster.speed.memory.crash;

import android.os.Looper;

class CrashFileThread extends Thread {

    final CrashHandler crashHandler;

    CrashFileThread(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public void run() {
        Looper.prepare();
        crashHandler.uploadLogFile();
        CrashHandler.crashing = true;
        Looper.loop();
    }

}
