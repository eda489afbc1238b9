/*
 * Runs the result screen of a notification clean. onCreate starts ResultLoadThread and, at the
 * same moment, a 4-second rotation of the circle icon. The rotation's ResultAnimationListener
 * receives the icons and texts of both the in-cleaning and finished states. A native ad card then
 * fills the ad layout at a width derived from two dimensions. Touches that reach the activity, or
 * leaving it, finish the screen, and onDestroy releases the ad card's images.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import clean.booster.speed.memory.ads.nativead.NativeAdCard;
import clean.booster.speed.memory.notification.AppStartTracker;
import clean.booster.speed.memory.utility.netmanager.Analytics;
import clean.booster.speed.memory.utility.netmanager.FuncUploader;

public class ActivityNotiCleanResult extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_noti_clean_result);
		AppStartTracker.track(this, 1);
		Analytics.init(this, "YOUR_ANALYTICS_API_KEY");
		FuncUploader.report(this, "5");
		Analytics.logEvent("ANCR_OO");
		cleanLayout = (LinearLayout) findViewById(R.id.clean_layout);
		cleanLayout.setOnClickListener(new NotiCleanResultClickListener(this));
		// The content view must already be set, because startCleanAnimation looks its views up by
		// id.
		startCleanAnimation();

		adLayout = (LinearLayout) findViewById(R.id.ad_layout);
		adManager = new NativeAdCard(ActivityNotiCleanResult.this, adLayout);
		int ad_width = getAdWidth(ActivityNotiCleanResult.this);
		adManager.showSecondaryAd(ActivityNotiCleanResult.this, ad_width);
		// Visibility is read right after showSecondaryAd returns. The divider is hidden only if
		// the ad layout is GONE at that moment.
		if(adLayout.getVisibility() == View.GONE){
			divideLine = findViewById(R.id.divide_line);
			divideLine.setVisibility(View.GONE);
		}
	}

	/**
	 * Both dimensions are truncated to whole pixels, then one margin comes off each side, e.g.
	 * width 320 and margin 16 give 320 - 32 = 288 px.
	 */
	private int getAdWidth(Context context) {
		int clean_width = (int) context.getResources().getDimension(R.dimen.noti_clean_width);
		int margin = (int) context.getResources().getDimension(R.dimen.ncr_activity_horizontal_margin);
		return clean_width - margin*2;
	}

	/**
	 * Kept so onDestroy can release its images; it stays null if onCreate stopped before the card
	 * was built.
	 */
	private NativeAdCard adManager;
	private LinearLayout cleanLayout;
	private LinearLayout adLayout;
	private View divideLine;
	

	private void startCleanAnimation() {
		// The thread starts before any view lookup, so loading runs alongside the whole animation.
		startCleanThread();
		
		ImageView cleanIconCenter = (ImageView) findViewById(R.id.cleanIconCenter);
		ImageView cleanIconCircle = (ImageView) findViewById(R.id.cleanIconCircle);
		ImageView cleanFinishedIcon = (ImageView) findViewById(R.id.cleanFinishedIcon);
		TextView inCleaningTxt = (TextView) findViewById(R.id.in_cleaning);
		LinearLayout cleanFinishedTxtLayout = (LinearLayout) findViewById(R.id.clean_finished_text);
		TextView memoryReleaseTxt = (TextView) findViewById(R.id.memory_released);
		
		Animation cleanAnimCircle = AnimationUtils.loadAnimation(this, R.anim.clean_rotate_anim);
		// Overrides whatever duration the animation resource declares.
		cleanAnimCircle.setDuration(4000L);
		cleanAnimCircle.setInterpolator(new AccelerateDecelerateInterpolator());
		
		cleanAnimCircle.setAnimationListener(new ResultAnimationListener(this,
					cleanIconCenter, 
					cleanIconCircle, 
					inCleaningTxt, 
					memoryReleaseTxt, 
					cleanFinishedTxtLayout, 
					cleanFinishedIcon)) ;
		
		cleanIconCircle.startAnimation(cleanAnimCircle);
	}
	

	
	private void startCleanThread(){
		ResultLoadThread task = new ResultLoadThread(this);
		task.start();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that the child views don't consume closes the screen.
		finish();
		return true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Finishing on pause keeps this screen from coming back once the user leaves it.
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
}
