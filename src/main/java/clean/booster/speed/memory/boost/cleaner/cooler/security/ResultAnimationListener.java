/*
 * When the cleaning animation ends in ActivityNotiCleanResult, this listener swaps the cleaning
 * view for the result view. It hides the center icon, circle icon and cleaning text. It then fills
 * the summary with MemoryManager's formatted memory string and shows the result layout and
 * finished icon. The repeat and start callbacks do nothing.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import clean.booster.speed.memory.custom.applist.MemoryManager;

class ResultAnimationListener implements Animation.AnimationListener {
	
	private final ImageView centerIcon;
	private final ImageView circleIcon;
	private final TextView  cleaningText;
	private final TextView summaryText;
	private final LinearLayout resultLayout;
	private final ImageView finishedIcon;
	final ActivityNotiCleanResult result;
	/**
	 * All views come from the caller and are only touched in onAnimationEnd, so they must still
	 * belong to the shown layout at that point.
	 */
	ResultAnimationListener(final ActivityNotiCleanResult result, final ImageView centerIcon, final ImageView circleIcon, final TextView cleaningText,
			final TextView summaryText, final LinearLayout resultLayout, ImageView finishedIcon) {
		this.result = result;
		this.centerIcon = centerIcon;
		this.circleIcon = circleIcon;
		this.cleaningText = cleaningText; 
		this.summaryText = summaryText;
		this.resultLayout = resultLayout;
		this.finishedIcon = finishedIcon;
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		this.centerIcon.setVisibility(View.GONE);
		this.circleIcon.setVisibility(View.GONE);
		this.cleaningText.setVisibility(View.GONE);
		// The text is computed when the animation ends, not when the listener is built, so it
		// reflects whatever MemoryManager holds at that moment.
		String summary = MemoryManager.getFormattedMemory(result);
		
		this.summaryText.setText(summary);			 
		this.resultLayout.setVisibility(View.VISIBLE);
		this.finishedIcon.setVisibility(View.VISIBLE);
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
	@Override
	public void onAnimationStart(Animation animation) {
		
	}
}
