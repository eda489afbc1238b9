package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.view.animation.Animation;

/**
 * End of the icon flight to the ignore-list button: the flying copy is taken off the screen.
 */
class FlightAnimationListener implements Animation.AnimationListener {

	final MainActivity activity;

	FlightAnimationListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.rootLayout.removeView(activity.flyingIcon);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
