/*
 * Measures available memory, kills every recent task through CoreService when
 * AppUtils.canKillTasks allows it, and returns the rise in available memory. Either way the
 * background work takes at least about 4000 ms. service.listener is null-checked before each
 * callback.
 */
package clean.booster.speed.memory.utility;

import android.app.ActivityManager;
import android.os.AsyncTask;

import clean.booster.speed.memory.tasks.recent.RecentTaskItem;
import clean.booster.speed.memory.tasks.recent.RecentTaskLoader;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Kills recent tasks and reports the freed memory through onFinished. onPreExecute signals the
 * start through onCleanStart.
 */
class MemoryReleaseTask extends AsyncTask<Void, Void, Long> {
    final CoreService service;
    MemoryReleaseTask(CoreService service) {
        this.service = service;
    }

    @Override
    protected void onPreExecute() {

        if (service.listener != null) {
            service.listener.onCleanStart(service);
        }
    }

    @Override
    protected Long doInBackground(Void... params) {

        final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // availMem read before any kill is the baseline for freedMem.
        service.activityManager.getMemoryInfo(memoryInfo);
        long before = memoryInfo.availMem;

        if (AppUtils.canKillTasks(service)) {
            final Date dateBefore = new Date();

            List<RecentTaskItem> tasks = RecentTaskLoader.load(service);
            for (Iterator<RecentTaskItem> it = tasks.iterator(); it.hasNext(); ) {

                service.killTask(it.next().taskInfo);

            }

            service.activityManager.getMemoryInfo(memoryInfo);
            // It can be negative if other processes took memory meanwhile; it is passed to
            // onFinished unchanged.
            long freedMem = memoryInfo.availMem - before;
            final Date dateAfter = new Date();

            long delay = dateAfter.getTime() - dateBefore.getTime();
            // Pads the run to 4000 ms: kills that took 1500 ms are followed by a 2500 ms sleep,
            // and runs over 4000 ms do not sleep.
            if (delay < 4000) {
                try {
                    Thread.sleep(4000 - delay);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            return freedMem;
        } else {
            // When canKillTasks is false, no task is killed; it still waits the full 4000 ms and
            // reports 0.
            try {
                Thread.sleep(4000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return 0L;
        }
    }

    @Override
    protected void onPostExecute(Long result) {

        if (service.listener != null) {
            service.listener.onFinished(service, result);
        }

    }

}
