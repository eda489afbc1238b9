/*
 * Links the shortcut activity to the cleaning service. On connect it posts message 1 to
 * animHandler to start the spin, stores the service, registers the activity as its listener and
 * starts it. On disconnect it unregisters the listener and drops the reference.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import clean.booster.speed.memory.utility.CleanListener;
import clean.booster.speed.memory.utility.ServiceBinder;

class BoostServiceConnection implements ServiceConnection {
    final ActivityBoostShortCut activity;

    BoostServiceConnection(ActivityBoostShortCut activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.animHandler.sendEmptyMessage(1);
        activity.coreService = ((ServiceBinder) service).getService();
        activity.coreService
                .setListener(activity);
        activity.coreService.start();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The listener is removed before the field is nulled, because this step needs the
        // reference.
        activity.coreService.setListener((CleanListener) null);
        activity.coreService = null;
    }

}
