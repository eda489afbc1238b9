/*
 * Shows the fixed cleanedNull string when no pending clean was found. AnimationEndListener sends
 * it code 0, but the handler ignores the code and the content, so every message shows the same
 * text.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;

class CleanedNullHandler extends Handler {
    final ActivityBoostShortCut activity;

    CleanedNullHandler(ActivityBoostShortCut activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        SpannableStringBuilder builder = new SpannableStringBuilder(
                activity.getString(R.string.cleanedNull));
        activity.showBoostMessage(builder);

    }

}
