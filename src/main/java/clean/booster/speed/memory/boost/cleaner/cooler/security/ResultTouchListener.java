/*
 * Touch handler that MainHandler's message 2 puts on MainActivity's first boost button. It repeats
 * MainTouchListener's press scaling, but a release inside the circle reports the tap and finishes
 * the activity.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.view.MotionEvent;
import android.view.View;

import clean.booster.speed.memory.utility.netmanager.Analytics;
import clean.booster.speed.memory.utility.netmanager.FuncUploader;

class ResultTouchListener implements View.OnTouchListener {
	 
	private final MainActivity activity;
	final MainHandler handler;
	
	ResultTouchListener(final MainHandler handler, final MainActivity activity) {
		this.handler = handler;
		this.activity = activity;
	}
			
	@Override
	public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN :
					boolean pressedInside = MainActivity.isTouchInsideCircle(v, event);
					if (pressedInside) {
						activity.setViewScale(v, 0.98f);
					}
					break;
				case MotionEvent.ACTION_MOVE :
					boolean inside = MainActivity.isTouchInsideCircle(v, event);
					if (!inside) {
						activity.setViewScale(v, 1);
					} 
					break;
				case MotionEvent.ACTION_CANCEL :
					activity.setViewScale(v, 1);
					break;
				case MotionEvent.ACTION_UP : {
					activity.setViewScale(v, 1);
					// Scale is restored before the inside check, so the button returns to full
					// size whether or not the release counts.
					boolean insideUp = MainActivity.isTouchInsideCircle(v, event);
					if (!insideUp) {
						break;
					}
					FuncUploader.report(activity, "29");
					Analytics.logEvent("EOK");
					activity.finish();
					break;
				}
				default: 
					break;
			}
			// Consuming every event, DOWN included, keeps the later MOVE and UP events coming
			// here.
			return true;
	}
}
