/*
 * Negative-button handler for the update dialog. It only dismisses the dialog, and that fires the
 * dismiss listener set by showUpdateDialog.
 */
package clean.booster.speed.memory.utility.update;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
	final UpdateManager owner;
	CancelListener(UpdateManager owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
