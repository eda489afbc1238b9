/*
 * Runs once when the boost shortcut animation ends. It hides the spinning light, the animation
 * layout and the root layout. Then, unless the activity is finishing, it posts the result to one
 * of the activity's two handlers, depending on whether AppUtils reports a pending clean.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.os.Message;
import android.view.View;
import android.view.animation.Animation;

import clean.booster.speed.memory.utility.AppUtils;

class AnimationEndListener implements Animation.AnimationListener {
    final ActivityBoostShortCut activity;

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    AnimationEndListener(ActivityBoostShortCut activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The dismissed flag is set before any other work, so a repeated end callback finds it
        // true and does nothing.
        if (!activity.dismissed) {
            activity.dismissed = true;
            // This is read before startPendingClean runs, so the check sees the state from the
            // moment the animation ended.
            boolean pendingTask = AppUtils
                    .hasPendingClean(activity);
            activity.cleanLightImage.clearAnimation();
            activity.cleanLightImage.setVisibility(View.INVISIBLE);
            activity.animLayout.setVisibility(View.INVISIBLE);
            activity.rootLayout.setVisibility(View.INVISIBLE);
            // When the activity is already finishing, the views are still hidden but no result
            // message is posted.
            if (!activity.isFinishing()) {
                if (pendingTask)
                {
                    AppUtils
                            .startPendingClean(activity);
                    Message msg = new Message();
                    // The pending path hands cleanedSize to cleanedHandler. Otherwise
                    // cleanedNullHandler gets code 0.
                    msg.obj = activity.cleanedSize;
                    activity.cleanedHandler
                            .sendMessage(msg);
                }
                else
                    activity.cleanedNullHandler
                            .sendEmptyMessage(0);
            }
        }
    }

}
