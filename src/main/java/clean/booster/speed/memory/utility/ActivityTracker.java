package clean.booster.speed.memory.utility;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that are open now, in the order they were created.
 */
public class ActivityTracker {

    private static final ActivityTracker instance = new ActivityTracker();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityTracker getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
