/*
 * Runs after the circle fade-in ends. It measures where appIcon and the big gear sit in the
 * window, then derives the slide offsets and icon placement that every later icon animation uses.
 * Finally it starts both gear animations and shows the first app.
 */
package clean.booster.speed.memory.utility;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import clean.booster.speed.memory.boost.cleaner.cooler.security.R;

class GearAnimationListener implements Animation.AnimationListener {

    private final Context context;

    GearAnimationListener(Context context) {
        this.context = context;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        int[] location = new int[2];
        FloatWindow.appIcon.getLocationInWindow(location);

        int w = FloatWindow.appIcon.getWidth();
        int h = FloatWindow.appIcon.getHeight();

        int[] gearLoc = new int[2];
        FloatWindow.bigGear.getLocationInWindow(gearLoc);
        int gearHeight = FloatWindow.bigGear.getHeight();

        // endY is the big gear's vertical centre in window coordinates.
        int endY = gearLoc[1] + gearHeight / 2;

        int offsetX = w / 4;
        int offsetY = h / 4;

        FloatWindow.slideX = offsetX * 2;
        // Example: an icon 96 px wide and tall at y 200, with the gear centre at 600, gives
        // offsetY 24. That makes slideY (600 − 24 − 200) × 2 = 752 and slideX 24 × 2 = 48.
        FloatWindow.slideY = (endY - offsetY - location[1]) * 2;

        // Each later icon view is laid exactly over appIcon, with its width and height.
        FloatWindow.iconLayoutParams = new RelativeLayout.LayoutParams(w, h);
        FloatWindow.iconLayoutParams.leftMargin = location[0];
        FloatWindow.iconLayoutParams.topMargin = location[1];

                    /* set the animation to big gear */
        final Animation bigGearAnimation = AnimationUtils
                .loadAnimation(context,
                        R.anim.boost_big_gear_anim);

        FloatWindow.bigGear.startAnimation(bigGearAnimation);

        // set the animation to small gear
        final Animation smallGearAnimation = AnimationUtils
                .loadAnimation(context,
                        R.anim.boost_small_gear_anim);

        FloatWindow.smallGear.startAnimation(smallGearAnimation);
			
					/* set the first icon to animate into the radar */
        FloatWindow.showNextApp(context);

    }

}
