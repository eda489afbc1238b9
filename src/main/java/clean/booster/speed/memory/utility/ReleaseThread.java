/*
 * Runs AppUtils.releaseMemory with the overlay's application context on its own thread.
 */
package clean.booster.speed.memory.utility;

class ReleaseThread extends Thread {
    @Override
    public void run() {
        AppUtils.releaseMemory(FloatWindow.appContext);
    }
}
