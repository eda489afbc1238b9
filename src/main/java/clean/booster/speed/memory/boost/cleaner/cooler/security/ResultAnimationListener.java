package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import clean.booster.speed.memory.custom.applist.MemoryManager;

/**
 * When the animation ends, the icons and label are swapped for the summary layout.
 */
class ResultAnimationListener implements Animation.AnimationListener {
	
	private final ImageView firstIcon;
	private final ImageView secondIcon;
	private final TextView  firstLabel;
	private final TextView summaryText;
	private final LinearLayout resultLayout;
	private final ImageView actionIcon;
	final ActivityNotiCleanResult result;
	ResultAnimationListener(final ActivityNotiCleanResult result, final ImageView firstIcon, final ImageView secondIcon, final TextView firstLabel,
			final TextView summaryText, final LinearLayout resultLayout, ImageView actionIcon) {
		this.result = result;
		this.firstIcon = firstIcon;
		this.secondIcon = secondIcon;
		this.firstLabel = firstLabel; 
		this.summaryText = summaryText;
		this.resultLayout = resultLayout;
		this.actionIcon = actionIcon;
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		// The animated views are hidden before the result is shown, so the two never appear
		// together.
		this.firstIcon.setVisibility(View.GONE);
		this.secondIcon.setVisibility(View.GONE);
		this.firstLabel.setVisibility(View.GONE);
		// The summary is fetched only when the animation ends, not when the listener is built.
		String summary = MemoryManager.getFormattedMemory(result);
		
		this.summaryText.setText(summary);			 
		this.resultLayout.setVisibility(View.VISIBLE);
		this.actionIcon.setVisibility(View.VISIBLE);
	}
	/**
	 * Repeat and start need no handling.
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
	@Override
	public void onAnimationStart(Animation animation) {
		
	}
}
