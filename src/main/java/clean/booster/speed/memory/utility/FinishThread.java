package clean.booster.speed.memory.utility;

/**
 * After the last app, waits a moment so the full percentage shows, then asks for the finished
 * state.
 */
class FinishThread extends Thread {
    private static final long DELAY = 500l;

    final FloatAnimationListener listener;
    FinishThread(FloatAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(DELAY);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        FloatWindow.finishHandler.sendEmptyMessage(0);
    }
}
