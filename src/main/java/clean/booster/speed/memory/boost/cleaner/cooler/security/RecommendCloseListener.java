/*
 * Click listener that closes the ActivityNotiRecommend instance it was built with by calling
 * finish.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.view.View;

class RecommendCloseListener implements View.OnClickListener {
	final ActivityNotiRecommend recommend;
	
	RecommendCloseListener(final ActivityNotiRecommend recommend) {
		this.recommend = recommend;
	}
	
	@Override
	public void onClick(View v) {
		recommend.finish();
	}
}
