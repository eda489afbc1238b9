/*
 * Shows the result screen after CPU cooling: either a temperature-drop message or a just-optimized
 * message, chosen by AppUtils.shouldShowTempDrop. It also shows a native ad and, where a Play
 * Store is present, a five-star rating prompt. The back and mask views get listener classes, and
 * the hardware back key returns to MainActivity through goToMain.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import clean.booster.speed.memory.ads.nativead.BannerSizer;
import clean.booster.speed.memory.ads.nativead.NativeAdCard;
import clean.booster.speed.memory.utility.AppUtils;
import clean.booster.speed.memory.utility.helper.DeviceInfo;
import clean.booster.speed.memory.utility.netmanager.Analytics;

import java.text.DecimalFormat;

public class ActivityCPUCoolResult extends Activity {

    private static String TAG = ActivityCPUCoolResult.class.getName();
    private LinearLayout adContainer;
    private TextView tempDroppedText;
    private TextView cpuCooledText;
    private LinearLayout maskLayer;
    private TextView fiveStarRateButton;
    private TextView fiveStarFeedback;
    private LinearLayout fiveStarLayout;
    private NativeAdCard adHelper;
    private TextView headName;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpu_cool_result);
        Analytics.init(this, "ANALYTICS_API_KEY");

        Analytics.logEvent("A_CCR_C");

        headName = (TextView) findViewById(R.id.head_name);
        headName.setText(R.string.cpu_cooler);

        LinearLayout backBtn = (LinearLayout) findViewById(R.id.back);
        adContainer = (LinearLayout) findViewById(R.id.adContainer);
        tempDroppedText = (TextView) findViewById(R.id.temp_dropped);
        cpuCooledText = (TextView) findViewById(R.id.cpu_cooled_down);
        maskLayer = (LinearLayout) findViewById(R.id.superCleanerMaskLayer);
        boolean showTempDroppedText = AppUtils.shouldShowTempDrop(this);
        if (showTempDroppedText) {
            cpuCooledText.setVisibility(View.VISIBLE);
            cpuCooledText.setText(R.string.cpu_cooled_down);
            tempDroppedText.setVisibility(View.VISIBLE);

            // Not measured but random in [0.7, 1.9), since Math.random lies in [0, 1); 0.5 gives
            // 0.7 + 1.2 * 0.5 = 1.3.
            double degreesDropped = 0.7 + (1.9 - 0.7) * Math.random();

            // At most one decimal and no trailing zero: 1.3 prints as 1.3, and 1.0 prints as 1.
            DecimalFormat df = new DecimalFormat("#.#");

            Spanned text;
            // The number is wrapped in a coloured font tag for Html.fromHtml and followed by the
            // degree Celsius sign.
            text = Html.fromHtml(getResources().getText(R.string.cpu_temp_dropped) + " <font color=\"#ffde00\">" + df.format(degreesDropped) + "</font>" + "\u2103");
            tempDroppedText.setText(text);

            AppUtils.saveTempDropShown(this);
        } else {
            cpuCooledText.setVisibility(View.VISIBLE);
            cpuCooledText.setText(R.string.cpu_just_optimized);
            tempDroppedText.setVisibility(View.GONE);
        }
        adHelper = new NativeAdCard(this, adContainer);
        // The ad card fills adContainer at the width BannerSizer computes for this activity.
        int width = BannerSizer.getBannerWidth(this);
        adHelper.showTertiaryAd(this, width);
        backBtn.setOnClickListener(new CoolResultRescanListener(this));
        maskLayer.setOnClickListener(new CoolResultRetryListener(this));
        setupFiveStarRate();
    }

    private void setupFiveStarRate() {
        // Without a Play Store the five-star layout keeps its layout-file visibility and gets no
        // listeners.
        if (DeviceInfo.getInstance(this).hasPlayStore()) {
            fiveStarLayout = (LinearLayout) this.findViewById(R.id.five_star_rate);
            fiveStarLayout.setVisibility(View.VISIBLE);

            fiveStarRateButton = (TextView) findViewById(R.id.five_star_rate_btn);
            fiveStarFeedback = (TextView) findViewById(R.id.five_star_feedback);
            fiveStarLayout.setOnClickListener(new CoolResultDismissListener(this));
            fiveStarRateButton.setOnClickListener(new CoolResultCloseListener(this));
            fiveStarFeedback.setOnClickListener(new CoolResultFeedbackListener(this));
        }
    }

    @Override
    public void onBackPressed() {
        goToMain();
    }

    final void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and removes the
        // activities above it, instead of stacking a new one; finish then closes this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adHelper is null only if onCreate ended before creating it.
        if (adHelper != null) {
            adHelper.clearImages();
        }
        System.gc();
    }
}
