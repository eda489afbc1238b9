/*
 * Turns a View click on the positive button into a call to the builder's stored DialogInterface
 * listener, passing the dialog and BUTTON_POSITIVE. The dialog is not dismissed here.
 */
package clean.booster.speed.memory.utility;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {

    private final CustomDialog dialog;
    final DialogBuilder builder;

    PositiveClickListener(DialogBuilder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
