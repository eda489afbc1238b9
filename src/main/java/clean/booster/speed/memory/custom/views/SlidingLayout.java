/*
 * Drags on the touch view set in setTouchView reach onTouch. Down records the x, a move scrolls
 * the content once the drag passes the touch slop, and up or cancel starts a 200 ms animation,
 * either out to the full width or back to 0. onAnimationUpdate applies each animated value as the
 * scroll.
 */
package clean.booster.speed.memory.custom.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * Layout whose content follows a horizontal drag of its touch view. Released past half its width
 * it slides out and tells its listener; otherwise it slides back.
 */
public class SlidingLayout extends RelativeLayout implements View.OnTouchListener, ValueAnimator.AnimatorUpdateListener {

    public interface OnSlidingFinishListener {
        void onSlidingFinish();
    }

    OnSlidingFinishListener onSlidingFinishListener;
    private final int touchSlop;
    private int downX;
    private boolean sliding;

    public SlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlidingFinishListener(OnSlidingFinishListener listener) {
        onSlidingFinishListener = listener;
    }

    public void setTouchView(View touchView) {
        touchView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getRawX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                sliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once set, sliding stays on until the next down, so the content keeps tracking
                // even when the finger comes back within the slop.
                if (Math.abs(x - downX) > touchSlop) {
                    sliding = true;
                }
                // A positive scroll moves the content left, so the content follows the finger.
                if (sliding) {
                    // For example, down at 300 and the finger at 200 gives scrollTo(100): the
                    // content moves 100 px left.
                    scrollTo(downX - x, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int scrollX = getScrollX();
                // Integer half width: on a 1080 px layout a scroll over 540 slides out.
                if (Math.abs(scrollX) > getWidth() / 2) {
                    // The sign is kept, so the content leaves on the side it was dragged toward.
                    slideTo(scrollX > 0 ? getWidth() : -getWidth(), true);
                } else {
                    slideTo(0, false);
                }
                break;
        }
        // Returning true consumes every event, so the touch view's own touch handling never runs.
        return true;
    }

    private void slideTo(int targetX, boolean finish) {
        // Starts from the current scroll, so the slide goes on from where the finger let go.
        ValueAnimator animator = ValueAnimator.ofInt(getScrollX(), targetX);
        animator.setDuration(200);
        animator.addUpdateListener(this);
        if (finish) {
            // SlidingFinishListener calls onSlidingFinishListener without a check, so it has to be
            // set before a slide out ends.
            animator.addListener(new SlidingFinishListener(this));
        }
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        scrollTo((Integer) animation.getAnimatedValue(), 0);
    }
}
