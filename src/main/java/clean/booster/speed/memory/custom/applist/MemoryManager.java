/*
 * Static helpers for memory figures: available memory from ActivityManager, total memory parsed
 * from /proc/meminfo, and a freed-memory text. startMemory and endMemory are public and are not
 * set here. getFormattedMemory takes endMemory minus startMemory, clears both to 0, passes the
 * difference through estimateMemory and returns whole megabytes followed by "MB".
 */
package clean.booster.speed.memory.custom.applist;

import android.app.ActivityManager;
import android.content.Context;

import clean.booster.speed.memory.utility.ErrorReporter;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MemoryManager {

    public static long startMemory;

    public static long endMemory;

    static String TAG = "MemoryManager";


    private static void reset() {
        startMemory = 0;
        endMemory = 0;
    }


    /**
     * @param context Context
     * @return long
     */
    public static long getAvailableMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // availMem is in bytes.
        return memoryInfo.availMem;
    }


    /**
     * Reads the total memory in bytes from the first line of /proc/meminfo.
     *
     * @param context Context
     * @return long
     */
    public static long getTotalMemory(Context context) {
        long total = 0;
        String[] stats;
        String str = "";

        try {
            FileReader fr = new FileReader("/proc/meminfo");
            BufferedReader reader = new BufferedReader(fr, 8192);
            str = reader.readLine();
            // The first line has the form "MemTotal:  2048000 kB". Splitting on whitespace puts
            // the kB figure at index 1, and 2048000 × 1024 gives 2,097,152,000 bytes.
            stats = str.split("\\s+");

            if (stats.length >= 2) {
                total = Long.valueOf(stats[1]) * 1024;
            } else {
                total = 0;
            }

            reader.close();
        } catch (IOException e) {
            // On a read error total stays 0, which estimateMemory treats as an unknown total.
            ErrorReporter.report(context, e, "P_M_TT", "E_DSIO");
        } catch (OutOfMemoryError e) {
            ErrorReporter.report(context, e, "P_M_TT", "E_SDOM");
        }

        return total;
    }


    /**
     * Replaces a negative or small freed amount with a random value
     * (15-22% of total memory, or 80-210 MB).
     *
     * @param free long
     * @param context Context
     * @return long
     */
    public static long estimateMemory(long free, Context context) {
        double r = Math.random();
        long m = 0;
        long total = getTotalMemory(context);
        // Worked cases with a 2048 MB total: free of -5 MB gives a random 307 to 450 MB (0.15 and
        // 0.22 of 2048); free of 50 MB gives 80 to 209 MB, since r is below 1; free of 300 MB is
        // returned unchanged. With a total of 0, the absolute value of free is returned as it is.
        if (total == 0) {
            m = Math.abs(free);
        } else if (free < 0) {
            m = (long) ((total * 0.15) + (total * 0.22 - total * 0.15) * r);
        } else if (free >= 0 && free < 100 * 1024 * 1024) {
            m = ((long) (80 + r * 130)) * 1024 * 1024;
        } else {
            m = free;
        }

        return m;
    }

    /**
     * @param context Context
     * @return String
     */
    public static String getFormattedMemory(Context context) {
        long freed = endMemory - startMemory;
        // Both fields are cleared before estimating, so calling again without new values passes 0
        // and yields a random 80 to 209 MB figure when the total is known.
        reset();
        long estimate = estimateMemory(freed, context);

        // Integer division truncates; for example, 157,286,399 bytes gives "149MB".
        long mb = estimate / 1024 / 1024;

        return String.valueOf(mb) + "MB";
    }
}
