package clean.booster.speed.memory.utility;

import android.os.Looper;

/**
 * Raises the shown percentage every 100 ms until every app is done or the boost has ended. Once the
 * shown value is ahead of real progress, each tick shrinks the step by 0.1, down to a floor of 0.01.
 * At the end it sets progress to 100.
 */
class ProgressThread extends Thread {

    final FloatAnimationListener listener;
    ProgressThread(FloatAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Looper.prepare();

        try {

            while(FloatWindow.running && FloatWindow.totalCount > FloatWindow.currentIndex) {
                FloatWindow.progress += FloatWindow.progressStep;
                if(FloatWindow.progress <= 100)
                    FloatWindow.percentHandler.sendEmptyMessage(0);

                float realProgress = (float)FloatWindow.currentIndex / (float)FloatWindow.totalCount * 100.0f;

                if(FloatWindow.progress > realProgress) {
                    FloatWindow.progressStep -= 0.1f;
                    if(FloatWindow.progressStep <= 0)
                        FloatWindow.progressStep = 0.01f;
                }

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            FloatWindow.progress = 100;
        } catch (Exception e) {
            e.printStackTrace();
        }

        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
