package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.view.animation.Animation;

/**
 * End of the boost buttons' grow animation: starts the button's spin and, when asked, message 5
 * (the app count and grid).
 */
class BoostAnimationListener implements Animation.AnimationListener {

	final MainActivity activity;
	private final boolean showList;

	BoostAnimationListener(final MainActivity activity, boolean showList) {
		this.activity = activity;
		this.showList = showList;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.animateBoostButton();
		if (showList) {
			activity.uiHandler.sendEmptyMessage(5);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
