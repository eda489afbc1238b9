/*
 * One-shot layout listener that waits until boostLayout has been measured, then passes its height
 * to applyRadialGradient on rootLayout.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.view.ViewTreeObserver;

class MainLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final MainActivity activity;
	MainLayoutListener(final MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onGlobalLayout() {
		// Removed first so the gradient is applied once, not on every later layout pass.
		activity.boostLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			int boostLayoutHeight = activity.boostLayout.getHeight();
			activity.applyRadialGradient(activity.rootLayout, boostLayoutHeight);
	}
}
