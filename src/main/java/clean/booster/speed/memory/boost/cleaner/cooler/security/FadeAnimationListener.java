package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.view.animation.Animation;

/**
 * End of the loading rocket's fade: message 3 grows the boost buttons.
 */
class FadeAnimationListener implements Animation.AnimationListener {

	final MainActivity activity;

	FadeAnimationListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.uiHandler.sendEmptyMessage(3);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
