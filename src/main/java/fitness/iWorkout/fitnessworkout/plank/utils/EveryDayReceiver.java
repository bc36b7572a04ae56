/*
 * Handles the daily broadcast scheduled by updateEveryDayNotification. It posts or cancels the e
 * reminder depending on that reminder's saved on flag.
 */
package fitness.iWorkout.fitnessworkout.plank.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class EveryDayReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		MyNotificationManager.getInstant().generateEveryDayPushNotification();
	}
}
