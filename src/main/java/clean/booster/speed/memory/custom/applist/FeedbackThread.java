/*
 * Runs a single feedback send on its own thread. After setting the sender's finished flag, it
 * delivers sendFeedback's result code to the sender's handler.
 */
package clean.booster.speed.memory.custom.applist;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

import clean.booster.speed.memory.utility.settings.ConfigFlags;

/**
 * 发送反馈线程<br>
 * <br>
 */
class FeedbackThread extends Thread {

    /**
     * 反馈发送器对象
     */
    final FeedbackSender sender;


    /**
     * 发送反馈线程构造方法
     * 
     * @param sender
     *            反馈发送器
     */
    FeedbackThread(FeedbackSender sender) {
        this.sender = sender;
    }


    /**
     * 线程运行期间调用
     */
    @Override
    public void run() {
        // Gives this thread a Looper, which the quit and loop calls at the end need.
        Looper.prepare();

        int result = sender.sendFeedback();

        sender.finished = true;

        if (ConfigFlags.enabled) {
            Log.d(sender.tag, "feedback finished");
        }

        Message msg = new Message();
        msg.what = result;

        sender.handler.sendMessage(msg);

        // Quitting before loop() means loop() only drains messages already queued on this thread
        // and then returns, so run ends.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
