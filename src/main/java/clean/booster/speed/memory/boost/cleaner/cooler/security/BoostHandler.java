package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.os.Handler;
import android.os.Message;

/**
 * Handler tied to the boost shortcut activity. No message code is given its own handling here.
 */
class BoostHandler extends Handler {
	final ActivityBoostShortCut activity;

	BoostHandler(ActivityBoostShortCut activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {

		}

	}
}
