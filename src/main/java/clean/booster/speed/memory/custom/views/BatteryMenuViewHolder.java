/*
 * Caches the two text views of a battery menu row so recycled rows skip view lookups.
 */
package clean.booster.speed.memory.custom.views;

import android.widget.TextView;

final class BatteryMenuViewHolder {
    TextView actionIdView;
    TextView actionTitleView;
}
