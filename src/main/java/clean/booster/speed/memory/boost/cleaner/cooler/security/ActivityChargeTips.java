/*
 * Shows a title and tip text for one of three charging modes, chosen by the integer extra
 * "charge_type" of the launching intent (1, 2 or 3), and closes on the first touch.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import clean.booster.speed.memory.utility.netmanager.Analytics;
import clean.booster.speed.memory.utility.netmanager.FuncUploader;

public class ActivityChargeTips extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_tips);
        Analytics.init(this, "YOUR_ANALYTICS_API_KEY");
        FuncUploader.report(this, "41");
        Analytics.logEvent("C_C_T");
        Intent intent = getIntent();
        // A null intent, a missing extra (read as 0) or a value above 3 finishes the screen at
        // once. The return is needed because finish() does not stop onCreate. A negative value
        // passes this check, matches no branch below and leaves the layout's own text.
        if (intent == null || intent.getIntExtra("charge_type", 0) == 0 || intent.getIntExtra("charge_type", 0) > 3) {
            finish();
            return;
        }
        TextView titleView = (TextView) findViewById(R.id.charge_title);
        TextView tipsView = (TextView) findViewById(R.id.charge_description);
        int status = intent.getIntExtra("charge_type", 0);
        if (status == 1) {
            titleView.setText(R.string.fast_charge);
            tipsView.setText(R.string.fast_charge_tips);
        } else if (status == 2) {
            titleView.setText(R.string.full_charge);
            tipsView.setText(R.string.full_charge_tips);
        } else if (status == 3) {
            titleView.setText(R.string.trickle_charge);
            tipsView.setText(R.string.trickle_charge_tips);
        }
    }

    /**
     * Any touch that reaches the activity closes it and is reported as handled.
     */
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    protected void onPause() {
        super.onPause();
    }
}
