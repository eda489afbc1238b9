/*
 * Shows a strip at the bottom of the screen with the app's icon and name, as a system alert window
 * that takes neither focus nor touches. show posts this Runnable to add the view after the delay,
 * and an OverlayDismissTask to call dismiss after the delay plus the show time. The handler, view
 * and window manager are static, so dismiss needs no instance and reaches the view whichever
 * OverlayManager added it.
 */
package clean.booster.speed.memory.custom.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import clean.booster.speed.memory.boost.cleaner.cooler.security.R;

/**
 * A hint laid over the accessibility settings: the app's icon and name, the entry to switch on.
 */
public class OverlayManager implements Runnable {

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static View hintView;
    private static WindowManager windowManager;

    private Context context;

    /** Shows the hint after delayMs, for showMs. */
    public void show(Context context, long showMs, long delayMs) {
        // The application context keeps the posted runnables from holding an activity.
        this.context = context.getApplicationContext();
        handler.postDelayed(this, delayMs);
        // For example, delayMs 1000 and showMs 3000 add the hint at 1 s and remove it at 4 s.
        handler.postDelayed(new OverlayDismissTask(this), delayMs + showMs);
    }

    @Override
    public void run() {
        TextView hint = new TextView(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        hint.setPadding(pad, pad, pad, pad);
        hint.setCompoundDrawablePadding(pad);
        hint.setGravity(Gravity.CENTER_VERTICAL);
        hint.setBackgroundColor(0xEE222222);
        hint.setTextColor(Color.WHITE);
        hint.setText(R.string.app_name);
        hint.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_launcher, 0, 0, 0);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // A system alert window (granted at install below API 23), as FloatWindow uses.
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        // Not touchable, so taps pass through to the screen underneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        params.format = PixelFormat.TRANSLUCENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(hint, params);
        hintView = hint;
    }

    /** Removes the hint, shown or still waiting. */
    public static void dismiss() {
        // A null token clears every callback and message on this handler, so a show still waiting
        // is cancelled as well.
        handler.removeCallbacksAndMessages(null);
        // Still null when the hint has not been shown yet, so nothing is removed.
        if (hintView != null) {
            windowManager.removeView(hintView);
            hintView = null;
        }
    }
}
