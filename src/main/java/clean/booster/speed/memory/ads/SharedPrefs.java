package clean.booster.speed.memory.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs
{
	/**
	 * Returns an empty string when the key is absent from the "adpids" file.
	 */
	public static String getPreference(Context context, String key)
	{
		SharedPreferences prefs = context.getSharedPreferences("adpids", Context.MODE_PRIVATE);
		return prefs.getString(key,"");
	}
	
	public static void setPreference(Context context, String key, String value)
	{
		SharedPreferences prefs = context.getSharedPreferences("adpids", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString(key, value);
		// apply writes to disk asynchronously, but a read straight after still sees the new value.
		edit.apply();
	}
}
