/*
 * Shows a recommendation popup that holds a primary native ad sized from one dimension. Clicks on
 * the popup go to RecommendCloseListener. Leaving the screen finishes it, and onDestroy releases
 * the ad card's images.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import clean.booster.speed.memory.ads.nativead.NativeAdCard;
import clean.booster.speed.memory.utility.netmanager.Analytics;
import clean.booster.speed.memory.utility.netmanager.FuncUploader;

public class ActivityNotiRecommend extends Activity {

	private NativeAdCard adManager;
	private LinearLayout resultPopup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_noti_re);
		Analytics.init(this, "YOUR_ANALYTICS_API_KEY");
		FuncUploader.report(this, "6");
		Analytics.logEvent("ANR_OO");
		resultPopup = (LinearLayout) findViewById(R.id.result_popup);
		resultPopup.setOnClickListener(new RecommendCloseListener(this));

		adManager = new NativeAdCard(ActivityNotiRecommend.this, resultPopup);
		int ad_width = getRecommendAdWidth(this);
		adManager.showPrimaryAd(ActivityNotiRecommend.this, ad_width);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that reach the activity are consumed without finishing, so a tap outside the
		// popup does not close it, unlike the clean-result screen.
		return true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Finishing on pause stops the popup from returning after the user leaves.
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adManager != null) {
			adManager.clearImages();
		}
		System.gc();
	}

	private int getRecommendAdWidth(Context context){
		return (int)context.getResources().getDimension(R.dimen.recommend_ad_width);
	}
}
