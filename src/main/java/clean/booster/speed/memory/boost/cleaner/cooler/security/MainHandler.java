/*
 * Drives MainActivity's screen states by message id. 1 fades out the loading animation. 2 switches
 * to the boosted result: buttons shown, app grid hidden, result layout visible. 3 animates the
 * buttons in and hides the loading image. 4 shows the white-list tip on a grid item. 5 refreshes
 * the app count and starts DelayedRefreshThread, which later sends 4. Messages are dropped once
 * the weakly held activity is gone.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import clean.booster.speed.memory.custom.views.TipsHelper;
import clean.booster.speed.memory.utility.AppUtils;

import java.lang.ref.WeakReference;

class MainHandler extends Handler {
	 
	private WeakReference activityRef;
	
	public MainHandler(MainActivity activity) {
		activityRef = new WeakReference(activity);
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int msgId = msg.what;
		MainActivity activity = (MainActivity)activityRef.get();
		if (activity == null) {
			return;
		}
		switch (msgId) {
			case 1: {
				activity.fadeOutLoadingAnimation();
				break;
			}
			case 2: {
				// Show boost result here
				activity.hideBoostViews();
				activity.animateBoostButton();
				activity.updateBoostButtonImages(false);
				activity.boostButton1.setVisibility(View.VISIBLE);
				activity.boostButton2.setVisibility(View.VISIBLE);
				activity.boostButton3.setVisibility(View.VISIBLE);
				activity.oneTapCleanText.setVisibility(View.VISIBLE);
				activity.oneTapCleanText.setTextColor(activity.getResources().getColor(R.color.font_color_ok));
				activity.appListContainer.setVisibility(View.GONE);
				activity.cleanResultLayout.setVisibility(View.VISIBLE);
				// After this, a tap inside the first button finishes the activity instead of
				// starting another boost.
				activity.boostButton1.setOnTouchListener(new ResultTouchListener(this, activity));
				activity.oneTapCleanText.setText(R.string.boosted);
				break;
			}
			case 3: {
				activity.animateBoostButtonsIn(true);
				activity.loadingImage.setVisibility(View.GONE);
				break;
			}
			case 4 : {
				if (MainActivity.sAppGridCache == null) {
					break;
				}
				// The tip goes on the first grid child, or on the last one when the list is
				// reversed. With 5 running apps that is index 4; getChildAt returns null for an
				// index outside the grid.
				int tipIndex = 0;
				if (AppUtils.isListReversed(activity)) {
					tipIndex = activity.runningApps.size() - 1;
				}
				TipsHelper.showWhiteListTip(activity, MainActivity.sAppGridCache.getChildAt(tipIndex));
				break;
			}
			case 5 : {
				activity.updateAppCountText();
				DelayedRefreshThread refreshThread = new DelayedRefreshThread(this, activity);
				refreshThread.start();
				break;
			}
			default: 
				break;
		}
	}
}
