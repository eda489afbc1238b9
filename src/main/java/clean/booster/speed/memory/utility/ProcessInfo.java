/*
 * Holds one running process's identity, label, icon, memory and flags; both constructors start
 * selected as true. Ordering is by processName, and for equal names by memory from largest to
 * smallest.
 */
package clean.booster.speed.memory.utility;

import android.graphics.drawable.Drawable;

public class ProcessInfo implements
        Comparable {
    public Drawable icon;
    public String appName;
    public String processName;
    public int pid;
    public int uid;
    public long memory;
    public boolean system;
    public boolean selected;

    public ProcessInfo() {
        selected = true;
    }

    public ProcessInfo(String processName, int pid, int uid) {
        selected = true;
        this.processName = processName;
        this.pid = pid;
        this.uid = uid;
    }

    /**
     * Example: two entries named "a" with 10 and 20 bytes give 1 for the 10-byte one, so the
     * larger sorts first; both processName values must be non-null.
     */
    public int compareByNameAndMemory(ProcessInfo p) {
        if (processName.compareTo(p.processName) == 0) {
            if (memory < p.memory) {
                return 1;
            } else if (memory == p.memory) {
                return 0;
            } else {
                return -1;
            }

        } else {
            return processName.compareTo(p.processName);
        }

    }

    @Override
    public int compareTo(Object other) {
        return compareByNameAndMemory((ProcessInfo) other);
    }
}
