// Stand-in for the support library's activity class (its shrunk name a.a.a.b.r) that BaseActivity
// extends: a plain Activity.
package a.a.a.b;

import android.app.Activity;

public class r extends Activity {
}
