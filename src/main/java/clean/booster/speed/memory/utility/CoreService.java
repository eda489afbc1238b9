package clean.booster.speed.memory.utility;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;

import java.util.List;

/**
 * Bound service that frees memory by killing the background processes of the recent tasks
 * (MemoryReleaseTask) and reports to its listener.
 */
public class CoreService extends Service {

    static final String TAG = CoreService.class.getName();

    CleanListener listener;
    List processList;
    ActivityManager activityManager;
    PackageManager packageManager;
    Context context;
    boolean scanning;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        packageManager = getPackageManager();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBinder(this);
    }

    public void setListener(CleanListener listener) {
        this.listener = listener;
    }

    /** Starts the release; the listener hears of the start and of the freed bytes. */
    public void start() {
        new MemoryReleaseTask(this).execute();
    }

    ApplicationInfo findApplicationInfo(String packageName) {
        try {
            return packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Kills the background processes of the task's app, never this app's own. */
    void killTask(ActivityManager.RecentTaskInfo taskInfo) {
        String packageName = taskInfo.baseIntent.getComponent().getPackageName();
        if (!packageName.equals(getPackageName())) {
            activityManager.killBackgroundProcesses(packageName);
        }
    }
}
