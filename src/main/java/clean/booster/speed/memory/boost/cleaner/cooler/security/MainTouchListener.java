/*
 * Touch handler for the circular boost button. A press inside the circle shrinks the view to 98%.
 * Leaving the circle, cancelling or releasing restores full size. Only a release inside the circle
 * starts the boost.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.view.MotionEvent;
import android.view.View;

import clean.booster.speed.memory.utility.netmanager.Analytics;
import clean.booster.speed.memory.utility.netmanager.FuncUploader;

class MainTouchListener implements View.OnTouchListener {
	final MainActivity activity;
	MainTouchListener(final MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true for every event, DOWN included, keeps the MOVE and UP events coming to
		// this listener.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN : {
				boolean pressedInside = MainActivity.isTouchInsideCircle(v, event);
				if (pressedInside) {
					activity.setViewScale(v, 0.98f);
				}
				break;
			}
			case MotionEvent.ACTION_MOVE : {		
				boolean inside = MainActivity.isTouchInsideCircle(v, event);
				if (!inside) {
					activity.setViewScale(v, 1);
				}
				break;
			}
			case MotionEvent.ACTION_CANCEL : {
				activity.setViewScale(v, 1);
				break;
			}
			case MotionEvent.ACTION_UP : {
				activity.setViewScale(v, 1);
				// A release outside the circle only restores the scale, so dragging off the button
				// cancels the boost.
				boolean insideUp = MainActivity.isTouchInsideCircle(v, event);
				if (!insideUp) {
					break;
				}
				FuncUploader.report(activity, "11");
				Analytics.logEvent("MA_B");
				// The app list load is started before onBoostClicked runs.
				activity.loadAppListAsync();
				activity.onBoostClicked();
				break;
			}
			default : 
				break;
		}
		return true;
	}
}
