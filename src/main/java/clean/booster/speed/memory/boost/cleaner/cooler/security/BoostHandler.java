package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.os.Handler;
import android.os.Message;

/**
 * Handler tied to the boost shortcut activity. Message 1 (the service is bound) starts the spin,
 * whose end shows the result.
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
		case 1:
			activity.cleanLightImage.startAnimation(activity.rotateAnimation);
			break;
		}

	}
}
