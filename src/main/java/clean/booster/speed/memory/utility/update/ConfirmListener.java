/*
 * Positive-button handler for the update dialog. It starts an OpenStoreThread to act on the
 * owner's stored update result, so the store launch or download runs off the dialog's thread, and
 * then dismisses the dialog.
 */
package clean.booster.speed.memory.utility.update;

import android.content.Context;
import android.content.DialogInterface;

class ConfirmListener implements DialogInterface.OnClickListener {
    final UpdateManager owner;
    private final Context context;
	ConfirmListener(UpdateManager owner, Context context) {
		this.owner = owner;
        this.context = context;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		// 新开启子线程
        new OpenStoreThread(this, context).start();
		dialog.dismiss();
	}
}
