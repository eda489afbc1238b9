package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.content.Intent;
import android.view.animation.Animation;

/**
 * End of the fan's spin: the result screen replaces the cooler.
 */
class FanningListener implements Animation.AnimationListener {
	final ActivityCPUCooler cooler;

	FanningListener(ActivityCPUCooler cooler) {
		this.cooler = cooler;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		cooler.startActivity(new Intent(cooler, ActivityCPUCoolResult.class));
		cooler.finish();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
