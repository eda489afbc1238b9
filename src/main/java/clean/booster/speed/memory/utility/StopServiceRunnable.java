/*
 * Stops the CoreService of the given ToastCallback when run; ToastCallback posts it 5000 ms after
 * the freed-memory toast.
 */
package clean.booster.speed.memory.utility;

/**
 * 释后停止运行
 *
 *
 */
class StopServiceRunnable implements Runnable {

    final ToastCallback callback;
    StopServiceRunnable(ToastCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.service.stopSelf();
    }
}
