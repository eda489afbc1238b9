package clean.booster.speed.memory.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import clean.booster.speed.memory.boost.cleaner.cooler.security.R;

/**
 * The loading spinner of the list screens and the rating prompt's pacing.
 */
public class ListHelper {

    /** The rating prompt shows at most once in this many ms. */
    private static final long RATE_INTERVAL = 24 * 60 * 60 * 1000;

    public static void showLoading(Context context, ImageView loadingView) {
        Animation rotate = AnimationUtils.loadAnimation(context, R.anim.small_rocket_loading_rotate);
        rotate.setInterpolator(new LinearInterpolator());
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startAnimation(rotate);
    }

    public static void hideLoading(ImageView loadingView) {
        loadingView.clearAnimation();
        loadingView.setVisibility(View.GONE);
    }

    /** True at most once a day; a true answer records that the prompt is shown now. */
    public static boolean shouldShowRate(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("AAA_TEE", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        if (now - preferences.getLong("rate_shown_time", 0) < RATE_INTERVAL) {
            return false;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("rate_shown_time", now);
        editor.apply();
        return true;
    }
}
