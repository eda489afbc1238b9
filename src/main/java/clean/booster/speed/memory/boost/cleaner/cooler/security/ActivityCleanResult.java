/*
 * Result screen shown after a memory clean: it loads a banner ad sized to the screen, shows the
 * freed-memory text from MemoryManager, and may offer a rating panel. Leaving by back goes through
 * saveCleanTime and returnToMain, which brings MainActivity forward. The static flag
 * FloatWindow.running blocks that path while it is set, and returnToMain clears it.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import clean.booster.speed.memory.ads.nativead.BannerSizer;
import clean.booster.speed.memory.ads.nativead.NativeAdCard;
import clean.booster.speed.memory.custom.applist.MemoryManager;
import clean.booster.speed.memory.utility.AppUtils;
import clean.booster.speed.memory.utility.FloatWindow;
import clean.booster.speed.memory.utility.ListHelper;
import clean.booster.speed.memory.utility.helper.DeviceInfo;
import clean.booster.speed.memory.utility.netmanager.Analytics;
import clean.booster.speed.memory.utility.netmanager.FuncUploader;

public class ActivityCleanResult extends Activity {
    private static String className = ActivityCleanResult.class.getName();
    private LinearLayout adContainer;
    private NativeAdCard adManager;
    private LinearLayout fiveStarRateLayout;
    private TextView fiveStarRateButton;
    private TextView fiveStarFeedbackButton;
    private TextView memoryReleasedText;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_result);
        Analytics.init(this, "YOUR_ANALYTICS_API_KEY");
        FuncUploader.report(this, "3");
        Analytics.logEvent("ACR_O");
        LinearLayout backButton = (LinearLayout) findViewById(R.id.back);
        this.adContainer = (LinearLayout) findViewById(R.id.adContainer);
        this.adManager = new NativeAdCard(this, this.adContainer);
        int width = BannerSizer.getBannerWidth(this);
        this.adManager.showTertiaryAd(this, width);
        this.memoryReleasedText = (TextView) findViewById(R.id.memory_released);
        // The current available memory is stored in the static MemoryManager.endMemory before the
        // formatted result is fetched.
        MemoryManager.endMemory = MemoryManager.getAvailableMemory(this);
        String freed = MemoryManager.getFormattedMemory(this);
        this.memoryReleasedText.setText(freed);
        backButton.setOnClickListener(new CleanResultClickListener(this));
        showFiveStarRate();
    }

    private void showFiveStarRate() {
        // The rating panel and its three fields are assigned only when both checks pass; otherwise
        // they stay null, which onDestroy allows for.
        if (DeviceInfo.getInstance(this).hasPlayStore() && ListHelper.shouldShowRate(this)) {
            this.fiveStarRateLayout = (LinearLayout) findViewById(R.id.five_star_rate);
            this.fiveStarRateLayout.setVisibility(View.VISIBLE);
            this.fiveStarRateButton = (TextView) findViewById(R.id.five_star_rate_btn);
            this.fiveStarFeedbackButton = (TextView) findViewById(R.id.five_star_feedback);
            this.fiveStarRateLayout.setOnClickListener(new CoolResultDismissListener(this));
            this.fiveStarRateButton.setOnClickListener(new CoolResultCloseListener(this));
            this.fiveStarFeedbackButton.setOnClickListener(new CoolResultFeedbackListener(this));
        }
    }

    /**
     * While FloatWindow.running is true, a back press is ignored entirely, since
     * super.onBackPressed is never called.
     */
    public void onBackPressed() {
        if (!FloatWindow.running) {
            saveCleanTime(this);
            returnToMain();
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP finishes the activities above an existing MainActivity and hands
     * it this intent instead of creating a new one. The 500 ms sleep blocks the calling thread
     * before finish(); if the sleep is interrupted, finish() is skipped and this screen stays
     * open.
     */
    final void returnToMain() {
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.putExtra("trigger", "ActivityCleanResult");
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(mainIntent);
        FloatWindow.running = false;
        try {
            Thread.sleep(500);
            finish();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the stored clean time forward only when more than 47000 ms have passed since
     * AppUtils.getCleanTime, and then stores now minus 47000. Example: now 100000 and last 10000
     * give a gap of 90000, which is over 47000, so 53000 is written. commit() writes
     * synchronously.
     */
    final void saveCleanTime(Context context) {
        long lastClean = AppUtils.getCleanTime(context);
        long now = System.currentTimeMillis();
        if (now - lastClean > 50000 - 3000) {
            SharedPreferences.Editor editor = context.getSharedPreferences("sp_et_te", Context.MODE_PRIVATE).edit();
            editor.putLong("sp_f_c_t", (now - 50000) + 3000);
            editor.commit();
        }
    }

    /**
     * The null checks cover an ad that was never set up and a rating panel that showFiveStarRate
     * never assigned.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (adManager != null) {
            adManager.clearImages();
        }
        if (fiveStarRateLayout != null) {
            fiveStarRateLayout.setBackgroundResource(0);
        }
        System.gc();
    }
}
