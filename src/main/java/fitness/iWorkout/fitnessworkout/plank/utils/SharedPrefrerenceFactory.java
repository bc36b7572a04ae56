/*
 * Lazily created singleton over the application's SharedPreferences. For each of the two reminders
 * it stores an on flag, an "HH:mm" time and a title text, and returns built-in defaults for unset
 * keys. Every save goes through commitOrApplyPreferences. initForFirstTime schedules the lazy
 * alarm once, guarded by an isFirstTime flag kept in the same preferences.
 */
package fitness.iWorkout.fitnessworkout.plank.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import fitness.iWorkout.fitnessworkout.plank.MyApplication;

public class SharedPrefrerenceFactory
{
	private static SharedPrefrerenceFactory instant;

	private Context mContext;
	/**
	 * This field is read when the singleton is constructed, so MyApplication must have its
	 * preferences available before the first getInstant call.
	 */
	private final SharedPreferences prefs = MyApplication.getAppPreferences();

	private static final String AB_WORKOUT_PREFERENCE_NAME = "AB_WORKOUT_PREFERENCE_NAME";

	/**
	 * Defaults: the e reminder is off at 07:00, and the l reminder is on at 20:00. The l time
	 * matches the fixed 20, 0 passed in initForFirstTime.
	 */
	private static final String e_text = "It's workout time!";
	private static final String e_time = "07:00";
	private static final boolean e_on = false;

	private static final String l_text = "Got Plank?";
	private static final String l_time = "20:00";
	private static final boolean l_on = true;

	public static SharedPrefrerenceFactory getInstant()
	{
		if (instant == null)
			instant = new SharedPrefrerenceFactory(MyApplication.getAppContext());
		return instant;
	}

	private SharedPrefrerenceFactory(Context context)
	{
		mContext = context;
	}

	public void initForFirstTime()
	{
		boolean isFirstTime = prefs.getBoolean("isFirstTime", true);

		if (isFirstTime)
		{
			// Passing true makes the first lazy alarm fire at 20:00 tomorrow. The isFirstTime flag
			// is cleared only after the scheduling call.
			MyNotificationManager.getInstant().updateLazyNotification(20, 0, true);

			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("isFirstTime", false);
			commitOrApplyPreferences(editor);
		}
	}

	public Boolean getLOn()
	{
		return prefs.getBoolean("l_on", l_on);
	}

	public String getLTime()
	{
		return prefs.getString("l_time", l_time);
	}

	public String getLText()
	{
		return prefs.getString("l_text", l_text);
	}

	public Boolean getEOn()
	{
		return prefs.getBoolean("e_on", e_on);
	}

	public String getETime()
	{
		return prefs.getString("e_time", e_time);
	}

	public String getEText()
	{
		return prefs.getString("e_text", e_text);
	}

	public void saveEOn(boolean on)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("e_on", on);
		commitOrApplyPreferences(editor);
	}

	public void saveETime(String value)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("e_time", value);
		commitOrApplyPreferences(editor);
	}

	public void saveEText(String value)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("e_text", value);
		commitOrApplyPreferences(editor);
	}

	public void saveLOn(boolean on)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("l_on", on);
		commitOrApplyPreferences(editor);
	}

	public void saveLTime(String value)
	{
		Log.i("Seven:", "time:" + value);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("l_time", value);
		commitOrApplyPreferences(editor);
	}

	public void saveLText(String value)
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("l_text", value);
		commitOrApplyPreferences(editor);
	}

	@SuppressLint("NewApi")
	public static void commitOrApplyPreferences(SharedPreferences.Editor editor)
	{
		// apply writes asynchronously and is available from GINGERBREAD onward. Older versions
		// fall back to the blocking commit.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
			editor.apply();
		else
			editor.commit();
	}
}
