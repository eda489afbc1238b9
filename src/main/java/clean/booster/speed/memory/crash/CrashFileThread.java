package clean.booster.speed.memory.crash;

import android.os.Looper;

class CrashFileThread extends Thread {

    final ActivityTracker tracker;

    CrashFileThread(ActivityTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        Looper.prepare();
        // Sets crashing whether or not the upload succeeded, which releases the wait in
        // uncaughtException.
        tracker.uploadLogFile();
        ActivityTracker.crashing = true;
        Looper.loop();
    }

}
