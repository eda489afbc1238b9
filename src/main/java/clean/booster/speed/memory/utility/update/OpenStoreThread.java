/*
 * Carries out the user's confirmation. When the owner's update result has a non-blank link, it
 * either opens this app's store page (useGooglePlay true) or passes the link to ApkDownloader. A
 * Looper is prepared before that work so code needing one can run on this thread.
 */
package clean.booster.speed.memory.utility.update;

import android.content.Context;
import android.os.Looper;

import clean.booster.speed.memory.utility.netmanager.ApkDownloader;

class OpenStoreThread extends Thread {
    final ConfirmListener listener;
    private final Context context;

	OpenStoreThread(ConfirmListener listener, Context context) {
        this.listener = listener;
        this.context = context;
	}

    @Override
    public void run() {
        Looper.prepare();

        // A null result, or a null or blank link, leaves the thread with nothing to do.
        if (listener.owner.updateResult != null
                && listener.owner.updateResult.link != null
                && !"".equals(listener.owner.updateResult.link.trim())) {
            // The store path goes through openStore, which builds its address from the package
            // name rather than from link.
            if (listener.owner.updateResult.useGooglePlay) {
                // 打开Google商店
                listener.owner.openStore(context);
            } else {
                // 根据地址下载apk文件
                ApkDownloader apkDownloader = new ApkDownloader(context);
                apkDownloader.download(listener.owner.updateResult.link);
            }
        }

        Looper.myLooper().quitSafely();
        Looper.loop();// 进入loop中的循环，查看消息队列
    }
}
