/*
 * Full-screen charging view shown over the lock screen: a battery gauge whose fill width tracks
 * the level, a clock updated each minute, three charge-mode icons and a native banner ad. onCreate
 * reads dimensions, builds views through initViews, registers two broadcast receivers, draws the
 * starting state with updateBatteryLevel and starts the minute timer; onDestroy cancels the timer
 * and unregisters the receivers. Helper objects such as FastChargeHandler, the receivers and the
 * click listeners are built with a reference to this activity. Tapping a mode opens
 * ActivityChargeTips with charge_type 1, 2 or 3.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clean.booster.speed.memory.ads.nativead.NativeBannerHolder;
import clean.booster.speed.memory.battery.BatteryPopupMenu;
import clean.booster.speed.memory.battery.BatteryUtils;
import clean.booster.speed.memory.custom.views.ListPopupMenu;
import clean.booster.speed.memory.custom.views.SlidingLayout;
import clean.booster.speed.memory.utility.TimeFormatter;
import clean.booster.speed.memory.utility.helper.DeviceInfo;
import clean.booster.speed.memory.utility.netmanager.Analytics;
import clean.booster.speed.memory.utility.netmanager.FuncUploader;

import java.util.Date;
import java.util.Timer;

public class ActivityFastCharge extends Activity implements View.OnClickListener {
    int batteryMarginTopSmall;
    /**
     * currentLevel and previousLevel are static, so every instance shares them and they outlive
     * this one. onCreate shifts the old current value into previousLevel.
     */
    static int currentLevel;
    /**
     * True only between onResume and onPause of whichever instance last changed it.
     */
    public static boolean isForeground = false;
    static int previousLevel;
    private NativeBannerHolder adManager;
    private Timer timer;
    FastChargeHandler batteryHandler;
    private SlidingLayout slidingLayout;
    private TextView timeText;
    TextView dateText;
    private TextView batteryText;
    private ImageView batteryHeader;
    private ImageView chargingThunder;
    private ImageView chargingVolume;
    private ImageView fastChargeImg;
    private ImageView fullChargeImg;
    private ImageView trickleChargeImg;
    private ImageView chargeConnectImg12;
    private ImageView chargeConnectImg23;
    private TextView fastChargeTxt;
    private TextView fullChargeTxt;
    private TextView trickleChargeTxt;
    private LinearLayout lockerBattery;
    ImageView settingsButton;
    ListPopupMenu settingsMenu;
    LinearLayout adContainer;
    private BatteryLevelReceiver batteryReceiver;
    private PowerConnectionReceiver powerConnectReceiver;
    private int batteryImgWidth;
    /**
     * Pixel width of the gauge fill at 100%: the battery image width less the inner margin on both
     * sides.
     */
    private int chargingVolumeMaxWidth;
    private int batteryMarginTop;
    private int chargingVolumeMargin;
    // Set while the ad is loaded from initViews so the first onResume does not load it again
    private boolean skipAdLoad = false;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the window appear above the keyguard and asks the system to dismiss a keyguard that
        // is not secure.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setContentView(R.layout.activity_charger);
        Analytics.init(this, "YOUR_ANALYTICS_API_KEY");
        FuncUploader.report(this, "37");
        Analytics.logEvent("C_OO");
        this.batteryHandler = new FastChargeHandler(this);
        // Dimensions are read before initViews because getChargingVolumeMaxWidth, called there,
        // derives from batteryImgWidth and chargingVolumeMargin.
        this.batteryImgWidth = (int) getResources().getDimension(R.dimen.locker_battery_img_width);
        this.batteryMarginTop = (int) getResources().getDimension(R.dimen.battery_margin_top_big);
        this.batteryMarginTopSmall = (int) getResources().getDimension(R.dimen.battery_margin_top_small);
        this.chargingVolumeMargin = (int) getResources().getDimension(R.dimen.battery_charging_volume_margin);
        initViews();
        registerBatteryReceiver(this);
        registerPowerReceiver(this);
        // The first drawing uses the "powerConnect" extra (false when absent) rather than
        // BatteryUtils.isCharging, so a launch without the extra shows all modes off.
        boolean powerConnected = getIntent().getBooleanExtra("powerConnect", false);
        int level = BatteryUtils.getBatteryLevel(this);
        updateBatteryLevel(level, powerConnected);
        // previousLevel gets the value left by the last instance, or 0 on the first run in the
        // process.
        previousLevel = currentLevel;
        currentLevel = level;
        scheduleTimeUpdate();
    }

    public void onResume() {
        super.onResume();
        isForeground = true;
        // The ad is reloaded only when BatteryUtils reports the display time expired and this is
        // not the resume right after initViews, which has just loaded it. Clearing the flag lets
        // later resumes reload.
        if (BatteryUtils.isAdShowTimeExpired(this) && !this.skipAdLoad) {
            this.adManager.showAd(this);
        }
        this.skipAdLoad = false;
    }

    public void onPause() {
        super.onPause();
        isForeground = false;
    }

    protected void onDestroy() {
        super.onDestroy();
        if (this.timer != null) {
            this.timer.cancel();
        }
        if (this.batteryReceiver != null) {
            // Exceptions from unregisterReceiver are swallowed so the rest of the cleanup still
            // runs.
            try {
                unregisterReceiver(this.batteryReceiver);
            } catch (Exception e) {
            }
        }
        if (this.powerConnectReceiver != null) {
            try {
                unregisterReceiver(this.powerConnectReceiver);
            } catch (Exception e2) {
            }
        }
        if (this.adManager != null) {
            this.adManager.clearImage();
        }
        System.gc();
    }

    public void onClick(View v) {
        Intent intent = new Intent(this, ActivityChargeTips.class);
        // The image and label of each mode share a case, so both open the same tips screen. The
        // values 1 to 3 are the three that ActivityChargeTips shows text for.
        switch (v.getId()) {
            case R.id.fast_charge_img:
            case R.id.fast_charge_txt:
                intent.putExtra("charge_type", 1);
                startActivity(intent);
                return;
            case R.id.full_charge_img:
            case R.id.full_charge_txt:
                intent.putExtra("charge_type", 2);
                startActivity(intent);
                return;
            case R.id.trickle_charge_img:
            case R.id.trickle_charge_txt:
                intent.putExtra("charge_type", 3);
                startActivity(intent);
                return;
            default:
                return;
        }
    }

    private void initViews() {
        this.slidingLayout = (SlidingLayout) findViewById(R.id.sliding_layout);
        this.slidingLayout.setOnSlidingFinishListener(new FastChargeFinishListener(this));
        // The sliding layout is also its own touch target, and FastChargeFinishListener is
        // registered for when the slide completes.
        this.slidingLayout.setTouchView(this.slidingLayout);
        this.chargingVolumeMaxWidth = getChargingVolumeMaxWidth();
        this.timeText = (TextView) findViewById(R.id.time);
        this.dateText = (TextView) findViewById(R.id.date);
        Date now = new Date();
        setTimeText(TimeFormatter.formatTime(now, this));
        this.dateText.setText(TimeFormatter.formatDate(now) + "  " + TimeFormatter.formatDay(now, this));
        this.batteryText = (TextView) findViewById(R.id.batteryTxt);
        this.lockerBattery = (LinearLayout) findViewById(R.id.locker_battery);
        this.batteryHeader = (ImageView) findViewById(R.id.battery_header);
        this.chargingThunder = (ImageView) findViewById(R.id.charging_thunder);
        this.chargingVolume = (ImageView) findViewById(R.id.charging_volume);
        this.fastChargeImg = (ImageView) findViewById(R.id.fast_charge_img);
        this.fullChargeImg = (ImageView) findViewById(R.id.full_charge_img);
        this.trickleChargeImg = (ImageView) findViewById(R.id.trickle_charge_img);
        this.fastChargeImg.setOnClickListener(this);
        this.fullChargeImg.setOnClickListener(this);
        this.trickleChargeImg.setOnClickListener(this);
        this.chargeConnectImg12 = (ImageView) findViewById(R.id.charge_connect12);
        this.chargeConnectImg23 = (ImageView) findViewById(R.id.charge_connect23);
        this.fastChargeTxt = (TextView) findViewById(R.id.fast_charge_txt);
        this.fullChargeTxt = (TextView) findViewById(R.id.full_charge_txt);
        this.trickleChargeTxt = (TextView) findViewById(R.id.trickle_charge_txt);
        this.fastChargeTxt.setOnClickListener(this);
        this.fullChargeTxt.setOnClickListener(this);
        this.trickleChargeTxt.setOnClickListener(this);
        this.settingsButton = (ImageView) findViewById(R.id.settings);
        this.settingsMenu = new BatteryPopupMenu().createMenu(this);
        this.settingsButton.setOnClickListener(new FastChargeDialogClickListener(this));
        // Set before showAd so the onResume that follows onCreate skips a second load.
        this.skipAdLoad = true;
        this.adContainer = (LinearLayout) findViewById(R.id.ad_container);
        this.adManager = new NativeBannerHolder(this, this.adContainer);
        this.adManager.setDismissListener(new FastChargeReadyListener(this));
        int width = computeAdWidth(this);
        this.adManager.setBannerWidth(width);
        this.adManager.showAd(this);
    }

    /**
     * Once the ad space is gone, the gauge takes the larger top margin. The level updates read the
     * container's visibility to pick the same margin again.
     */
    final void hideAdContainer() {
        this.adContainer.setVisibility(View.GONE);
        setBatteryMarginTop(this.batteryMarginTop);
    }

    void setBatteryMarginTop(int topMargin) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.lockerBattery.getLayoutParams();
        layoutParams.topMargin = topMargin;
        this.lockerBattery.setLayoutParams(layoutParams);
    }

    /**
     * The ad width is the screen width less the left margin counted on both sides; for example,
     * 1080 px with a 24 px margin gives 1032 px.
     */
    private int computeAdWidth(Context context) {
        int leftMargin = (int) context.getResources().getDimension(R.dimen.battery_ad_container_margin_left);
        return DeviceInfo.getInstance(context).getScreenWidth(context) - (leftMargin * 2);
    }

    private int getChargingVolumeMaxWidth() {
        return this.batteryImgWidth - (this.chargingVolumeMargin * 2);
    }

    /**
     * Integer arithmetic truncates: 57% of 180 is 10260 / 100 = 102. The product must fit an int,
     * which holds for percentages of view widths.
     */
    private static int percentOf(int percent, int whole) {
        return (percent * whole) / 100;
    }

    /**
     * Shrinks only the final character, the percent sign added by both callers, to
     * battery_text_percent_size. The text needs at least one character, or the span start would be
     * -1.
     */
    public void setBatteryText(String text) {
        int start = text.length() - 1;
        int end = text.length();
        int percentSize = (int) getResources().getDimension(R.dimen.battery_text_percent_size);
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        // SPAN_EXCLUSIVE_INCLUSIVE: text typed at the end of the span takes its size.
        span.setSpan(new AbsoluteSizeSpan(percentSize), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        this.batteryText.setText(span);
    }

    /**
     * The AM/PM test uses the trimmed, upper-cased copy, but the span covers the last two
     * characters of the original string. For example, "10:30 PM" (8 characters) gets half size on
     * indexes 6 to 8. Other strings, such as 24-hour times, are set unchanged.
     */
    public void setTimeText(String time) {
        String trimmed = time.trim().toUpperCase();
        if (trimmed.endsWith("AM") || trimmed.endsWith("PM")) {
            int start = time.length() - 2;
            int end = time.length();
            int timeSize = (int) getResources().getDimension(R.dimen.time_text_size) / 2;
            SpannableStringBuilder span = new SpannableStringBuilder(time);
            span.setSpan(new AbsoluteSizeSpan(timeSize), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            this.timeText.setText(span);
            return;
        }
        this.timeText.setText(time);
    }

    /**
     * Used for the first drawing from onCreate. Unlike onBatteryChanged, it leaves the fill
     * drawable and the thunder icon as the layout set them.
     */
    private void updateBatteryLevel(int level, boolean connected) {
        setBatteryText(level + "%");
        setChargingVolumeWidth(level);
        if (this.adContainer.getVisibility() == View.GONE) {
            setBatteryMarginTop(this.batteryMarginTop);
        } else {
            setBatteryMarginTop(this.batteryMarginTopSmall);
        }
        if (connected) {
            highlightChargeOption(level);
        } else {
            resetChargeOptions();
        }
    }

    /**
     * The charging state comes from BatteryUtils.isCharging, not from the arguments. Above 95% the
     * fill switches to the fully rounded drawable. The thunder icon shows only while charging, and
     * the mode icons follow the same state.
     */
    final void onBatteryChanged(int level, int scale) {
        boolean charging = BatteryUtils.isCharging(this);
        setBatteryText(level + "%");
        setChargingVolumeWidth(level);
        if (this.adContainer.getVisibility() == View.GONE) {
            setBatteryMarginTop(this.batteryMarginTop);
        } else {
            setBatteryMarginTop(this.batteryMarginTopSmall);
        }
        if (level > 95) {
            this.chargingVolume.setImageResource(R.drawable.battery_image_corners_radius_full);
        } else {
            this.chargingVolume.setImageResource(R.drawable.battery_image_corners_radius_no_full);
        }
        if (charging) {
            highlightChargeOption(level);
            this.chargingThunder.setVisibility(View.VISIBLE);
            return;
        }
        resetChargeOptions();
        this.chargingThunder.setVisibility(View.GONE);
    }

    private void setChargingVolumeWidth(int level) {
        // A zero width is recomputed from the current dimensions before use.
        if (this.chargingVolumeMaxWidth == 0) {
            this.chargingVolumeMaxWidth = getChargingVolumeMaxWidth();
        }
        int newWidth = percentOf(level, this.chargingVolumeMaxWidth);
        ViewGroup.LayoutParams params = this.chargingVolume.getLayoutParams();
        params.width = newWidth;
        this.chargingVolume.setLayoutParams(params);
    }

    /**
     * Below 80, only fast is lit and enlarged. From 80 to 99, fast and full are lit and full is
     * enlarged. At 100 or above, all three are lit and trickle is enlarged. Examples: 79 gives
     * fast, 80 gives full, 100 gives trickle.
     */
    private void highlightChargeOption(int level) {
        if (level < 80) {
            highlightChargeIcon(this.fastChargeImg, true);
            this.fastChargeImg.setImageResource(R.drawable.c_f_on);
            this.fullChargeImg.setImageResource(R.drawable.c_fu_of);
            this.trickleChargeImg.setImageResource(R.drawable.c_t_of);
            this.fastChargeTxt.setTextColor(getResources().getColor(R.color.white));
            this.fullChargeTxt.setTextColor(getResources().getColor(R.color.battery_charge_text_color));
            this.trickleChargeTxt.setTextColor(getResources().getColor(R.color.battery_charge_text_color));
        } else if (level < 80 || level >= 100) {
            highlightChargeIcon(this.trickleChargeImg, true);
            this.fastChargeImg.setImageResource(R.drawable.c_f_on);
            this.fullChargeImg.setImageResource(R.drawable.c_fu_on);
            this.trickleChargeImg.setImageResource(R.drawable.c_t_on);
            this.fastChargeTxt.setTextColor(getResources().getColor(R.color.white));
            this.fullChargeTxt.setTextColor(getResources().getColor(R.color.white));
            this.trickleChargeTxt.setTextColor(getResources().getColor(R.color.white));
        } else {
            highlightChargeIcon(this.fullChargeImg, true);
            this.fullChargeImg.setImageResource(R.drawable.c_fu_on);
            this.fastChargeImg.setImageResource(R.drawable.c_f_on);
            this.trickleChargeImg.setImageResource(R.drawable.c_t_of);
            this.fastChargeTxt.setTextColor(getResources().getColor(R.color.white));
            this.fullChargeTxt.setTextColor(getResources().getColor(R.color.white));
            this.trickleChargeTxt.setTextColor(getResources().getColor(R.color.battery_charge_text_color));
        }
    }

    /**
     * Passing null with false leaves every icon at the small size and both connectors at the base
     * width.
     */
    private void resetChargeOptions() {
        highlightChargeIcon(null, false);
        this.fastChargeImg.setImageResource(R.drawable.c_f_of);
        this.fullChargeImg.setImageResource(R.drawable.c_fu_of);
        this.trickleChargeImg.setImageResource(R.drawable.c_t_of);
        this.fastChargeTxt.setTextColor(getResources().getColor(R.color.battery_charge_text_color));
        this.fullChargeTxt.setTextColor(getResources().getColor(R.color.battery_charge_text_color));
        this.trickleChargeTxt.setTextColor(getResources().getColor(R.color.battery_charge_text_color));
    }

    /**
     * Sizes the three icons and the two connectors between them across the screen width less the
     * horizontal page margins. Each third holds one inactive icon plus a connector of base width
     * iconSize, and each connector touching the enlarged icon is shortened by half the size
     * difference. Example: a 1080 px screen, 40 px margins, 60 px inactive and 100 px active give
     * a base of 1000/3 - 60 = 273 and a shortened connector of 333 - 80 = 253. Full shortens both
     * connectors, fast only the first and trickle only the second.
     */
    private void highlightChargeIcon(ImageView icon, boolean highlight) {
        int activeWidth = (int) getResources().getDimension(R.dimen.three_charge_active_size);
        int inactiveWidth = (int) getResources().getDimension(R.dimen.three_charge_inactive_size);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int marginHorizontal = (int) getResources().getDimension(R.dimen.page_margin_horizontal);
        int iconSize = ((dm.widthPixels - (marginHorizontal * 2)) / 3) - inactiveWidth;
        ViewGroup.LayoutParams paramsConn12 = this.chargeConnectImg12.getLayoutParams();
        ViewGroup.LayoutParams paramsConn23 = this.chargeConnectImg23.getLayoutParams();
        // Both connectors start at the base width. The checks below may override them, and all
        // layout params are applied at the end.
        paramsConn12.width = iconSize;
        paramsConn23.width = paramsConn12.width;
        ViewGroup.LayoutParams fastParams = this.fastChargeImg.getLayoutParams();
        if (this.fastChargeImg.equals(icon) && highlight) {
            fastParams.width = activeWidth;
            paramsConn12.width = (iconSize + inactiveWidth) - ((activeWidth + inactiveWidth) / 2);
            paramsConn23.width = iconSize;
        } else {
            fastParams.width = inactiveWidth;
        }
        this.fastChargeImg.setLayoutParams(fastParams);
        ViewGroup.LayoutParams fullParams = this.fullChargeImg.getLayoutParams();
        if (this.fullChargeImg.equals(icon) && highlight) {
            fullParams.width = activeWidth;
            paramsConn12.width = (iconSize + inactiveWidth) - ((activeWidth + inactiveWidth) / 2);
            paramsConn23.width = paramsConn12.width;
        } else {
            fullParams.width = inactiveWidth;
        }
        this.fullChargeImg.setLayoutParams(fullParams);
        ViewGroup.LayoutParams trickleParams = this.trickleChargeImg.getLayoutParams();
        if (this.trickleChargeImg.equals(icon) && highlight) {
            trickleParams.width = activeWidth;
            paramsConn23.width = (iconSize + inactiveWidth) - ((activeWidth + inactiveWidth) / 2);
            paramsConn12.width = iconSize;
        } else {
            trickleParams.width = inactiveWidth;
        }
        this.trickleChargeImg.setLayoutParams(trickleParams);
        this.chargeConnectImg12.setLayoutParams(paramsConn12);
        this.chargeConnectImg23.setLayoutParams(paramsConn23);
    }

    private void registerBatteryReceiver(Context context) {
        this.batteryReceiver = new BatteryLevelReceiver(this);
        IntentFilter batteryFilter = new IntentFilter();
        batteryFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver can get the current
        // battery state soon after registering, not only on the next change.
        context.registerReceiver(this.batteryReceiver, batteryFilter);
    }

    private void registerPowerReceiver(Context context) {
        this.powerConnectReceiver = new PowerConnectionReceiver(this);
        IntentFilter powerFilter = new IntentFilter();
        // Only these two app-defined actions reach the power receiver; this filter passes no
        // system power broadcasts.
        powerFilter.addAction("clean.booster.speed.memory.fast.charge.power.connected");
        powerFilter.addAction("clean.booster.speed.memory.fast.charge.power.disconnected");
        context.registerReceiver(this.powerConnectReceiver, powerFilter);
    }

    // Updates the clock at the start of every minute
    private void scheduleTimeUpdate() {
        ClockTickTask minuteTask = new ClockTickTask(this.batteryHandler);
        // Any earlier timer is cancelled so only one minute task runs.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        this.timer = new Timer();
        // The first run is aligned to the next whole minute, then repeats every 60000 ms. For
        // example, if getSeconds gives 42, the first delay is 18 s, and 0 gives a full 60 s wait.
        // The task runs on the Timer's own thread and holds batteryHandler.
        int secondsToMinute = 60 - TimeFormatter.getSeconds(new Date());
        this.timer.schedule(minuteTask, secondsToMinute * 1000, 60000);
    }
}
