package clean.booster.speed.memory.utility.netmanager;

import android.content.Context;

import clean.booster.speed.memory.ads.ScreenTask;
import clean.booster.speed.memory.utility.update.UpdateManager;

/**
 * Starts the launch-time backend work; each task checks its own interval and the network.
 */
public class NetworkTaskLauncher {

    public static void launch(Context context) {
        new UpdateManager(context).startCheck();
        new ScreenTask(context).start();
        FuncUploader.send(context);
    }
}
