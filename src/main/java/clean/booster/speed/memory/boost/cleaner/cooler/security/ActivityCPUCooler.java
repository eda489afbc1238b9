/*
 * Runs the CPU cooler animation sequence. onResume starts the CpuScanner and a timer that fires
 * CoolerTickTask after 3.8 seconds with CoolerHandler. fadeOutScanner, showFanFadeIn,
 * showSnowFadeIn and showCoolingText are public steps that the handler and listener classes can
 * call. onStart begins an Analytics session and starts CoolerCoolingThread. onPause stops the scan
 * and cancels the timer so that no tick arrives while the screen is hidden.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import clean.booster.speed.memory.ads.nativead.AdLoader;
import clean.booster.speed.memory.custom.views.CpuScanner;
import clean.booster.speed.memory.notification.AppStartTracker;
import clean.booster.speed.memory.utility.netmanager.Analytics;
import clean.booster.speed.memory.utility.netmanager.FuncUploader;

import java.util.Timer;

public class ActivityCPUCooler extends Activity {

    CpuScanner scanner;
    boolean scanStarted;
    private FrameLayout coolerLayout;
    private ImageView snowMountainImage;
    private CoolerHandler handler;
    private Timer timer;
    private ImageView fanImage;
    private TextView scanText;
    private ImageView snowImage;
    private TextView headName;
    public String tag = ActivityCPUCooler.class.getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cpu_cooler);

        AppStartTracker.track(this, 3);

        Analytics.init(this, "ANALYTICS_API_KEY");

        FuncUploader.report(this, "42");

        Analytics.logEvent("A_CC_C");
        headName = (TextView) findViewById(R.id.head_name);
        headName.setText(R.string.cpu_cooler);
        scanner = (CpuScanner) findViewById(R.id.cpuScanner);
        fanImage = (ImageView) findViewById(R.id.cpuCoolerFan);
        coolerLayout = (FrameLayout) findViewById(R.id.cpuCooler);
        scanText = (TextView) findViewById(R.id.txtScanCpu);
        snowMountainImage = (ImageView) findViewById(R.id.cpuSnowMountain);
        snowImage = (ImageView) findViewById(R.id.cpuCoolerSnow);
        LinearLayout backBtn = (LinearLayout) findViewById(R.id.back);
        handler = new CoolerHandler(this);
        backBtn.setOnClickListener(new CoolerCloseListener(this));
        // onResume starts the scan only while this is false.
        scanStarted = false;
        AdLoader.loadTertiaryAd(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPause: each return to the foreground while scanStarted stays false restarts
        // the scan and the timer.
        if (scanStarted == false) {
            scanner.startScan();
            scheduleFinish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Analytics.startSession(this);
        // Runs on every onStart, so returning from the background starts another
        // CoolerCoolingThread.
        startPrepareThread();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanner.stopScan();
        scanner.clearAnimation();
        cancelTimer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Analytics.endSession(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void startPrepareThread() {
        (new CoolerCoolingThread(this)).start();
    }

    private void scheduleFinish() {
        CoolerTickTask tickTask = new CoolerTickTask(handler);

        // Any earlier timer is cancelled first so that only one tick is pending.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        timer = new Timer();
        // Single shot after 3800 ms; the task runs on the Timer's thread and receives the handler
        // rather than the activity.
        timer.schedule(tickTask, 3800);
    }

    private void cancelTimer() {
        if (timer != null) {
            // Cancelling drops the pending tick, and nulling lets scheduleFinish start fresh.
            timer.cancel();
            timer = null;
        }
    }

    public void fadeOutScanner() {
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.cpu_scanner_fade_out);
        // ScannerFadeOutListener receives this activity and reacts to the scanner's linear
        // fade-out.
        animation.setInterpolator(linearInterpolator);
        animation.setAnimationListener(new ScannerFadeOutListener(this));
        scanner.startAnimation(animation);
    }

    public void showFanFadeIn() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.cpu_fan_fade_in);
        animation.setAnimationListener(new FanFadeInListener(this));
        // One Animation instance runs on both views, with FanFadeInListener attached to it.
        snowMountainImage.startAnimation(animation);
        snowMountainImage.setVisibility(View.VISIBLE);
        coolerLayout.startAnimation(animation);
        coolerLayout.setVisibility(View.VISIBLE);
    }

    public void showSnowFadeIn() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.cpu_fan_fade_in);
        // Same fade-in resource as the fan, stretched to 3000 ms.
        animation.setDuration(3000L);
        snowImage.startAnimation(animation);
        snowImage.setVisibility(View.VISIBLE);
    }

    public void showCoolingText() {
        scanText.setText(R.string.cpu_cooling);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.cpu_fanning);
        // FanningListener follows the fanning animation on fanImage while the text switches to the
        // cooling string.
        animation.setAnimationListener(new FanningListener(this));
        fanImage.startAnimation(animation);
    }
}
