/*
 * Base for the app's activities. It records screen size and density at creation and registers each
 * instance with the shared ActivityTracker. Removal from the tracker happens only in finish, so
 * the two calls must stay paired in any subclass.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

import clean.booster.speed.memory.utility.ActivityTracker;

public abstract class BaseActivity extends Activity {

	private static String TAG = "basedialog";
	protected Context context;
	protected Boolean initialized = false;
	protected String className;
	protected int screenWidth;
	protected int screenHeight;
	protected float screenDensity;
	/**
	 * A single tracker shared by every subclass; addActivity in onCreate is undone by
	 * removeActivity in finish.
	 */
	protected ActivityTracker tracker = ActivityTracker.getInstance();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		// Sizes are in pixels from the default display. screenDensity is the scale factor, for
		// example 3.0 on an xxhdpi screen.
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
    	this.screenWidth = dm.widthPixels;
    	this.screenHeight = dm.heightPixels;
    	this.screenDensity = dm.density;
    	// The simple name only, for example "MainActivity", without the package.
    	this.className = this.getClass().getSimpleName();
    	this.tracker.addActivity(this);
	}
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
	}
	public void finish() {
		super.finish();
		this.tracker.removeActivity(this);
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	
}
