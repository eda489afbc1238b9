package clean.booster.speed.memory.ads;

import android.os.Looper;

class ScreenTaskThread extends Thread {
    final ScreenTask owner;

    ScreenTaskThread(ScreenTask task) {
        owner = task;
    }

    @Override
    public void run() {
        // Prepares a looper for this thread. loop() then blocks until that looper quits.
        Looper.prepare();
        owner.fetchConfig();
        owner.started = true;
        Looper.loop();
    }
}
