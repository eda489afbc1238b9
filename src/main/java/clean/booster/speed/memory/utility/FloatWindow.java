/*
 * Owns the full-screen overlay that animates a boost. show inflates the layout, adds it to the
 * WindowManager, paints the radial background, and starts either the circle fade-in or the
 * finished state. From there, GearAnimationListener starts the gears and the first icon, and
 * showNextApp force-stops or animates each app. FloatAnimationListener and AppKilledReceiver step
 * through the list, and showFinishedState or onBoostFinished lead to dismiss. Views, counters and
 * flags are static fields shared with these helper classes. The two receivers are registered at
 * the end of show and unregistered in dismiss.
 */
package clean.booster.speed.memory.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import clean.booster.speed.memory.boost.cleaner.cooler.security.MainActivity;
import clean.booster.speed.memory.boost.cleaner.cooler.security.MyAccessibilityService;
import clean.booster.speed.memory.boost.cleaner.cooler.security.R;
import clean.booster.speed.memory.custom.applist.AppIconHolder;
import clean.booster.speed.memory.custom.views.ToastFactory;
import clean.booster.speed.memory.utility.helper.DeviceInfo;
import clean.booster.speed.memory.utility.netmanager.Analytics;
import clean.booster.speed.memory.utility.netmanager.FuncUploader;

import java.util.ArrayList;
import java.util.List;

/**
 * All state is static, so only one boosting overlay exists at a time. While running is true, show
 * does nothing; dismiss clears running again.
 */
public class FloatWindow {

    private final static String TAG = FloatWindow.class.getName();

    private static View floatView = null;
    private static WindowManager windowManager = null;

    /**
     * the resolved usable application context
     */
    static Context appContext = null;

    /**
     * The Context given to show; onBoostFinished and FloatAnimationListener cast it to Activity to
     * call finishActivity.
     */
    static Context context = null;

    /**
     * Index into apps of the app now handled; FloatAnimationListener advances it when an icon
     * animation ends.
     */
    static int currentIndex = 0;
    /**
     * Raw list of AppIconHolder items, cast where read; reset replaces it with a new list.
     */
    static List apps = new ArrayList();
    /**
     * Indexes AppKilledReceiver has already acted on.
     */
    static List shownIndexes = new ArrayList();
    static TextView statusText = null;
    static TextView percentageText = null;
    static ImageView twinkle = null;
    private static FrameLayout circleBg = null;
    static ImageView iconView = null;
    static ImageView appIcon = null;

    /**
     * One instance reused by every show; type is set again at each show, since a fallback may
     * leave TYPE_TOAST in it.
     */
    private static final WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();

    public static Boolean running = false;
    /**
     * Set by onBoostFinished so it acts once and showNextApp stops killing or animating; show
     * clears it.
     */
    static Boolean finishing = false;

    /**
     * totalCount is apps.size() at show, progress the shown percentage, and progressStep the
     * amount each ProgressThread tick adds.
     */
    static int totalCount = 0;
    static float progress = 0.0f;
    static float progressStep = 1.0f;

    /**
     * Icon slide offsets, set by GearAnimationListener from the icon and gear positions before the
     * first icon animates.
     */
    static int slideX, slideY;
    /**
     * Placement for each new icon view, copied from appIcon's window location and size.
     */
    static RelativeLayout.LayoutParams iconLayoutParams;
    static ImageView bigGear;
    static ImageView smallGear;
    private static RelativeLayout mainLayout = null;
    private static FrameLayout floatWindow;

    /**
     * Both handlers are bound to the Looper of the thread that first loads this class.
     */
    static Handler percentHandler = new PercentageHandler();
    static Handler finishHandler = new FinishHandler();

    private static AppKilledReceiver appKilledReceiver;
    private static CloseDialogReceiver closeDialogReceiver;

    /**
     * Half the percentage text size in pixels, used by PercentageHandler for the decimal digits.
     */
    static int textSize;

