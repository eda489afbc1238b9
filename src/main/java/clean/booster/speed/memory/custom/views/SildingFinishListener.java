package clean.booster.speed.memory.custom.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of the slide out of a SildingLayout: tells its listener.
 */
class SildingFinishListener extends AnimatorListenerAdapter {
    SildingFinishListener(SildingLayout layout) {
        this.layout = layout;
    }

    final SildingLayout layout;

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.onSildingFinishListener.onSildingFinish();
    }
}
