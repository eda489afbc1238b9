/*
 * Click listener for a cooling result screen that passes the held activity to
 * CoolResultActions.handleClick. It acts exactly like CoolResultCloseListener, whatever view was
 * clicked.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.app.Activity;
import android.view.View;

import clean.booster.speed.memory.utility.helper.CoolResultActions;

class CoolResultDismissListener implements View.OnClickListener {
    final Activity result;

    CoolResultDismissListener(Activity result) {
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        CoolResultActions
                .handleClick(result);
    }

}
