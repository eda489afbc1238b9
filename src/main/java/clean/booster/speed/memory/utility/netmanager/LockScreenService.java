package clean.booster.speed.memory.utility.netmanager;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Started by MainActivity: while it runs, the screen turning on opens the charging screen when
 * charging (SCREEN_ON can only be received by a receiver registered at run time).
 */
public class LockScreenService extends Service {
    private BroadcastReceiver screenOnReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        screenOnReceiver = new ScreenOnReceiver(this);
        registerReceiver(screenOnReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(screenOnReceiver);
    }
}
