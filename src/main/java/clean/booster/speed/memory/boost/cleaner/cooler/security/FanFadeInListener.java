package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.view.animation.Animation;

/**
 * End of the fan's fade-in: the snow falls and the fan spins with the cooling text.
 */
class FanFadeInListener implements Animation.AnimationListener {
	final ActivityCPUCooler cooler;

	FanFadeInListener(ActivityCPUCooler cooler) {
		this.cooler = cooler;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		cooler.showSnowFadeIn();
		cooler.showCoolingText();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
