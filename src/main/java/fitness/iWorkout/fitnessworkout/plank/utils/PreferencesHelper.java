/*
 * Reads and writes single boolean flags in the app's default shared preferences.
 */
package fitness.iWorkout.fitnessworkout.plank.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Flags kept in the app's default shared preferences, so they survive a restart.
 */
public class PreferencesHelper
{
	private final SharedPreferences prefs;

	/**
	 * Makes a new helper on every call. Each one wraps the same default preferences file, so a
	 * value written through one is read back through another.
	 */
	public static PreferencesHelper getInstance(Context context)
	{
		return new PreferencesHelper(context);
	}

	private PreferencesHelper(Context context)
	{
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public boolean getBoolean(String key, boolean defaultValue)
	{
		return prefs.getBoolean(key, defaultValue);
	}

	public void putBoolean(String key, boolean value)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		// Saving is handed to SharedPrefrerenceFactory rather than calling commit or apply here.
		SharedPrefrerenceFactory.commitOrApplyPreferences(editor);
	}
}
