/*
 * Drives the per-app step of the boost. When an icon's slide starts, the twinkle dims. When it
 * ends, currentIndex advances and progress catches up to the real fraction done. Then either the
 * next app is shown, or the boost wraps up once all apps are handled. The first icon's start also
 * switches the status text and launches ProgressThread to tick the percentage.
 */
package clean.booster.speed.memory.utility;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import clean.booster.speed.memory.boost.cleaner.cooler.security.R;

class FloatAnimationListener implements Animation.AnimationListener {

    private final Context context;

    FloatAnimationListener(Context context) {
        this.context = context;
    }

    @Override
    public void onAnimationStart(Animation animation) {

                    /* dim the twinkles */
        FloatWindow.twinkle.setAlpha(0.2f);

                    /* if this is the first one, then update the status text */
        if (FloatWindow.currentIndex == 0) {

                        /* set the status to "working hard to clean" */
            FloatWindow.statusText.setText(context.getString(R.string.notification_working_hard_to_clean));

            // Started only while currentIndex is 0, so later icons do not add more ticking
            // threads.
            new ProgressThread(this).start();
                        
                        /* start a new thread that updates the percentage
                         * indicator */
                    }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        FloatWindow.twinkle.setAlpha(0.6f);

        FloatWindow.appIcon.setVisibility(View.INVISIBLE);

        if (FloatWindow.running) {
            FloatWindow.currentIndex++;

            // Example: with totalCount 4 and currentIndex now 1, tempProgress is 25.0.
            float tempProgress = (float) FloatWindow.currentIndex / (float) FloatWindow.totalCount * 100.0f;

            // Progress is only raised, never lowered, if the ticking thread ran ahead. Resetting
            // progressStep to 1 lets the ticks speed up again after they were slowed.
            if (FloatWindow.progress <= tempProgress) {
                FloatWindow.progress = tempProgress;
                FloatWindow.progressStep = 1.0f;
            }


            if (FloatWindow.iconView != null)
                FloatWindow.removeIconView(FloatWindow.iconView);

            if (FloatWindow.currentIndex >= FloatWindow.apps.size()) {// done

                ((Activity) FloatWindow.context).finishActivity(99);

                FloatWindow.percentHandler.sendEmptyMessage(0);

                new FinishThread(this).start();

            } else
                FloatWindow.showNextApp(context);
        }
    }
}
