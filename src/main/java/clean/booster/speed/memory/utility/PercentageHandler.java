package clean.booster.speed.memory.utility;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import java.text.DecimalFormat;

/**
 * Shows progress, capped at 100, with two decimals plus " %", e.g. "42.50 %". The span covers the
 * two decimal digits ("50") and renders them at textSize.
 */
class PercentageHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {

        DecimalFormat df = new DecimalFormat("##0.00");

        if(FloatWindow.progress > 100)
            FloatWindow.progress = 100;

        String p = df.format(FloatWindow.progress) + " %";

        int start = p.length()-4;
        int end = p.length() - 2;

        SpannableStringBuilder ssb = new SpannableStringBuilder(p);
        AbsoluteSizeSpan ssp = new AbsoluteSizeSpan(FloatWindow.textSize);
        ssb.setSpan(ssp, start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        FloatWindow.percentageText.setText(ssb);
    }
}
