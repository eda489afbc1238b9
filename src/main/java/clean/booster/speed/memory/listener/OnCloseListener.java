package clean.booster.speed.memory.listener;

import android.view.View;

/**
 * Called when a message toast goes away.
 */
public interface OnCloseListener {
    void onClose(View view);
}