    public static void show(final Context context, final List appList, boolean isFinished) {

        // A second call during a boost adds no apps and no views.
        if(running)
            return;

        progress = 0.0f;
        // reset releases icons of the previous list before apps is refilled below.
        reset();

        running = true;
        finishing = false;
        apps.addAll(appList);
        currentIndex = 0;

        // An empty list shows a toast and clears running without touching the window.
        if (apps == null || apps.size() == 0) {

            ToastFactory.makeText(
                    context,
                    R.string.no_app_to_boost_text,
                    Toast.LENGTH_SHORT)
                    .show();

            running = false;
            return;
        }
        // The right shift by one halves the dimension, e.g. 48 px becomes 24 px.
        textSize = (int) context.getResources().getDimension(R.dimen.boosting_percentage_text_size) >> 1;

        FuncUploader.report(context, "33");
        Analytics.logEvent("PWAC");

        totalCount = apps.size();

        FloatWindow.context = context;

        // The window manager and both receivers use the application context, while inflation uses
        // the caller's context.
        appContext = context.getApplicationContext();

        windowManager = (WindowManager) appContext
                .getSystemService(Context.WINDOW_SERVICE);

        floatView = LayoutInflater.from(context).inflate(
                R.layout.float_window, null);

        LinearLayout popup = (LinearLayout) floatView.findViewById(R.id.closePopup);

        circleBg = (FrameLayout) floatView
                .findViewById(R.id.boost_circle_bg);
        bigGear = (ImageView) floatView.findViewById(R.id.boost_big_gear);
        smallGear = (ImageView) floatView
                .findViewById(R.id.boost_small_gear);

        twinkle = (ImageView) floatView.findViewById(R.id.boost_twinkle);

        floatWindow = (FrameLayout) floatView
                .findViewById(R.id.float_window);

        mainLayout = (RelativeLayout) floatView
                .findViewById(R.id.main_layout);

        appIcon = (ImageView) floatView.findViewById(R.id.appIcon);

        percentageText = (TextView) floatView
                .findViewById(R.id.boost_percentage);
        statusText = (TextView) floatView.findViewById(R.id.boostingText);
        statusText.setVisibility(View.VISIBLE);
        popup.setOnClickListener(new CancelClickListener(context));

        // Two vendors get TYPE_TOAST from the start. All others try TYPE_SYSTEM_ALERT first.
        String vendor = DeviceInfo.getInstance(appContext).getVendor().toLowerCase();

        if("meizu".equals(vendor) || "xiaomi".equals(vendor)) {
            windowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }else {
            windowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        // The overlay never takes focus, and with NOT_TOUCH_MODAL, touches outside its bounds go
        // to windows behind it.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        windowParams.format = PixelFormat.TRANSPARENT;
        windowParams.width = WindowManager.LayoutParams.FILL_PARENT;
        windowParams.height = WindowManager.LayoutParams.FILL_PARENT;

        floatView.setFocusableInTouchMode(true);

        windowParams.gravity = Gravity.CENTER;
        windowParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        // A BadTokenException or SecurityException retries once with TYPE_TOAST. A second failure is
        // reported rather than thrown, and clears running without showing the overlay.
        try {
            windowManager.addView(floatView, windowParams);
        } catch (WindowManager.BadTokenException | SecurityException e) {
            try {
                windowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                windowManager.addView(floatView, windowParams);
            }catch (WindowManager.BadTokenException | SecurityException e2) {
                ErrorReporter.report(context, e2, "P_faFW_S", "E_SABT");
                running = false;
                return;
            }
        }

        setCircleBackground(mainLayout, circleBg);

        // isFinished skips the app animation and goes straight to the finished fade-out.
        if(!isFinished)
            fadeInCircle(context);
        else
            showCleanFinished(context);

        // Receivers are registered only after the window was added, so a failed addView returns
        // without any; dismiss unregisters both.
        registerAppKilledReceiver(appContext);
        registerCloseReceiver(appContext);

    }

    /**
     * Clears per-boost state: icon references are dropped, apps and shownIndexes become new lists,
     * and currentIndex returns to 0. Both show and dismiss call it.
     */
    private static void reset() {

        recycleIcons();

        apps = new ArrayList();
        shownIndexes.clear();
        shownIndexes = new ArrayList();
        currentIndex = 0;

        // Requests a collection and a finalizer run after the icons were released; the VM may
        // ignore the request.
        System.gc();
        System.runFinalization();
    }

    private static void recycleIcons() {

        if(apps != null) {

            // Elements must be AppIconHolder or the cast throws; each icon's callback is cleared
            // and the holder's reference dropped.
            for(AppIconHolder holder : (List<AppIconHolder>)apps) {
                Drawable icon = holder.getIcon(context);
                if(icon != null) {
                    icon.setCallback(null);
                    holder.setIcon(null);
                }
            }
            apps.clear();
        }

    }

    /**
     * Tears down the overlay. State is reset first. The view and both receivers are removed only
     * while running with an inflated view, and failures are reported instead of thrown. running is
     * cleared last.
     */
    public static void dismiss() {

        reset();

        if(running && floatView != null) {

            try {
                windowManager.removeView(floatView);
            }catch (Exception e) {
                ErrorReporter.report(context, e, "P_dfFW_R", "E_FDRV");
            }

            try {
                appContext.unregisterReceiver(appKilledReceiver);
                appContext.unregisterReceiver(closeDialogReceiver);
            }catch (Exception e) {
                ErrorReporter.report(context, e, "P_dfFW_R", "E_DFUR");
            }

        }

        MyAccessibilityService.resetStep();

        running = false;
    }

    /**
     * Puts a new ImageView with the current app's icon at iconLayoutParams, replacing the previous
     * one. An app already stopped animates at once. Otherwise it is force-stopped here, and
     * animateIconToCircle is left to AppKilledReceiver.
     */
    static void showNextApp(Context context) {

        if(currentIndex < apps.size()) {
            final AppIconHolder holder = (AppIconHolder) apps.get(currentIndex);

            if (iconView != null)
                removeIconView(iconView);

            iconView = new ImageView(context);

            Drawable icon = holder.getIcon(FloatWindow.context);

            iconView.setImageDrawable(icon);

            mainLayout.addView(iconView, iconLayoutParams);

            // After finishing is set, the icon is still placed but no app is killed or animated.
            if (!finishing) {
                if (holder.isStopped())
                    animateIconToCircle(context);
                else {
                    AppUtils.forceStopApp(context, holder.getPackageName());
                }
            }

        }
    }

    /**
     * Runs once per boost, guarded by finishing. It stops the current icon animation and finishes
     * any activity started with request code 99. It may bring MainActivity forward, then dismisses
     * on DismissThread.
     */
    static void onBoostFinished(Context context, Boolean isDelayFinished) {

        if(!finishing) {

            finishing = true;

            if(iconView != null)
                iconView.clearAnimation();

            ((Activity)FloatWindow.context).finishActivity(99);

            // CancelClickListener passes false; CLEAR_TOP with SINGLE_TOP reuses an existing
            // MainActivity instead of stacking another.
            if(!isDelayFinished) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("trigger", "FloatWindowUtils");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
            }

            new DismissThread().start();
        }

    }



