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
		SharedPreferences prefs = context.getSharedPreferences("adpids",0);
		String value = prefs.getString(key,"");
		return value;
	}
	
	public static void setPreference(Context context, String key, String value)
	{
		SharedPreferences prefs = context.getSharedPreferences("adpids",0);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString(key, value);
		// apply writes to disk asynchronously, but a read straight after still sees the new value.
		edit.apply();
	}
}
