/*
 * Starts the local backend on a free port and points the app at its URL through a system property,
 * then launches MainActivity under Robolectric. It pumps the main looper for about two seconds so
 * background work can post its results. Then it walks the visible view tree and prints each
 * non-empty TextView's text. The backend is stopped in the finally block even when the launch
 * throws.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The app's start command (see README): with the backend stand-in running, launches MainActivity
 * in Robolectric and prints the texts the main screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start(0);
        // Set before the activity is built, so the app's requests go to the local server rather
        // than to its default addresses.
        System.setProperty("booster.backend.url", backend.url());
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Twenty rounds of a real 100 ms sleep followed by 100 ms of looper time. The sleep
            // lets worker threads finish their network calls, and the idle runs what they posted
            // and moves the paused clock on so delayed UI steps fire.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            // A last idle runs anything posted during the final sleep, so the printout shows the
            // settled screen.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + activity.getTitle() + ": main screen ==");
            print(activity.getWindow().getDecorView());
        } finally {
            backend.stop();
        }
    }

    private static void print(View view) {
        // Depth-first walk in child order. isShown is false once the view or any ancestor is
        // hidden, so a hidden view cuts off its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped so blank labels print no empty lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
