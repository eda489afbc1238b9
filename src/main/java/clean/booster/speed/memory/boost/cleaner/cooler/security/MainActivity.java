/*
 * Drives the main boost screen. On resume without the needed permission, it sends message 2 to
 * MainHandler. When the stored list is stale or needsRefresh is set, it instead hides the boost
 * buttons, spins the rocket loader and starts MainLoadThread. The threads, handler and listeners
 * built here receive this activity and call its package-visible methods to load running apps, fill
 * the one-row grid and animate the buttons back. A boost tap reaches onBoostClicked, which passes
 * the non-grayed apps to FloatWindow or runs the legacy path.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import clean.booster.speed.memory.ads.nativead.AdLoader;
import clean.booster.speed.memory.ads.nativead.NativeAdCard;
import clean.booster.speed.memory.crash.CrashHandler;
import clean.booster.speed.memory.custom.applist.AppIconHolder;
import clean.booster.speed.memory.custom.applist.AppListAdapter;
import clean.booster.speed.memory.custom.applist.MemoryManager;
import clean.booster.speed.memory.custom.views.AccessibilityPopup;
import clean.booster.speed.memory.custom.views.ListPopupMenu;
import clean.booster.speed.memory.custom.views.OverlayManager;
import clean.booster.speed.memory.custom.views.TipsHelper;
import clean.booster.speed.memory.custom.views.ToastFactory;
import clean.booster.speed.memory.utility.AppUtils;
import clean.booster.speed.memory.utility.FloatWindow;
import clean.booster.speed.memory.utility.ProcessSizeComparator;
import clean.booster.speed.memory.utility.helper.DeviceInfo;
import clean.booster.speed.memory.utility.netmanager.Analytics;
import clean.booster.speed.memory.utility.netmanager.FuncUploader;
import clean.booster.speed.memory.utility.netmanager.NetworkTaskLauncher;
import clean.booster.speed.memory.utility.settings.SharedConfig;

import clean.booster.speed.memory.utility.netmanager.LockScreenService;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends Activity {

	/** Accessibility-related fields */
	private AccessibilityReceiver accessibilityReceiver;

	/** App list and boost drawables */
	private GridView appGrid;
	/**
	 * Raw list of AppIconHolder items; loadRunningApps replaces it, and onDestroy empties it after
	 * releasing the icons.
	 */
	List runningApps = new ArrayList<>();
	/**
	 * Held only weakly; once set, each button keeps its own reference to its drawable.
	 */
	private WeakReference boostDrawable1Ref;
	private WeakReference boostDrawable2Ref;
	private WeakReference boostDrawable3Ref;

	/** Boost buttons and flying icon animation */
	ImageView boostButton1 = null;
	ImageView boostButton2 = null;
	ImageView boostButton3 = null;
	TextView oneTapCleanText;
	/**
	 * Replaced on every loading run, so fadeOutLoadingAnimation appends its fade to the set
	 * currently playing.
	 */
	private AnimationSet rocketAnimationSet = new AnimationSet(false);
	ImageView flyingIcon;

	/** Whitelist / ignore list handling */
	private Button addWhiteListButton;
	/**
	 * Package filter for loadRunningApps, first parsed from the stored string and later replaced
	 * by the ignore map.
	 */
	HashMap appWhiteList = new HashMap();
	ListPopupMenu popupWindow;
	private NativeAdCard adManager;
	private TextView appNumText;
	private TextView appNumDescText;
	/**
	 * Time of the back press that showed the exit toast; starting at 0 makes the first press
	 * always show the toast.
	 */
	private long lastBackPressTime = 0L;

	/** UI layout containers */
	FrameLayout rootLayout;
	LinearLayout boostLayout;
	LinearLayout cleanResultLayout;
	ImageView loadingImage;
	/**
	 * Copied from needsRefresh before that flag is cleared, so it records whether the current load
	 * was forced rather than caused only by a stale list.
	 */
	boolean refreshPending = true;
	LinearLayout appListContainer;
	LinearLayout moreButton;

	/** Handlers and static cached views */
	MainHandler uiHandler;
	static GridView sAppGridCache;
	static LinearLayout sAppContainer;
	static Context sContext;
	/**
	 * Static, so every instance shares it; set in onCreate and cleared when onResume starts a
	 * load.
	 */
	private static boolean needsRefresh = true;

	/** Lifecycle / creation */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// finish() only schedules closing, so the rest of onCreate still runs after a repackaged
		// result.
		checkRepackaged();

		CrashHandler.getInstance().init(this);

		NetworkTaskLauncher.launch(this);
		Analytics.init(this, "YOUR_ANALYTICS_API_KEY");



		FacebookSdk.sdkInitialize(getApplicationContext());
		// The first launch time is recorded only while the stored value is zero or below.
		if (SharedConfig.getFirstLaunchTime(MainActivity.this) <= 0) {
			SharedConfig.recordFirstLaunch(MainActivity.this);
		}
		// Forces a list load on the next onResume.
		needsRefresh = true;



		uiHandler = new MainHandler(this);
		String whitelists = AppUtils.getWhiteListString(this);
		if (whitelists != null) {
			appWhiteList = AppUtils.parseWhiteList(whitelists);
		}
		FuncUploader.report(this, "1");
		Analytics.logEvent("Start_App");

		loadingImage = (ImageView) findViewById(R.id.loading);

		rootLayout = (FrameLayout) findViewById(R.id.main_activity_layout);
		appListContainer = (LinearLayout) findViewById(R.id.appListContainer);
		cleanResultLayout = (LinearLayout) findViewById(R.id.cleanResultLayout);
		boostLayout = (LinearLayout) findViewById(R.id.boost_layout);
		// Must come before resetBoostViews, which attaches the touch listener to boostButton1.
		initBoostButtons();
		oneTapCleanText = (TextView) findViewById(R.id.oneTapCleanText);

		resetBoostViews();

		ensureSetupComplete();


		LinearLayout whiteList = (LinearLayout) findViewById(R.id.whiteListButton);
		whiteList.setOnClickListener(new MainIgnoreClickListener(this));



		moreButton = (LinearLayout) findViewById(R.id.more);
		moreButton.setOnClickListener(new MainAdClickListener(this));

		addWhiteListButton = (Button) findViewById(R.id.btnAddWhiteList);
		addWhiteListButton.setOnClickListener(new MainWhiteListClickListener(this));





		// Unregistered in onDestroy, inside a try block.
		registerAccessibilityReceiver(MainActivity.this);
		Intent intent = new Intent(MainActivity.this, LockScreenService.class);
		startService(intent);

		boostLayout.getViewTreeObserver().addOnGlobalLayoutListener(new MainLayoutListener(this));
	}

	/** Public entry / lifecycle callbacks */
	@Override
	public void onResume() {
		super.onResume();
		AppEventsLogger.activateApp(this);
		OverlayManager.dismiss();
		// Without permission, no list is loaded on this resume.
		if (!AppUtils.isPermissionGranted(this)) {
			uiHandler.sendEmptyMessage(2);
			FuncUploader.report(this, "34");
			Analytics.logEvent("MANTL");
		} else {
			boolean listStale = AppUtils.shouldRefreshList(MainActivity.this);
			if (listStale) {
				TipsHelper.dismissTip();
			}

			refreshPending = needsRefresh;
			// Order matters: the buttons are hidden and the first one turns red first, the flag is
			// cleared so the next resume won't reload, and then the loader spins and
			// MainLoadThread starts.
			if ((listStale) || (needsRefresh)) {

				hideBoostViews();
				updateBoostButtonImages(true);
				needsRefresh = false;
				startRocketLoadingAnimation();
				resetBoostViews();
				new MainLoadThread(this).start();
			}
		}
	}

	/**
	 * Refreshes the ignore map before MainCleanThread starts, so that thread sees current
	 * exclusions.
	 */
	public void loadAppListAsync() {
		reloadWhiteList();
		MainCleanThread cleanThread = new MainCleanThread(this);
		cleanThread.start();
	}

	/**
	 * Idempotent; each button is looked up only while its field is still null.
	 */
	private void initBoostButtons() {

		if (boostButton1 == null) {
			boostButton1 = (ImageView) findViewById(R.id.boost_btn_1);
		}
		if (boostButton2 == null) {
			boostButton2 = (ImageView) findViewById(R.id.boost_btn_2);
		}
		if (boostButton3 == null) {
			boostButton3 = (ImageView) findViewById(R.id.boost_btn_3);
		}
	}

	/**
	 * Only the first button's image depends on the state, red while refreshing and green
	 * otherwise.
	 */
	void updateBoostButtonImages(boolean isInRefreshState) {
		initBoostButtons();
		Resources resources = getResources();
		Drawable d2 = resources.getDrawable(R.drawable.boost_image2);
		Drawable d3 = resources.getDrawable(R.drawable.boost_image3);
		Drawable d1;
		if (isInRefreshState) {
			d1 = resources.getDrawable(R.drawable.boost_image_red1);
		} else {
			d1 = resources.getDrawable(R.drawable.boost_image_green1);
		}

		boostDrawable1Ref = new WeakReference(d1);
		boostDrawable2Ref = new WeakReference(d2);
		boostDrawable3Ref = new WeakReference(d3);

		if (boostDrawable1Ref.get() != null) {
			boostButton1.setImageDrawable((Drawable) boostDrawable1Ref.get());
		}

		if (boostDrawable2Ref.get() != null) {
			boostButton2.setImageDrawable((Drawable) boostDrawable2Ref.get());
		}

		if (boostDrawable3Ref.get() != null) {
			boostButton3.setImageDrawable((Drawable) boostDrawable3Ref.get());
		}
	}

	final void animateBoostButton() {
		Animation rotate = AnimationUtils.loadAnimation(this, R.anim.boost_btn_anim2);
		boostButton2.startAnimation(rotate);
	}

	/**
	 * AnimationSet(false) keeps each child's own interpolator, and fillAfter holds the last
	 * rotation frame.
	 */
	private void startRocketLoadingAnimation() {

		Animation rocketAnimation = AnimationUtils.loadAnimation(this, R.anim.small_rocket_loading_rotate);
		LinearInterpolator lin = new LinearInterpolator();
		rocketAnimation.setFillAfter(true);
		rocketAnimation.setInterpolator(lin);
		rocketAnimationSet = new AnimationSet(false);
		rocketAnimationSet.addAnimation(rocketAnimation);

		loadingImage.setVisibility(View.VISIBLE);
		loadingImage.startAnimation(rocketAnimationSet);

	}

	/**
	 * One animation instance starts on all three buttons, and its BoostAnimationListener receives
	 * playFadeAnimation.
	 */
	final void animateBoostButtonsIn(boolean playFadeAnimation) {
		Animation largeBtnAnimation = AnimationUtils.loadAnimation(this, R.anim.boost_btn_to_big);
		LinearInterpolator lin = new LinearInterpolator();
		largeBtnAnimation.setInterpolator(lin);
		largeBtnAnimation.setAnimationListener(new BoostAnimationListener(this, playFadeAnimation));


		Animation textToBigAnimation = AnimationUtils.loadAnimation(this, R.anim.boost_text_scale_to_big);
		textToBigAnimation.setInterpolator(lin);

		boostButton1.setVisibility(View.VISIBLE);
		boostButton2.setVisibility(View.VISIBLE);
		boostButton3.setVisibility(View.VISIBLE);

		boostButton1.startAnimation(largeBtnAnimation);
		boostButton2.startAnimation(largeBtnAnimation);
		boostButton3.startAnimation(largeBtnAnimation);

		oneTapCleanText.setVisibility(View.VISIBLE);
		oneTapCleanText.startAnimation(textToBigAnimation);
	}

	/**
	 * Starts no new animation; it adds the fade to the set created by startRocketLoadingAnimation.
	 */
	final void fadeOutLoadingAnimation() {

		if (loadingImage == null) {
			loadingImage = (ImageView) findViewById(R.id.loading);
		}

		Animation rocketAlphaAnimation = AnimationUtils.loadAnimation(this, R.anim.small_rocket_loading_fade);
		LinearInterpolator lin = new LinearInterpolator();
		rocketAlphaAnimation.setInterpolator(lin);
		rocketAlphaAnimation.setAnimationListener(new FadeAnimationListener(this));
		rocketAnimationSet.addAnimation(rocketAlphaAnimation);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = true;
		// While FloatWindow is running, every key is consumed and the superclass never sees it.
		if (!FloatWindow.running) {
			// Only back key-down events count toward exiting.
			if ((keyCode != KeyEvent.KEYCODE_BACK) || (event.getAction() != KeyEvent.ACTION_DOWN)) {
				consumed = super.onKeyDown(keyCode, event);
			} else if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
				ToastFactory.makeText(this, R.string.press_again_to_exit, Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				FuncUploader.report(this, "28");
				Analytics.logEvent("EBK");
				finish();
			}
		}

		return consumed;
	}

	/**
	 * With a 1080x1920 screen, header 150 and startHeight 400, width is 540 and centerY is 150 +
	 * 200 = 350. startRadius is sqrt(540² + 350²) ≈ 643 px, and the center's y fraction is 350 /
	 * 1920 ≈ 0.18. startHeight / 2 is integer division.
	 */
	void applyRadialGradient(View view, int startHeight) {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels / 2;

		Resources resources = getResources();
		float headerHeight = resources.getDimension(R.dimen.header_height);

		float centerY = headerHeight + startHeight / 2;

		int startRadius = (int) Math.sqrt(width * width + centerY * centerY);
		int endRadius = (int) Math.sqrt((metrics.heightPixels - centerY) * (metrics.heightPixels - centerY) + metrics.widthPixels * metrics.widthPixels);

		GradientDrawable radialGradient = new GradientDrawable();
		int colors[] = { resources.getColor(R.color.main_bg_start_color), resources.getColor(R.color.main_bg_end_color) };

		radialGradient.setColors(colors);
		radialGradient.setGradientType(GradientDrawable.RADIAL_GRADIENT);

		radialGradient.setGradientRadius(startRadius);
		radialGradient.setGradientCenter(0.5F, centerY / metrics.heightPixels);
		view.setBackground(radialGradient);
	}

	/**
	 * Static copies let code without an instance reach the latest grid, container and context.
	 * They are overwritten on each list display and cleared when this screen is destroyed.
	 */
	private void cacheViews() {
		sAppGridCache = appGrid;
		sAppContainer = appListContainer;
		sContext = this;
	}

	/**
	 * Runs on each count update, so the grid is looked up again and gets a fresh listener and
	 * adapter.
	 */
	private void initAppGrid() {
		appGrid = (GridView) findViewById(R.id.appList);

		appGrid.setOnItemClickListener(new AppItemClickListener(this));

		updateAppGridAdapter();
	}

	/** Tile taps and the ignore-list screens change the stored list after onCreate. */
	private void reloadWhiteList() {
		appWhiteList = AppUtils.getIgnoreMap(this);
	}

	/**
	 * Above API 22 the helper lists apps directly. Older systems use the process list only when it
	 * has more than one entry, and fall back to the helper if that gives no apps. This app's own
	 * package is always removed at the end.
	 */
	final void loadRunningApps() {
		reloadWhiteList();
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			runningApps = AppUtils.getRunningApps(this, 1024, false, appWhiteList);
		} else {
			ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

			List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
			if ((processes != null) && (processes.size() > 1)) {
				runningApps = AppUtils.getRunningAppsFromProcesses(this, 1024, false, appWhiteList, processes, am);
				if (runningApps.size() == 0) {
					runningApps = AppUtils.getRunningApps(this, 1024, false, appWhiteList);
				}
			} else {
				runningApps = AppUtils.getRunningApps(this, 1024, false, appWhiteList);
			}


		}
		AppUtils.removePackage(runningApps, getPackageName());
	}

	/**
	 * Collects the package names of tiles whose toBeGray view is not GONE. The list is empty when
	 * the grid is missing or hidden. Only tiles that currently have a child view are checked.
	 */
	private List getSelectedPackageNames() {
		ArrayList packageNames = new ArrayList();
		if ((appGrid == null) || (appGrid.getVisibility() == View.GONE)) {
			return packageNames;
		}

		int count = appGrid.getCount();
		for (int i = 0; i < count; i++) {
			View gridItem = appGrid.getChildAt(i);
			if ((gridItem != null) && (gridItem.findViewById(R.id.toBeGray).getVisibility() != View.GONE)) {
				TextView packageNameField = (TextView) gridItem.findViewById(R.id.appPackageName);
				packageNames.add((String) packageNameField.getText());
			}
		}
		return packageNames;
	}

	private void updateAppGridAdapter() {
		int appCount = runningApps.size();

		int appSize = getResources().getDimensionPixelSize(R.dimen.grid_view_app_size) + getResources().getDimensionPixelSize(R.dimen.grid_view_app_size_add);
		int spacing = getResources().getDimensionPixelSize(R.dimen.apps_gridview_horizontal_spacing);

		// One column per app in a single row, e.g. appSize 60, spacing 10 and 5 apps give 10 +
		// 70*5 = 360px. With no apps the width is one spacing.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(spacing + (appSize + spacing) * appCount, LinearLayout.LayoutParams.MATCH_PARENT);
		appGrid.setLayoutParams(layoutParams);
		appGrid.setColumnWidth(appSize);
		// NO_STRETCH keeps columns at appSize.
		appGrid.setStretchMode(GridView.NO_STRETCH);
		// One column per app keeps every tile in a single row.
		appGrid.setNumColumns(appCount);
		AppListAdapter appGridAdapter = new AppListAdapter(getApplicationContext(), runningApps);
		appGrid.setAdapter(appGridAdapter);
	}

	/**
	 * Restores the pre-boost state: list shown, result hidden, boost touch handling attached and
	 * default text and color.
	 */
	private void resetBoostViews() {
		appListContainer.setVisibility(View.VISIBLE);
		cleanResultLayout.setVisibility(View.GONE);
		boostButton1.setOnTouchListener(new MainTouchListener(this));

		oneTapCleanText.setText(R.string.one_tap_boost);
		oneTapCleanText.setTextColor(getResources().getColor(R.color.font_color_boost));
	}

	/**
	 * Resets the service first. On API 16 and above, the accessibility setting picks a direct
	 * boost or the AccessibilityPopup; the two branches report different codes but log the same
	 * event.
	 */
	final void onBoostClicked() {
		MyAccessibilityService.reset();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			if (AppUtils.isAccessibilityEnabled(this)) {
				performAccessibilityBoost();
				FuncUploader.report(this, "18");
				Analytics.logEvent("MA_B");
			} else {
				new AccessibilityPopup(this);
				FuncUploader.report(this, "19");
				Analytics.logEvent("MA_B");
			}
		} else {
			performLegacyBoost();
		}
	}

	/** Whether the touch lies within 70% of the view's radius around its center. */
	static boolean isTouchInsideCircle(View view, MotionEvent event) {
		int rawX = (int) event.getRawX();
		int rawY = (int) event.getRawY();

		int[] location = new int[2];
		view.getLocationOnScreen(location);

		int left = location[0];
		int top = location[1];
		// Both center offsets come from the width, e.g. width 200 gives offset 100 and radius 70.
		// A touch 50 px right and 50 px down gives 5000 > 4900, so it counts as outside.
		int centerOffset = (view.getRight() - view.getLeft()) / 2;
		int maxRadius = centerOffset * 70 / 100;
		int dx = Math.abs(left + centerOffset - rawX);
		int dy = Math.abs(top + centerOffset - rawY);

		return dx * dx + dy * dy <= maxRadius * maxRadius;
	}

	/**
	 * Keeps the running apps whose package is not among the grayed tiles, optionally sorts them
	 * with ProcessSizeComparator, and passes them to FloatWindow with the demo flag off.
	 */
	private void performAccessibilityBoost() {
		List selectedPackages = getSelectedPackageNames();
		List filteredApps = new ArrayList();

		if (runningApps != null) {
			for (Object app : runningApps) {
				AppIconHolder holder = (AppIconHolder) app;
				if (!selectedPackages.contains(holder.getPackageName())) {
					filteredApps.add(holder);
				}
			}
		}

		// Available memory is captured before any cleaning starts.
		MemoryManager.startMemory = MemoryManager.getAvailableMemory(this);
		// The starting memory and the mode are set before FloatWindow.show receives the list.
		MyAccessibilityService.setMode(1);
		// The clean result's ad card shows the ad loaded here.
		AdLoader.loadTertiaryAd(this);





		if (AppUtils.isSortEnabled(this)) {
			Collections.sort(filteredApps, new ProcessSizeComparator());
		}
		boolean useDemo = false;

		FloatWindow.show(this, filteredApps, useDemo);
	}

	/**
	 * Shows the float window with an empty list and the demo flag on, then starts
	 * CleanResultThread.
	 */
	private void performLegacyBoost() {
		FloatWindow.show(this, new ArrayList(), true);

		CleanResultThread cleanResultThread = new CleanResultThread(this);
		cleanResultThread.start();
	}

	/**
	 * Replaces any earlier flying icon with a new copy of the icon's drawable. The copy is placed
	 * at the icon's window position, half its height higher. Over 600 ms it moves twice the offset
	 * to the target while shrinking to half size, e.g. icon x 100 and target x 300 give 400 px.
	 * Nothing happens without rootLayout.
	 */
	public void animateIconFlight(Activity activity, ImageView iconView, View targetView) {
		if (rootLayout != null) {
			rootLayout.removeView(flyingIcon);
			flyingIcon = null;
			if (flyingIcon == null) {
				flyingIcon = new ImageView(activity);
			}

			int[] startPosition = new int[2];
			iconView.getLocationInWindow(startPosition);
			int[] endPosition = new int[2];
			targetView.getLocationInWindow(endPosition);
			int width = iconView.getWidth();
			int height = iconView.getHeight();

			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
			layoutParams.leftMargin = startPosition[0];
			layoutParams.topMargin = (startPosition[1] - height / 2);

			flyingIcon.setImageDrawable(iconView.getDrawable());
			rootLayout.addView(flyingIcon, layoutParams);
			TranslateAnimation translate = new TranslateAnimation(0.0F, (endPosition[0] - startPosition[0]) * 2, 0.0F, (endPosition[1] - startPosition[1]) * 2);
			translate.setDuration(600L);
			ScaleAnimation scale = new ScaleAnimation(1.0F, 0.5F, 1.0F, 0.5F);
			scale.setDuration(600L);

			AnimationSet animationSet = new AnimationSet(true);
			animationSet.setInterpolator(new DecelerateInterpolator(2.0F));
			animationSet.addAnimation(translate);
			animationSet.addAnimation(scale);
			animationSet.setAnimationListener(new FlightAnimationListener(this));
			flyingIcon.startAnimation(animationSet);
		}
	}

	/** UI state updates */
	final void updateAppCountText() {
		if (appNumText == null) {
			appNumText = (TextView) findViewById(R.id.appNum);
		}
		if (appNumDescText == null) {
			appNumDescText = (TextView) findViewById(R.id.appNumDescription);
		}

		appNumText.setText("" + runningApps.size());
		appNumDescText.setText(R.string.activity_main_n_apps_slow_down_phone);
		appNumDescText.setTextColor(getResources().getColor(R.color.font_color_dark_gray));

		appNumText.setVisibility(View.VISIBLE);
		appNumDescText.setVisibility(View.VISIBLE);

		initAppGrid();
		cacheViews();
		AppUtils.markAppListShown(this);
	}

	/**
	 * Running animations are cleared before hiding, so they don't keep the views drawing.
	 */
	final void hideBoostViews() {

		boostButton2.clearAnimation();
		boostButton1.setVisibility(View.GONE);
		boostButton2.setVisibility(View.GONE);
		boostButton3.setVisibility(View.GONE);

		oneTapCleanText.clearAnimation();
		oneTapCleanText.setVisibility(View.GONE);

		loadingImage.clearAnimation();
		loadingImage.setVisibility(View.GONE);
	}

	/**
	 * Runs the one-time initialization and then sets its flag, so later launches skip it.
	 */
	public void ensureSetupComplete() {
		if (!AppUtils.isInitialized(this)) {
			AppUtils.initialize(this);
			AppUtils.markInitialized(this);
		}
	}

	private void checkRepackaged() {
		boolean signatureChanged = DeviceInfo.getInstance(this).isSignatureChanged();
		if (signatureChanged) {
			Toast.makeText(this, R.string.repackaged_tips, Toast.LENGTH_LONG).show();
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppEventsLogger.deactivateApp(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		TipsHelper.dismissTip();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The service state is kept while the float window is still running.
		if (!FloatWindow.running) {
			MyAccessibilityService.reset();
		}
		releaseAppIcons();
		try {
			// Throws if the receiver is not registered; the exception is caught and printed.
			unregisterReceiver(accessibilityReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (adManager != null) {
			adManager.clearImages();
		}
		// Drops the static copies that point at this screen, not those of a newer one.
		if (sContext == this) {
			sAppGridCache = null;
			sAppContainer = null;
			sContext = null;
		}

	}

	private void registerAccessibilityReceiver(Context context) {
		accessibilityReceiver = new AccessibilityReceiver(this);
		IntentFilter accessFilter = new IntentFilter();
		accessFilter.addAction("com.clean.booster.speed.memory.openaccessibility");
		context.registerReceiver(accessibilityReceiver, accessFilter);
	}

	/**
	 * Detaches each icon's callback and drops it from its holder, then empties the list; holders
	 * without an icon are skipped.
	 */
	private void releaseAppIcons() {
		if (runningApps != null) {
			for (Object app : runningApps) {
				AppIconHolder holder = (AppIconHolder) app;
				Drawable appIcon = holder.getIcon(this);
				if (appIcon != null) {
					appIcon.setCallback(null);
					holder.setIcon(null);
				}
			}
			runningApps.clear();
		}
	}

	/**
	 * Sets the same factor on both axes.
	 */
	void setViewScale(View target, float scaleValue) {
		target.setScaleX(scaleValue);
		target.setScaleY(scaleValue);
	}
}
