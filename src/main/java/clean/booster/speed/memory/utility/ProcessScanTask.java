/*
 * Scans running app processes on a background thread into service.processList. Each process gets a
 * ProcessInfo with label, icon, system flag and private dirty memory. Start, progress per process
 * and the final list go to service.listener when it is set. Processes without a matching package
 * are marked system and named after the process.
 */
package clean.booster.speed.memory.utility;

import android.app.ActivityManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import clean.booster.speed.memory.boost.cleaner.cooler.security.R;

import java.util.ArrayList;
import java.util.List;

class ProcessScanTask extends AsyncTask<Void, Integer, List> {

    final CoreService service;
    ProcessScanTask(CoreService service) {
        this.service = service;
    }

    /**
     * An AsyncTask runs only once, so this count starts at 0 for each scan.
     */
    private int processIndex = 0;

    @Override
    protected void onPreExecute() {

        if (service.listener != null) {
            service.listener.onStart(service);
        }
    }

    @Override
    protected List doInBackground(Void... args) {
        // The list is replaced, not cleared, at each scan.
        service.processList = new ArrayList();

        List<ActivityManager.RunningAppProcessInfo> processes = service.activityManager
                .getRunningAppProcesses();

        // The first update is 0 of n; each process then reports its 1-based position, e.g. 1, 2, 3
        // of 3.
        publishProgress(0, processes.size());

        for (ActivityManager.RunningAppProcessInfo process : processes) {
            publishProgress(++processIndex, processes.size());
            ProcessInfo info = new ProcessInfo(process.processName, process.pid, process.uid);
            try {
                // Looks up the process name as a package name; a process named exactly like its
                // package resolves here.
                ApplicationInfo appInfo = service.packageManager.getApplicationInfo(
                        process.processName, 0);
                if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    info.system = true;
                } else {
                    info.system = false;
                }
                Drawable icon = appInfo.loadIcon(service.packageManager);
                String name = appInfo.loadLabel(service.packageManager).toString();
                info.icon = icon;
                info.appName = name;

            } catch (PackageManager.NameNotFoundException e) {
                // Names such as pkg:remote are split at the colon and the part before it looked up
                // for the icon; otherwise the launcher icon is used.
                if (process.processName.indexOf(":") != -1) {
                    ApplicationInfo appInfo = service.findApplicationInfo(process.processName
                            .split(":")[0]);
                    if (appInfo != null) {

                        info.icon = appInfo.loadIcon(service.packageManager);
                    } else {
                        info.icon = service.context.getResources()
                                .getDrawable(R.drawable.ic_launcher);
                    }
                } else {
                    info.icon = service.context.getResources().getDrawable(
                            R.drawable.ic_launcher);
                }
                info.system = true;
                info.appName = process.processName;

            }

            // getTotalPrivateDirty is in kilobytes, so × 1024 gives bytes: 2048 kB becomes 2097152
            // bytes.
            info.memory = service.activityManager
                    .getProcessMemoryInfo(new int[]{process.pid})[0].getTotalPrivateDirty() * 1024;
            service.processList.add(info);
        }
        return service.processList;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {

        if (service.listener != null) {
            service.listener.onProgress(service, values[0], values[1]);
        }
    }

    @Override
    protected void onPostExecute(List result) {

        if (service.listener != null) {
            service.listener.onResult(service, result);
        }

        // The scan counts as finished only after the listener had the result.
        service.scanning = false;
    }

}
