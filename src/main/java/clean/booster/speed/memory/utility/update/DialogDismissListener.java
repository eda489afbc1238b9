package clean.booster.speed.memory.utility.update;

import android.content.DialogInterface;
import android.os.Looper;

/**
 * Ends DialogThread's loop once the update dialog is gone. The dialog calls this on the thread
 * that showed it.
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {
	public void onDismiss(DialogInterface dialog) {
		Looper.myLooper().quitSafely();
	}
}
