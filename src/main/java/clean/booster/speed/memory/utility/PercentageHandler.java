/*
 * Shows FloatWindow.progress, capped at 100, with two decimals and a percent sign, and draws the
 * decimal digits at the smaller textSize.
 */
package clean.booster.speed.memory.utility;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import java.text.DecimalFormat;

class PercentageHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {

        DecimalFormat format = new DecimalFormat("##0.00");

        if(FloatWindow.progress > 100)
            FloatWindow.progress = 100;

        String text = format.format(FloatWindow.progress) + " %";

        // For "45.50 %" (length 7) the span covers indexes 3 to 5, the two decimal digits.
        int start = text.length()-4;
        int end = text.length() - 2;

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(FloatWindow.textSize);
        builder.setSpan(span, start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        FloatWindow.percentageText.setText(builder);
    }
}
