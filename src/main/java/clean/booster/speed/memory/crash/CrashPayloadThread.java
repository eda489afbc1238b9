package clean.booster.speed.memory.crash;

import android.os.Looper;

/**
 * Sends the device payload from its own thread. It never sets crashing.
 */
class CrashPayloadThread extends Thread {

    final ActivityTracker tracker;

    CrashPayloadThread(ActivityTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        // Prepares a Looper so that code on this thread can create Handlers. loop() then keeps the
        // thread alive.
        Looper.prepare();
        tracker.uploadPayload();
        Looper.loop();
    }

}
