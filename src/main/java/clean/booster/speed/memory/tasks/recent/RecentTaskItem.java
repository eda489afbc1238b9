/*
 * Immutable holder wrapping one ActivityManager.RecentTaskInfo, so RecentTaskLoader can hand tasks
 * out as list items.
 */
package clean.booster.speed.memory.tasks.recent;

import android.app.ActivityManager;

/**
 * One recent task.
 */
public class RecentTaskItem {
    public final ActivityManager.RecentTaskInfo taskInfo;

    RecentTaskItem(ActivityManager.RecentTaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }
}
