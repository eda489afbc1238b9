package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.view.View;

/**
 * The back button does what the back key does: stores the clean time and returns to the main
 * screen.
 */
class CleanResultClickListener implements View.OnClickListener {
    final ActivityCleanResult activity;

    CleanResultClickListener(ActivityCleanResult activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
