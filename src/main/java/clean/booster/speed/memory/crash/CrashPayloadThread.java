/*
 * Runs CrashHandler.uploadPayload on a thread with its own prepared Looper, then blocks in
 * Looper.loop. Unlike CrashFileThread, it sets no flag.
 */
package clean.booster.speed.memory.crash;

import android.os.Looper;

class CrashPayloadThread extends Thread {

    final CrashHandler crashHandler;

    CrashPayloadThread(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public void run() {
        Looper.prepare();
        crashHandler.uploadPayload();
        Looper.loop();
    }

}
