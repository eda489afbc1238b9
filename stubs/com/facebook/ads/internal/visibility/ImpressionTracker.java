// Stand-in for the ad SDK's internal impression tracker, which the SDK's own ImpressionCheckTask
// (beside it) drives: it polls the ad's view on the main looper until it has been visible for more
// than requiredCount checks in a row.
package com.facebook.ads.internal.visibility;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class ImpressionTracker {
    final View view;
    final VisibilityListener listener;
    /** The share of the view's area, in percent, that must be on screen. */
    final int minVisiblePercent = 50;
    final int requiredCount = 1;
    final long checkIntervalMs = 250;
    final boolean reportOnce = false;
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable checkRunnable = new ImpressionCheckTask(this);
    final Map counts = new HashMap();
    int visibleCount;
    VisibilityResult lastResult;
    long impressionTimeMs;
    boolean paused;

    public ImpressionTracker(View view, VisibilityListener listener) {
        this.view = view;
        this.listener = listener;
    }

    public void start() {
        paused = false;
        handler.post(checkRunnable);
    }

    public void stop() {
        paused = true;
        handler.removeCallbacks(checkRunnable);
    }

    static VisibilityResult checkVisibility(View view, int minPercent) {
        if (!view.isShown()) {
            return new VisibilityResult(1);
        }
        if (view.getWindowVisibility() != View.VISIBLE) {
            return new VisibilityResult(2);
        }
        Rect rect = new Rect();
        long area = (long) view.getWidth() * view.getHeight();
        if (area <= 0 || !view.getGlobalVisibleRect(rect)
                || (long) rect.width() * rect.height() * 100 < area * minPercent) {
            return new VisibilityResult(3);
        }
        return new VisibilityResult(0);
    }
}