    /**
     * Listens for the app's own app-killed action; the instance is kept so dismiss can unregister
     * it.
     */
    private static void registerAppKilledReceiver(Context context) {
        appKilledReceiver = new AppKilledReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.clean.booster.speed.memory.appkilled");
        context.registerReceiver(appKilledReceiver, filter);
    }

    /**
     * ACTION_CLOSE_SYSTEM_DIALOGS goes to CloseDialogReceiver, kept for unregistering in dismiss.
     */
    private static void registerCloseReceiver(Context context) {
        closeDialogReceiver = new CloseDialogReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(closeDialogReceiver, filter);
    }


    /**
     * Reached through finishHandler once every app is handled. It runs the app's finish hook,
     * starts ReleaseThread off this thread, and fades out the circle.
     */
    static void showFinishedState() {

        AppUtils.handleBoostFinished(context);

        new ReleaseThread().start();

        showCleanFinished(context);
    }



    /**
     * Slides the current icon by slideX and slideY while shrinking it to half size over 500 ms.
     * The listener is on the translate part, and its end moves on to the next app. Without an icon
     * view, nothing animates.
     */
    static void animateIconToCircle(final Context context) {

        TranslateAnimation positionAnimation = new TranslateAnimation(Animation.ABSOLUTE,
                0, Animation.ABSOLUTE,
                slideX, Animation.ABSOLUTE,
                0, Animation.ABSOLUTE,
                slideY);
        positionAnimation.setDuration(500);
        positionAnimation.setZAdjustment(Animation.ZORDER_BOTTOM);
        ScaleAnimation zoom = new ScaleAnimation(1f, 0.5f, 1f, 0.5f);
        zoom.setDuration(500);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(positionAnimation);
        animationSet.addAnimation(zoom);

        positionAnimation.setAnimationListener(new FloatAnimationListener(context));

        if(iconView != null)
            iconView.startAnimation(animationSet);
    }



