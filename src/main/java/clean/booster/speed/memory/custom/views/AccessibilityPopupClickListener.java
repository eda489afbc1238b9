/*
 * Handles the popup's open button. It launches accessibility settings, sets step 5 on
 * MyAccessibilityService, shows an overlay through OverlayManager, reports the click through
 * FuncUploader and Analytics, then dismisses the popup.
 */
package clean.booster.speed.memory.custom.views;

import android.content.Context;
import android.view.View;

import clean.booster.speed.memory.boost.cleaner.cooler.security.MyAccessibilityService;
import clean.booster.speed.memory.utility.AppUtils;
import clean.booster.speed.memory.utility.netmanager.Analytics;
import clean.booster.speed.memory.utility.netmanager.FuncUploader;

class AccessibilityPopupClickListener implements View.OnClickListener {
    AccessibilityPopupClickListener(AccessibilityPopup popup,Context context) {
        this.popup=popup;
        this.context = context;
    }
    final AccessibilityPopup popup;
    private final Context context;

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        AppUtils.openAccessibilitySettings(context);

        MyAccessibilityService.setStep(5);
        OverlayManager overlayManager = new OverlayManager();
        overlayManager.show(context, 10000L, 600L);

        // The popup's context field holds the same context that was passed to this listener's
        // constructor.
        FuncUploader.report(popup.context, "23");
        Analytics.logEvent("OAA");
        // Dismissing fires AccessibilityPopupDismissListener, which restores the window alpha
        // lowered when the popup was shown.
        popup.dismiss();
    }
}
