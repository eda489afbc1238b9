package clean.booster.speed.memory.ads;

import android.os.Looper;

class ScreenTaskThread extends Thread {
    final ScreenTask owner;

    ScreenTaskThread(ScreenTask task) {
        owner = task;
    }

    @Override
    public void run() {
        // Prepares a looper for this thread. It is quit after the fetch, so loop() only runs what
        // is already due and returns.
        Looper.prepare();
        owner.fetchConfig();
        owner.started = true;
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
