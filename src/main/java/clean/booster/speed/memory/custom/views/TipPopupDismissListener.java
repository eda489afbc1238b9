/*
 * Restores the host activity window to full opacity when a TipPopup closes, undoing the 0.6 alpha
 * applied in TipPopup.show.
 */
package clean.booster.speed.memory.custom.views;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

class TipPopupDismissListener implements PopupWindow.OnDismissListener {
    TipPopupDismissListener(TipPopup popup) {
        this.popup = popup;
    }

    final TipPopup popup;

    /* (non-Javadoc)
     * @see android.widget.PopupWindow.OnDismissListener#onDismiss()
     */
    @Override
    public void onDismiss() {
        // Skipped for non-Activity contexts, since dimming was skipped for them as well.
        if (popup.context instanceof Activity) {
            Activity activity = (Activity) popup.context;

            Window win = activity.getWindow();
            WindowManager.LayoutParams layoutParams = win.getAttributes();
            layoutParams.alpha = 1.0f;//0.0~1.0
            win.setAttributes(layoutParams);
        }
    }
}
