package clean.booster.speed.memory.custom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The ad picture; its size is set by the ad code (BannerSizer, NativeBannerHolder).
 */
public class AdjustableImageView extends ImageView {

    public AdjustableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
