/*
 * Declares an activity that adds nothing to the base Activity.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.app.Activity;

public class ActivityEmpty extends Activity {
}
