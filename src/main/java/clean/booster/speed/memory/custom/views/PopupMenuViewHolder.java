/*
 * Caches the id, title and icon views of one popup menu row for recycling.
 */
package clean.booster.speed.memory.custom.views;

import android.widget.ImageView;
import android.widget.TextView;

final class PopupMenuViewHolder {
    TextView idView;
    TextView titleView;
    ImageView iconView;
}
