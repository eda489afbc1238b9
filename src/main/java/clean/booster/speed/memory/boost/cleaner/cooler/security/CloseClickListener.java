/*
 * Close callback for the boost shortcut activity that finishes the activity, whichever view is
 * passed in.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.view.View;

import clean.booster.speed.memory.listener.OnCloseListener;

class CloseClickListener implements OnCloseListener {
    final ActivityBoostShortCut activity;

    CloseClickListener(ActivityBoostShortCut activity) {
        this.activity = activity;
    }

    @Override
    public void onClose(View v) {
        activity.finish();
    }

}
