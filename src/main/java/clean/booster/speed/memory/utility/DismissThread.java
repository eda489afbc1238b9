/*
 * Waits about 300 ms on its own thread, which gets a Looper first, then calls FloatWindow.dismiss.
 */
package clean.booster.speed.memory.utility;

import android.os.Looper;

class DismissThread extends Thread {
    private static final long DELAY = 300l;

    @Override
    public void run() {
        Looper.prepare();

        try {
            Thread.sleep(DELAY);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        FloatWindow.dismiss();

        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
