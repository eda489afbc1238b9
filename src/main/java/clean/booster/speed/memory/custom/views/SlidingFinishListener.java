package clean.booster.speed.memory.custom.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of the slide out of a SlidingLayout: tells its listener.
 */
class SlidingFinishListener extends AnimatorListenerAdapter {
    SlidingFinishListener(SlidingLayout layout) {
        this.layout = layout;
    }

    final SlidingLayout layout;

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.onSlidingFinishListener.onSlidingFinish();
    }
}
