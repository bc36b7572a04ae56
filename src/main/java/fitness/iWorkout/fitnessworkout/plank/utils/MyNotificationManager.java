/*
 * Schedules two daily alarms and turns their broadcasts into notifications.
 * updateEveryDayNotification and updateLazyNotification each register a repeating RTC_WAKEUP alarm
 * aimed at EveryDayReceiver or LazyReceiver. Each receiver calls the matching generate method,
 * which reads the on flag and title text from SharedPrefrerenceFactory when the alarm fires. It
 * then either posts a notification that opens SplashActivity or cancels the earlier one. The
 * instance is a lazily created singleton bound to the application context.
 */
package fitness.iWorkout.fitnessworkout.plank.utils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import fitness.iWorkout.fitnessworkout.plank.MyApplication;
import fitness.iWorkout.fitnessworkout.plank.R;
import fitness.iWorkout.fitnessworkout.plank.SplashActivity;

import java.util.Calendar;

public class MyNotificationManager
{
	private static MyNotificationManager instant;
	private Context mContext;

	/**
	 * The notification IDs let each generate method replace or cancel only its own notification.
	 * The pending IDs are request codes that keep the two alarms' PendingIntents apart, so
	 * rescheduling one alarm leaves the other in place.
	 */
	private static int EVERY_DAY_NOTFICATION_ID = 27716;
	private static int LAZY_NOTFICATION_ID = 28716;
	private static int EVERY_DAY_PENDING_ID = 29716;
	private static int LAZY_PENDING_ID = 30716;

	public static MyNotificationManager getInstant()
	{
		if (instant == null)
		{
			instant = new MyNotificationManager(MyApplication.getAppContext());
		}
		return instant;
	}

	private MyNotificationManager(Context context)
	{
		mContext = context;
	}

	public void generateEveryDayPushNotification()
	{
		if (SharedPrefrerenceFactory.getInstant().getEOn())
		{
			Intent intent = new Intent(mContext, SplashActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// Both reminders build this PendingIntent with request code 0 and an equal intent, so
			// they share one. FLAG_UPDATE_CURRENT updates that shared PendingIntent in place.
			PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

			NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
			builder.setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL).setWhen(System.currentTimeMillis()).setSmallIcon(R.drawable.ic_launcher).setContentTitle(SharedPrefrerenceFactory.getInstant().getEText()).setContentText(mContext.getResources().getString(R.string.tap_to_workout));
			// This call overwrites the DEFAULT_ALL set in the chain above. Vibration is dropped,
			// and only sound and lights remain.
			builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);

			builder.setContentIntent(contentIntent);
			builder.setContentInfo("Info");

			NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
			// Posting under a fixed ID replaces the previous day's notification if it is still
			// showing.
			notificationManager.notify(EVERY_DAY_NOTFICATION_ID, builder.build());
		}
		else
		{
			NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
			// With the reminder off, the alarm still fires every day; this branch only clears any
			// notification left under this ID.
			notificationManager.cancel(EVERY_DAY_NOTFICATION_ID);
		}
	}

	public void generateLazyPushNotification()
	{
		if (SharedPrefrerenceFactory.getInstant().getLOn())
		{
			Intent intent = new Intent(mContext, SplashActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

			NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
			builder.setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL).setWhen(System.currentTimeMillis()).setSmallIcon(R.drawable.ic_launcher).setContentTitle(SharedPrefrerenceFactory.getInstant().getLText()).setContentText(mContext.getResources().getString(R.string.tap_to_workout));
			builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);

			builder.setContentIntent(contentIntent);
			builder.setContentInfo("Info");

			NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.notify(LAZY_NOTFICATION_ID, builder.build());
		}
		else
		{
			NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancel(LAZY_NOTFICATION_ID);
		}
	}

	public void updateEveryDayNotification(int hour, int minute, boolean isResetFirstDay)
	{
		// Starts from the current moment and overwrites hour, minute and second. The milliseconds
		// keep their current value.
		Calendar calendar = Calendar.getInstance();
		if (isResetFirstDay)
			calendar.set(Calendar.DAY_OF_YEAR, 1);
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, 0);

		// FLAG_CANCEL_CURRENT drops the previous PendingIntent with this request code.
		// setRepeating also replaces any alarm set with an equal PendingIntent, so this every-day
		// alarm is rescheduled rather than duplicated.
		PendingIntent alarmIntent = PendingIntent.getBroadcast(mContext, EVERY_DAY_PENDING_ID, new Intent(mContext, EveryDayReceiver.class), PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntent);
	}

	public void updateLazyNotification(int hour, int minute, boolean isNext)
	{
		Log.i("Seven:", "updateLazyNotification");
		Calendar calendar = Calendar.getInstance();

		if (isNext)
			calendar.add(Calendar.DATE, 1);

		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, 0);

		PendingIntent alarmIntent = PendingIntent.getBroadcast(mContext, LAZY_PENDING_ID, new Intent(mContext, LazyReceiver.class), PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntent);
	}

	/**
	 * Reads the stored l time as "HH:mm", for example "20:00", which splits into 20 and 0. It then
	 * reschedules the lazy alarm to start tomorrow. A value without a colon, or with non-numeric
	 * parts, throws.
	 */
	public void updateForDailyExerciseComplete()
	{
		String currentLTime = SharedPrefrerenceFactory.getInstant().getLTime();
		String[] hourAndMinute = currentLTime.split(":");
		updateLazyNotification(Integer.parseInt(hourAndMinute[0]), Integer.parseInt(hourAndMinute[1]), true);
	}
}
