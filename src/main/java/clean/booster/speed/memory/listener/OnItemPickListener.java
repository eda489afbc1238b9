package clean.booster.speed.memory.listener;

import android.os.Parcelable;
import android.view.View;

/**
 * Called when a message toast is tapped.
 */
public interface OnItemPickListener {
    void onItemPick(View view, Parcelable object);
}
