/*
 * Click listener holding the ActivityNotiCleanResult instance it was built with in the result
 * field.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.view.View;

class NotiCleanResultClickListener implements View.OnClickListener {
	 
	final ActivityNotiCleanResult result;
	NotiCleanResultClickListener(final ActivityNotiCleanResult result) {
		this.result = result;
	}
	
	@Override
	public void onClick(View v) {
		
	}
}
