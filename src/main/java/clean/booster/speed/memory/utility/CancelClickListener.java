/*
 * Handles a tap on the overlay's close popup by showing the cancel text in the status line, ending
 * the boost early, and then reporting and logging the cancel.
 */
package clean.booster.speed.memory.utility;

import android.content.Context;
import android.view.View;

import clean.booster.speed.memory.boost.cleaner.cooler.security.R;
import clean.booster.speed.memory.utility.netmanager.Analytics;
import clean.booster.speed.memory.utility.netmanager.FuncUploader;

class CancelClickListener implements View.OnClickListener {

    private final Context context;

    CancelClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        FloatWindow.statusText
                .setText(R.string.cancel_btn);

        // Passing false makes onBoostFinished bring MainActivity to the front before DismissThread
        // removes the overlay.
        FloatWindow.onBoostFinished(context, false);

        FuncUploader
                .report(
                        FloatWindow.appContext,
                        "24");

        Analytics.logEvent("XPW");
    }
}
