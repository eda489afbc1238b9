/*
 * Advances the boost overlay each time the app-killed broadcast arrives, but only while it runs
 * and is not finishing. It then either animates the current icon toward the circle or, past the
 * last app, asks finishHandler for the final stats.
 */
package clean.booster.speed.memory.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AppKilledReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {

        if(FloatWindow.running && !FloatWindow.finishing) {

            // Each index is acted on once; a repeated broadcast for an index already in
            // shownIndexes is ignored.
            if(FloatWindow.shownIndexes.contains(FloatWindow.currentIndex))
                return;

            FloatWindow.shownIndexes.add(FloatWindow.currentIndex);

            if(FloatWindow.currentIndex < FloatWindow.apps.size())
                FloatWindow.animateIconToCircle(FloatWindow.context);
            // no more apps and its time to show final stats
            else
                FloatWindow.finishHandler.sendEmptyMessage(0);

        }

    }

}
