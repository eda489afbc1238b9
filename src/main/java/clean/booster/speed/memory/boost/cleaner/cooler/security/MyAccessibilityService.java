package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import clean.booster.speed.memory.utility.FloatWindow;

import java.util.Arrays;
import java.util.List;

/**
 * Presses Force stop, then the confirm button, on the system's app-details screen while a boost
 * runs (mode 1 and FloatWindow.running), and reports each stopped app with the appkilled
 * broadcast. Step 5 means the user was sent to the accessibility settings: the service says so
 * when it connects.
 */
public class MyAccessibilityService extends AccessibilityService {

    /** Force stop on the app-details screen across system versions. */
    private static final List<String> FORCE_STOP_IDS = Arrays.asList("com.android.settings:id/force_stop_button",
            "com.android.settings:id/right_button", "com.android.settings:id/button3");
    private static final String CONFIRM_ID = "android:id/button1";

    private static final int STEP_WAIT_SCREEN = 0;
    private static final int STEP_WAIT_CONFIRM = 1;
    private static final int STEP_REPORTED = 2;

    private static int mode = 0;
    private static int step = STEP_WAIT_SCREEN;

    public static void reset() {
        mode = 0;
        step = STEP_WAIT_SCREEN;
    }

    public static void setMode(int newMode) {
        mode = newMode;
    }

    public static void setStep(int newStep) {
        step = newStep;
    }

    public static void resetStep() {
        step = STEP_WAIT_SCREEN;
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        if (step == 5) {
            step = STEP_WAIT_SCREEN;
            sendBroadcast(new Intent("com.clean.booster.speed.memory.openaccessibility"));
        }
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (mode != 1 || !FloatWindow.running) {
            return;
        }
        AccessibilityNodeInfo root = getRootInActiveWindow();
        if (root == null) {
            return;
        }
        // A reported app's screen stays open: only a newly shown window starts the next one.
        if (step == STEP_REPORTED && event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            step = STEP_WAIT_SCREEN;
        }
        if (step == STEP_WAIT_SCREEN) {
            AccessibilityNodeInfo forceStop = findById(root, FORCE_STOP_IDS);
            if (forceStop != null) {
                // A disabled Force stop means the app is stopped already.
                if (forceStop.isEnabled()) {
                    forceStop.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                    step = STEP_WAIT_CONFIRM;
                } else {
                    reportStopped();
                }
            }
        } else if (step == STEP_WAIT_CONFIRM) {
            AccessibilityNodeInfo confirm = findById(root, Arrays.asList(CONFIRM_ID));
            if (confirm != null) {
                confirm.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                reportStopped();
            }
        }
    }

    private void reportStopped() {
        step = STEP_REPORTED;
        sendBroadcast(new Intent("com.clean.booster.speed.memory.appkilled"));
    }

    /** Depth-first search for the first node whose view id is one of ids. */
    private static AccessibilityNodeInfo findById(AccessibilityNodeInfo node, List<String> ids) {
        if (ids.contains(node.getViewIdResourceName())) {
            return node;
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo child = node.getChild(i);
            AccessibilityNodeInfo found = child == null ? null : findById(child, ids);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    public void onInterrupt() {
    }
}
