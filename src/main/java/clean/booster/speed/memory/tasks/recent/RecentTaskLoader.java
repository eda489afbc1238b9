/*
 * Asks the ActivityManager for up to 64 recent tasks, skipping those the system marks unavailable,
 * and wraps each one in a RecentTaskItem in the order the system returns them.
 */
package clean.booster.speed.memory.tasks.recent;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the recent tasks that can still be brought back.
 */
public class RecentTaskLoader {

    /**
     * Upper bound passed to getRecentTasks; the returned list can be shorter.
     */
    private static final int MAX_TASKS = 64;

    public static List<RecentTaskItem> load(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RecentTaskItem> items = new ArrayList<>();
        for (ActivityManager.RecentTaskInfo info : am.getRecentTasks(MAX_TASKS, ActivityManager.RECENT_IGNORE_UNAVAILABLE)) {
            items.add(new RecentTaskItem(info));
        }
        return items;
    }
}
