/*
 * Shows the whitelist tip above an anchor view only while a stored preference flag is still true.
 * It keeps the tip in a static field so dismissTip can close it later. showWhiteListTip checks the
 * flag, measures the tip text to pick a vertical offset, and shows a TipPopup through showTip. It
 * then clears the flag so later calls do nothing.
 */
package clean.booster.speed.memory.custom.views;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import clean.booster.speed.memory.boost.cleaner.cooler.security.R;

public class TipsHelper {

    /**
     * Holds only the most recently shown tip and is never reset, so dismissTip may be called on an
     * already closed popup.
     */
    private static TipPopup tipPopup;

    private static TipPopup showTip(Context context, View tipView, int tips, View anchor, int x, int y) {
        TipPopup tip = new TipPopup(context, tipView, tips);
        tip.show(anchor, x, y);
        return tip;
    }

    private static boolean isTipOKToShow(Context context) {
        SharedPreferences tipsPreferences = context.getSharedPreferences("SP_Tips",
                Context.MODE_PRIVATE);
        // Defaults to true, so the tip shows when the flag has never been written.
        return tipsPreferences.getBoolean("tips_w_l_to_show", true);
    }

    private static void updateTipShowStatus(Context context) {
        SharedPreferences tipsPreferences = context.getSharedPreferences("SP_Tips",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = tipsPreferences.edit();
        editor.putBoolean("tips_w_l_to_show", false);
        // apply writes to disk asynchronously, but the in-memory value is false at once, so a
        // second call in the same process skips the tip.
        editor.apply();
    }

    public static void showWhiteListTip(Context context, View anchor) {

        // Requires an Activity, because the display metrics and the isFinishing check both come
        // from it.
        if (anchor != null && context instanceof Activity) {

            if (isTipOKToShow(context)) {
                View tipView = LayoutInflater.from(context).inflate(R.layout.popup_tips, null);


                // Measured before TipPopup sets the tip string, so the height reflects the
                // layout's initial text.
                TextView textView = tipView.findViewById(R.id.tipsText);


                DisplayMetrics dm = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
                // 最小高度 68dp;
                int minDelta = (int) (68 * dm.density);
                // 实际提示文字高度 ；
                int textDelta = measureHeight(textView) + (int) (8 * dm.density);

                // Takes the larger of text height plus 8dp and 68dp. For example, at density 2 a
                // 100px text gives 116px, so the 136px minimum wins.
                int delta = textDelta > minDelta ? textDelta : minDelta;
                // Drop-down y offsets count from the anchor's bottom edge; this offset subtracts
                // the anchor's height, its paddings and delta from its top.
                int y = anchor.getTop() - anchor.getHeight() - anchor.getPaddingBottom() - anchor.getPaddingTop()
                        - delta;
                // The flag is cleared only when the tip is actually shown, so a finishing activity
                // leaves the tip for a later call.
                if(! ((Activity) context).isFinishing()) {
                    tipPopup = showTip(context, tipView, R.string.white_list_tips, anchor, 0, y);
                    updateTipShowStatus(context);
                }

            }
        }
    }

    /**
     * Exceptions from dismiss are caught and ignored, so calling this after the host window is
     * gone does not propagate an error.
     */
    public static void dismissTip() {
        if (tipPopup != null) {
            try {
                tipPopup.dismiss();
            }catch(Exception e) {

            }
        }
    }

    /**
     * UNSPECIFIED specs let the view take its natural size with no width limit. The returned value
     * adds the top and bottom padding to the measured height.
     */
    private static int measureHeight(View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredHeight() + view.getPaddingBottom() + view.getPaddingTop();
    }

}
