package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.view.View;
import android.view.animation.Animation;

/**
 * End of the scanner's fade: the scan is over, so coming back does not start it again; the fan
 * fades in.
 */
class ScannerFadeOutListener implements Animation.AnimationListener {
	final ActivityCPUCooler cooler;

	ScannerFadeOutListener(ActivityCPUCooler cooler) {
		this.cooler = cooler;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		cooler.scanner.stopScan();
		cooler.scanner.setVisibility(View.INVISIBLE);
		cooler.scanStarted = true;
		cooler.showFanFadeIn();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
