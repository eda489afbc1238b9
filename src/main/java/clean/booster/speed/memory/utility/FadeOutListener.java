package clean.booster.speed.memory.utility;

import android.view.animation.Animation;

/**
 * End of the finished circle's fade: the boost ends and the result screen stays on top.
 */
class FadeOutListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        FloatWindow.onBoostFinished(FloatWindow.context, true);
    }
}
