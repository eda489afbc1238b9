/*
 * Sizes native ad banners. The width is the screen width minus the horizontal margin on each side,
 * and the height keeps the 1200 by 628 cover ratio.
 */
package clean.booster.speed.memory.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import clean.booster.speed.memory.boost.cleaner.cooler.security.R;
import clean.booster.speed.memory.utility.helper.DeviceInfo;

public class BannerSizer {

    public static int getBannerWidth(Context context) {
        return DeviceInfo.getInstance(context).getScreenWidth(context)
                - (int) context.getResources().getDimension(R.dimen.activity_horizontal_margin) * 2;
    }

    public static void setBannerSize(ImageView view, int width) {
        // Integer math truncates, so a width of 1000 gives 1000 * 628 / 1200 = 523.
        int height = width * 628 / 1200;
        if (view != null) {
            // The cast requires the view to already sit in a FrameLayout with layout params set.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.height = height;
            params.width = width;
            view.setLayoutParams(params);
        }
    }
}
