/*
 * Builds a rounded, dark, padded TextView card in code, adds it centred to the activity's content
 * frame on show(), can slide it in from the left edge, and removes it after the set duration. The
 * card is its own Runnable: show() posts it on the view with postDelayed, and run() detaches the
 * view and then calls the dismiss wrapper's listener if one was set. Setters must run before
 * show(), which reads the animation and duration once.
 */
package clean.booster.speed.memory.toast;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import clean.booster.speed.memory.toast.wrapper.DismissWrapper;

/**
 * A message card laid over the activity's content for a while. It flies in from the left, and
 * when it goes away it tells the dismiss wrapper's listener.
 */
public class MessageToast implements Runnable {

    private final Activity activity;
    private final TextView view;
    private ToastAnimation animation;
    /**
     * Default display time in ms before run() removes the card; setDuration only takes effect if
     * called before show().
     */
    private int duration = 2000;
    private DismissWrapper dismissWrapper;

    public MessageToast(Activity activity, ToastType type) {
        this.activity = activity;
        view = new TextView(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        // 12 dp turned into pixels, e.g. 24 px at density 2.0, used for the padding, the icon gap
        // and the corner radius alike.
        int pad = (int) (12 * density);
        view.setPadding(pad, pad, pad, pad);
        view.setCompoundDrawablePadding(pad);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextColor(Color.WHITE);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xE0333333);
        background.setCornerRadius(pad);
        view.setBackground(background);
    }

    public void setText(CharSequence text) {
        view.setText(text);
    }

    public void setAnimation(ToastAnimation animation) {
        this.animation = animation;
    }

    public void setDuration(int ms) {
        duration = ms;
    }

    public void setIcon(int res, ToastIconPosition position) {
        view.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
    }

    public void setTextSize(int sp) {
        view.setTextSize(sp);
    }

    public void setOnDismissWrapper(DismissWrapper wrapper) {
        dismissWrapper = wrapper;
    }

    public void show() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        content.addView(view, lp);
        if (animation == ToastAnimation.FLYIN) {
            // Moves from one parent width to the left (x = -1) to its laid-out spot (x = 0) over
            // 300 ms; y stays at 0 px.
            Animation in = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
            in.setDuration(300);
            view.startAnimation(in);
        }
        // The view's handler runs this object on the UI thread after duration ms, so the removal
        // and the listener call happen there.
        view.postDelayed(this, duration);
    }

    /** The time is up: the card goes and the listener is told. */
    @Override
    public void run() {
        ((ViewGroup) view.getParent()).removeView(view);
        // Without a wrapper the card is removed silently; with one, the listener gets the removed
        // TextView.
        if (dismissWrapper != null) {
            dismissWrapper.getListener().onClose(view);
        }
    }
}
