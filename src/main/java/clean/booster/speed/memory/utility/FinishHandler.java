/*
 * Calls FloatWindow.showFinishedState when AppKilledReceiver finds no app left.
 */
package clean.booster.speed.memory.utility;

import android.os.Handler;
import android.os.Message;

class FinishHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        FloatWindow.showFinishedState();
    }
}
