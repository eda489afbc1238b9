/*
 * When an item is picked, it launches a fixed activity in another app package with ACTION_VIEW and
 * then finishes the shortcut activity. The picked view and object are not used.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import clean.booster.speed.memory.listener.OnItemPickListener;

class OpenSpeedBoosterListener implements OnItemPickListener {
	final ActivityBoostShortCut activity;

	OpenSpeedBoosterListener(ActivityBoostShortCut activity) {
		this.activity = activity;
	}

	@Override
	public void onItemPick(View view, Parcelable object) {
		Intent intent = new Intent();
		intent.setComponent(
				new ComponentName("com.droid.fastrun.speedbooster",
						"com.droid.fastrun.speedbooster.MainActivity"));
		intent.setAction(Intent.ACTION_VIEW);
		// setFlags replaces any earlier flags. NO_HISTORY keeps the launched activity off the back
		// stack once the user leaves it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		activity.startActivity(intent);
		activity.finish();
	}

}
