/*
 * Restores the host activity window to full opacity when the accessibility popup closes, undoing
 * the 0.6 alpha that AccessibilityPopup set when it was shown.
 */
package clean.booster.speed.memory.custom.views;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

class AccessibilityPopupDismissListener implements PopupWindow.OnDismissListener {
    AccessibilityPopupDismissListener(AccessibilityPopup popup) {
        this.popup = popup;
    }

    final AccessibilityPopup popup;

    /* (non-Javadoc)
     * @see android.widget.PopupWindow.OnDismissListener#onDismiss()
     */
    @Override
    public void onDismiss() {
        // Non-Activity contexts are skipped, matching the check in the popup's dimWindow.
        if (popup.context instanceof Activity) {
            Activity activity = (Activity) popup.context;

            Window win = activity.getWindow();
            WindowManager.LayoutParams layoutParams = win.getAttributes();
            layoutParams.alpha = 1.0f;//0.0~1.0
            win.setAttributes(layoutParams);
        }
    }
}
