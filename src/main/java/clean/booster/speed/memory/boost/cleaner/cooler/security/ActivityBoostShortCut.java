/*
 * Runs a one-tap boost overlay placed over the view that launched it. onCreate reads the intent's
 * source bounds and centres the animation layout on them, less the status bar height. It then
 * prepares a 4-second rotation and binds CoreService, whose results arrive through the
 * CleanListener callbacks. Any key press or pause finishes the activity and sets dismissed, after
 * which onFinished ignores its size. onDestroy stops and unbinds the service when the bind
 * succeeded.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import clean.booster.speed.memory.crash.CrashHandler;
import clean.booster.speed.memory.toast.MessageToast;
import clean.booster.speed.memory.toast.ToastAnimation;
import clean.booster.speed.memory.toast.ToastIconPosition;
import clean.booster.speed.memory.toast.ToastType;
import clean.booster.speed.memory.toast.wrapper.ClickWrapper;
import clean.booster.speed.memory.toast.wrapper.DismissWrapper;
import clean.booster.speed.memory.utility.CleanListener;
import clean.booster.speed.memory.utility.CoreService;
import clean.booster.speed.memory.utility.ErrorReporter;
import clean.booster.speed.memory.utility.SystemBarTint;
import clean.booster.speed.memory.utility.netmanager.Analytics;
import clean.booster.speed.memory.utility.netmanager.FuncUploader;

import java.lang.reflect.Field;
import java.util.List;

public class ActivityBoostShortCut extends BaseActivity
        implements CleanListener {
    Animation rotateAnimation;
    ImageView cleanLightImage;
    /**
     * Set on key press or pause so that a late clean result is not stored after the screen is
     * gone.
     */
    boolean dismissed = false;
    MessageToast boostToast;
    BoostHandler layoutHandler = new BoostHandler(this);
    BoostHandler animHandler = new BoostHandler(this);
    CleanedMessageHandler cleanedHandler = new CleanedMessageHandler(this);
    CleanedNullHandler cleanedNullHandler = new CleanedNullHandler(this);
    /**
     * Starts at 1 and is replaced by the size passed to onFinished.
     */
    long cleanedSize = 1;
    RelativeLayout animLayout;
    RelativeLayout rootLayout;
    private Rect sourceBounds;
    boolean serviceBound = false;
    private ServiceConnection connection = new BoostServiceConnection(this);
    private ClickWrapper onClickWrapper = new ClickWrapper("onclickwrapper_one", new OpenSpeedBoosterListener(this));
    private DismissWrapper onDismissWrapper = new DismissWrapper("ondismisswrapper_one", new CloseClickListener(this));
    CoreService coreService;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_tap_boost);
        CrashHandler.getInstance().init(this);
        dismissed = false;

        Analytics.init(this, "ANALYTICS_API_KEY");

        FuncUploader.report(this, "8");

        Analytics.logEvent("ASC_LL");
        animLayout = (RelativeLayout) findViewById(R.id.layout_anim);
        rootLayout = (RelativeLayout) findViewById(R.id.mRelativeLayout);
        cleanLightImage = (ImageView) findViewById(R.id.clean_light_img);
        sourceBounds = getIntent().getSourceBounds();
        // Without source bounds there is nowhere to anchor the animation, so the activity closes
        // at once.
        if (sourceBounds == null) {
            finish();
            return;
        }

        if (sourceBounds != null) {
            // Stays 0 if the reflective lookup below throws, so the layout is then placed from the
            // raw bounds.
            int statusBarHeight = 0;
            try {
                // status bar height from the internal dimen resource
                Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
                Object dimens = dimenClass.newInstance();
                Field field;
                field = dimenClass.getField("status_bar_height");
                int resourceId = Integer.parseInt(field.get(dimens).toString());
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Measured with WRAP_CONTENT so its own size is known before layout. For example,
            // bounds left 100, width 80 and layout width 40 give leftMargin 100 + 40 - 20 = 120.
            animLayout.measure(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            int height = animLayout.getMeasuredHeight();
            int width = animLayout.getMeasuredWidth();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) animLayout.getLayoutParams();
            lp.leftMargin = sourceBounds.left + sourceBounds.width() / 2 - width / 2;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setTranslucentStatus(true);
                SystemBarTint systemBarTintManager = new SystemBarTint(this);

                systemBarTintManager.setTintEnabled(true);

                systemBarTintManager.setTintResource(R.color.transparent);
            }
            // Same centring vertically, less the status bar: top 300, height 80, layout height 40
            // and a 24-pixel bar give 300 + 40 - 20 - 24 = 296.
            lp.topMargin = sourceBounds.top + sourceBounds.height() / 2 - height / 2 - statusBarHeight;

            rootLayout.updateViewLayout(animLayout, lp);
        }
        rotateAnimation = AnimationUtils.loadAnimation(ActivityBoostShortCut.this, R.anim.clean_rotate_anim);
        rotateAnimation.setDuration(4000L);
        // AnimationEndListener receives this activity and acts when the 4000 ms rotation finishes.
        rotateAnimation.setAnimationListener(new AnimationEndListener(this));
        Intent service = new Intent(context, CoreService.class);
        // The return value records whether binding began, and onDestroy unbinds only in that case.
        serviceBound = bindService(service, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onCleanStart(Context context) {

    }

    @Override
    public void onFinished(Context context, long size) {
        if (dismissed) {
            return;
        }
        cleanedSize = size;
    }

    @Override
    public void onProgress(Context context, int progress, int total) {
    }

    @Override
    public void onResult(Context context, List list) {
    }

    @Override
    public void onStart(Context context) {
    }

    /**
     * The MessageToast stays up for 2750 ms and, on dismissal, calls onDismissWrapper, which wraps
     * a CloseClickListener for this activity.
     */
    void showBoostMessage(SpannableStringBuilder content) {
        boostToast = new MessageToast(this, ToastType.STANDARD);
        boostToast.setText(content);
        boostToast.setAnimation(ToastAnimation.FLYIN);
        boostToast.setDuration(2750);
        boostToast.setIcon(R.drawable.rocket, ToastIconPosition.LEFT);
        boostToast.setTextSize(16);
        boostToast.setOnDismissWrapper(onDismissWrapper);
        boostToast.show();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets or clears only the translucent status bit, leaving the other window flags as they
        // were.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key closes the screen; returning false leaves the event unconsumed.
        finish();
        dismissed = true;
        return false;
    }

    public void onPause() {
        // Leaving the foreground for any reason ends the boost screen.
        finish();
        dismissed = true;
        super.onPause();
    }

    public void onDestroy() {
        try {
            if (serviceBound) {
                // coreService is stopped only if something has set it, but the unbind still runs.
                // Any exception goes to ErrorReporter, so super.onDestroy is still reached.
                if (coreService != null) {
                    coreService.stopSelf();
                }
                unbindService(connection);

            }
        } catch (Exception e) {
            ErrorReporter.report(context,
                    e, "P_SC_R", "E_SDOD");
        }
        super.onDestroy();
    }
}