    static void removeIconView(ImageView view) {

        mainLayout.removeView(view);

        // help GC
        Drawable drawable = view.getDrawable();

        if(drawable != null) {
            view.setImageDrawable(null);
            drawable.setCallback(null);
        }

    }

    /**
     * 执行加速完成后的UI效果
     */
    private static void showCleanFinished(final Context context) {
        // Fades the circle out linearly over 1000 ms; FadeOutListener handles the end.
        statusText.setText(context.getString(R.string.popup_window_clean_finished_text));

        // Any fade-in still running on the circle is cleared before the fade-out starts.
        circleBg.clearAnimation();

        LinearInterpolator lin = new LinearInterpolator();
        Animation loadingAni = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        loadingAni.setInterpolator(lin);
        loadingAni.setDuration(1000);

        loadingAni.setAnimationListener(new FadeOutListener());

        if(circleBg != null)
            circleBg.startAnimation(loadingAni);
    }

    /**
     * Makes the circle visible and fades it in over 1200 ms; its end triggers
     * GearAnimationListener.
     */
    private static void fadeInCircle(Context context) {

        final Animation turboBgFadeInOut = AnimationUtils.loadAnimation(context, R.anim.turbo_background_fade_in);
        turboBgFadeInOut.setDuration(1200);
        turboBgFadeInOut.setAnimationListener(new GearAnimationListener(context));
        if(circleBg != null) {
            circleBg.setVisibility(View.VISIBLE);
            circleBg.startAnimation(turboBgFadeInOut);
        }

    }

    /**
     * The radius is the larger of two lengths. One is the distance from the centre (half width,
     * gearCenterY) to the top-left corner. The other is the hypotenuse of (height − gearCenterY)
     * and the full width. Example: for 1080×1920 with gearCenterY 600, the lengths are 807 and
     * 1705, so the radius is 1705 and the centre fraction is 0.3125.
     */
    private static void setCircleBackground(View mainLayout, View circleBg) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            int displayCenterX = displayMetrics.widthPixels / 2;
            Resources res = appContext.getResources();
            // Stacks icon size, icon top margin and circle top margin to get the circle's top,
            // then adds half the circle size.
            float gearDistanceTop = res.getDimension(R.dimen.app_icon_size) + res.getDimension(R.dimen.app_icon_margin_top) + res.getDimension(R.dimen.boost_circle_bg_margin_top);
            float gearCenterY = gearDistanceTop + res.getDimension(R.dimen.boost_circle_bg_size) / 2;
            int gradientRadius = (int) Math.sqrt(displayCenterX * displayCenterX + gearCenterY * gearCenterY);
            int gradientRadius2 = (int) Math.sqrt((displayMetrics.heightPixels - gearCenterY) * (displayMetrics.heightPixels - gearCenterY) + displayMetrics.widthPixels * displayMetrics.widthPixels);
            GradientDrawable gradient = new GradientDrawable();
            gradient.setColors(new int[]{res.getColor(R.color.main_bg_start_color), res.getColor(R.color.main_bg_end_color)});
            gradient.setGradientType(GradientDrawable.RADIAL_GRADIENT);
            gradient.setGradientRadius(gradientRadius > gradientRadius2 ? gradientRadius : gradientRadius2);
            gradient.setGradientCenter(0.5f, gearCenterY / displayMetrics.heightPixels);

            mainLayout.setBackground(gradient);
    }

}
